/*
 * Stand-in for Firebase's Realtime Database, which no registry reachable here serves: a small
 * in-process replacement that serves the app's remote settings, a JSON tree in the data file
 * firebase-database.json on the class path.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
