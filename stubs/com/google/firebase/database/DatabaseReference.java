/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): the root of the JSON tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private static final String DATA = "/firebase-database.json";

    /** The listeners that the database holds, and would call on each change, until they are removed. */
    private static final Set<ValueEventListener> LISTENERS = new HashSet<>();

    DatabaseReference() {
    }

    /** Reads the tree and delivers it to the listener on the main thread, as the database does. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        LISTENERS.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!LISTENERS.contains(listener)) {
                    return;
                }
                JSONObject root;
                try (InputStream in = DatabaseReference.class.getResourceAsStream(DATA)) {
                    if (in == null) {
                        throw new IOException(DATA + " is not on the class path");
                    }
                    root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(root));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }
}
