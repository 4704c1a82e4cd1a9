// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: thrown for an invalid path or value, and what DatabaseError.toException() gives.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
