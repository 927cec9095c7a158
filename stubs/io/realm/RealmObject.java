// Stand-in for Realm's RealmObject: the base of every stored class. Stored objects are kept as
// they are, in memory, and written to the Realm file with Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    public void deleteFromRealm() {
        Realm.store().remove(this);
    }
}
