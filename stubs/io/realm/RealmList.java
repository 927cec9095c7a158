// Stand-in for Realm's RealmList: a list field of a stored object. Its elements are stored
// objects too, so deleteAllFromRealm removes them from the store as well as from the list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public boolean deleteAllFromRealm() {
        boolean removed = !isEmpty();
        for (E element : this) {
            Realm.store().remove(element);
        }
        clear();
        return removed;
    }
}
