// Stand-in for Realm: io.realm.p0 is the minified name of Sort in the project's files; a Sort is a
// p0, and p0's constants are Sort's.
package io.realm;

public interface p0 {
    Sort ASCENDING = Sort.ASCENDING;
    Sort DESCENDING = Sort.DESCENDING;
}
