// Stand-in for the Firebase Realtime Database, which is not served here: a node of the in-memory tree.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DatabaseReference {

    private final String key;
    private final Map<String, DatabaseReference> children = new HashMap<>();
    private Object value;

    DatabaseReference(String key) {
        this.key = key;
    }

    public DatabaseReference child(String path) {
        return children.computeIfAbsent(path, DatabaseReference::new);
    }

    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public String getKey() {
        return key;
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
