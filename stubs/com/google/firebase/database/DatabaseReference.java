// Stand-in for the Firebase Realtime Database, which is not served here: a node of the in-memory tree.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private final Map<String, DatabaseReference> children = new HashMap<>();
    private Object value;

    /**
     * A slashed path stays one key here; Firebase splits it into nested nodes.
     */
    public DatabaseReference child(String path) {
        return children.computeIfAbsent(path, k -> new DatabaseReference());
    }

    /** The whole tree is in memory already, so there is nothing more to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public void setValue(Object value) {
        children.clear();
        this.value = value;
    }

    /** The value last set here; the app never reads it, a test does. */
    public Object getValue() {
        return value;
    }
}
