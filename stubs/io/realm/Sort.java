// Stand-in for Realm's Sort: the order findAllSorted puts its results in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
