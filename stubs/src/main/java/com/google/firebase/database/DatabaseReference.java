// Stand-in for Firebase Realtime Database: a path in the local JSON document.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(mPath.isEmpty() ? name : mPath + "/" + name);
    }
}
