// Stand-in for Firebase Realtime Database: why a read was cancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String mMessage;

    DatabaseError(String message) {
        mMessage = message;
    }

    public Exception toException() {
        return new Exception(mMessage);
    }
}
