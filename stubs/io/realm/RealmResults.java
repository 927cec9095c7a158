// Stand-in for Realm's RealmResults: the objects a RealmQuery found, in the order it gave them.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }
}
