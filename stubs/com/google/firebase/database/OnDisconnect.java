// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: writes queued until the connection drops (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public void removeValue() {
        ref.database.queueOnDisconnectRemove(ref.path, null);
    }

    public void removeValue(DatabaseReference.CompletionListener listener) {
        ref.database.queueOnDisconnectRemove(ref.path, listener);
    }
}
