// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: a location that can be read and listened to. Children come ordered by key.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Key order is the order children are always given in here. */
    public Query orderByKey() {
        return new Query(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(path, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }

    /**
     * Removes a value or child listener registered at this location. One method takes both kinds,
     * since the app registers objects that are both.
     */
    public void removeEventListener(Object listener) {
        database.removeListener(path, listener);
    }
}
