// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: a location in the in-memory tree that can be written.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.parsePath(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        database.write(path, value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        database.write(path, value, listener);
    }

    /** Each key is a path under this location; a null value removes what is there. */
    public void updateChildren(Map<String, Object> update) {
        database.update(path, update, null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        database.update(path, update, listener);
    }

    public void removeValue() {
        database.write(path, null, null);
    }

    public void removeValue(CompletionListener listener) {
        database.write(path, null, listener);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    /** The full address of the location, its path last. */
    @Override
    public String toString() {
        return "memory://firebase-database/" + String.join("/", path);
    }
}
