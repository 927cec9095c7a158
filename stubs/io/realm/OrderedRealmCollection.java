// Stand-in for Realm's OrderedRealmCollection (Realm's AAR needs native libraries the JVM can't
// load): an ordered list of stored objects, as RealmResults and RealmList are.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
