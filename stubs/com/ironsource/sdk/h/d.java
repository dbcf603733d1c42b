// Stand-in for the ironSource SDK's product metadata store held in com.ironsource.sdk.h.b's field d.
// Its real class name is not known here; the obfuscated method name b$1 calls is kept. It keeps one
// JSON object per product name in memory and merges each write into it.
package com.ironsource.sdk.h;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class d {
    private final Map<String, JSONObject> metadata = new HashMap<>();

    public synchronized void ooo00oo0ooooo0o(String productName, JSONObject values) throws JSONException {
        JSONObject stored = metadata.get(productName);
        if (stored == null) {
            stored = new JSONObject();
            metadata.put(productName, stored);
        }
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            stored.put(key, values.get(key));
        }
    }
}
