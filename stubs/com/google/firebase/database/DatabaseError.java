// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: the error type of completion and cancel callbacks. The in-memory database has no
// security rules and refuses no valid write, so it reports none; callers get null on success.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
