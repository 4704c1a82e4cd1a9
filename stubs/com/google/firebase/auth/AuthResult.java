// Stand-in for Firebase Authentication (com.google.firebase.auth), which the registry does not
// serve: the outcome of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
