// Stand-in for Firebase Realtime Database: reads the asked path of the local JSON document and
// answers on the main thread, later.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

public class Query {

    final String mPath;

    Query(String path) {
        mPath = path;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement value;
                // The JSON file is read again on every call.
                try (Reader in = new FileReader(System.getProperty(FirebaseDatabase.FILE_PROPERTY, ""))) {
                    value = JsonParser.parseReader(in);
                    for (String key : mPath.isEmpty() ? new String[0] : mPath.split("/")) {
                        value = value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
                        if (value == null) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                // A missing or null value gives onCancelled here, whereas Firebase calls
                // onDataChange with a snapshot that holds no value.
                if (value == null || value.isJsonNull()) {
                    listener.onCancelled(new DatabaseError("No data at " + mPath));
                } else {
                    listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
    }
}
