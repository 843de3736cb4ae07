// Stand-in for Umeng Push (com.umeng.message.entity.UMessage): a push message built from the JSON
// object it arrived as; the app reads the raw object.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
