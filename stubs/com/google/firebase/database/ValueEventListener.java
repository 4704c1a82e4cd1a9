// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: the listener for the whole value at a path, fired at once and on every change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
