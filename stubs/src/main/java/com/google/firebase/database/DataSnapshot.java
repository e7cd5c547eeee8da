// Stand-in for Firebase Realtime Database: a value of the local JSON document.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonElement mValue;

    DataSnapshot(JsonElement value) {
        mValue = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : mValue.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(e.getValue()));
            }
        } else if (mValue.isJsonArray()) {
            for (JsonElement e : mValue.getAsJsonArray()) {
                if (!e.isJsonNull()) {
                    children.add(new DataSnapshot(e));
                }
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson maps fields by name, whereas Firebase's own mapper uses public fields and getters,
        // so results can differ.
        return new Gson().fromJson(mValue, valueType);
    }
}
