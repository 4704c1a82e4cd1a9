// Stand-in for Firebase Authentication (com.google.firebase.auth), a sign-in service the registry
// does not serve. It lets the code run: signInWithCustomToken signs in as the "uid" claim of the
// custom token (a JWT), or fails if the token carries none; listeners hear each change of user on
// the main thread, and once when they are added.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        // The task is already complete when it is returned, unlike Firebase, which completes it
        // only after its Auth server answers. A bad token fails with IllegalArgumentException
        // here, where Firebase fails with FirebaseAuthInvalidCredentialsException.
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        String uid = uidOf(token);
        if (uid == null) {
            result.setException(new IllegalArgumentException(
                    "The custom token format is incorrect: it must be a JWT with a \"uid\" claim"));
        } else {
            FirebaseUser user = new FirebaseUser(uid);
            currentUser = user;
            notifyListeners();
            result.setResult(() -> user);
        }
        return result.getTask();
    }

    public void signOut() {
        if (currentUser == null) return;
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> {
                if (listeners.contains(listener)) listener.onAuthStateChanged(this);
            });
        }
    }

    /**
     * Reads the uid from the payload alone and checks no signature or expiry, unlike Firebase,
     * whose server verifies both.
     */
    private static String uidOf(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String uid = new JSONObject(new String(payload, "UTF-8")).optString("uid", "");
            return uid.isEmpty() ? null : uid;
        } catch (Exception malformed) {
            return null;
        }
    }
}
