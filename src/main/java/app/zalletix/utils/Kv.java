package app.zalletix.utils;

import java.util.HashMap;

/**
 * A small key-value map for event data, e.g. Kv.create("eventType", 3).
 */
public class Kv extends HashMap<String, Object> {

    public static Kv create(String key, Object value) {
        Kv kv = new Kv();
        kv.put(key, value);
        return kv;
    }
}
