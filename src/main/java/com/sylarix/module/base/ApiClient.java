package com.sylarix.module.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sylarix.module.common.BaseApiRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Talks to the API server: each call is one JSON POST holding the method name, the params, the
 * user token, the app key, the app version and the device id; the JSON answer goes to the
 * callback (a Volley listener). Signed calls also carry "Sign", the MD5 hex of the signed params
 * in key order ("k1=v1&k2=v2...") followed by the user secret, and "SignKeys", the keys it covers.
 */
public class ApiClient {

    private static final int TIMEOUT_MS = 15000;

    /**
     * One queue for every client of the app.
     */
    private static RequestQueue queue;

    private final String version;
    private final String deviceId;
    private final String appKey;
    /**
     * Where a call goes when it names no URL.
     */
    private final String url;

    private String token = "";
    private String secret = "";

    /**
     * Keys fixed by sign for the next postSigned of the same URL and method.
     */
    private String signedUrl;
    private String signedMethod;
    private List<String> signedKeys;

    public ApiClient(Context app, String version, String deviceId, String appKey, String url) {
        this.version = version;
        this.deviceId = deviceId;
        this.appKey = appKey;
        this.url = url;
        synchronized (ApiClient.class) {
            if (queue == null) {
                queue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")),
                        new BasicNetwork(new HurlStack()));
                queue.start();
            }
        }
    }

    /**
     * The user token and secret later calls send and sign with; "" for none.
     */
    public void setCredentials(String token, String secret) {
        this.token = token == null ? "" : token;
        this.secret = secret == null ? "" : secret;
    }

    /**
     * Posts method with params to url.
     */
    public void post(String url, String method, JSONObject params, BaseApiRequest callback) {
        send(url, method, params, null, callback);
    }

    /**
     * Posts params to a URL that names the method itself (its last path part).
     */
    public void post(String url, JSONObject params, BaseApiRequest callback) {
        send(url, url.substring(url.lastIndexOf('/') + 1), params, null, callback);
    }

    /**
     * Posts method with params and a signature: over the keys the last sign for this URL and
     * method saw, else over all of params.
     */
    public void postSigned(String url, String method, JSONObject params, BaseApiRequest callback) {
        List<String> keys;
        if (signedKeys != null && method.equals(signedMethod) && same(url, signedUrl)) {
            keys = signedKeys;
        } else {
            keys = keysOf(params);
        }
        signedKeys = null;
        signedUrl = null;
        signedMethod = null;
        send(url, method, params, keys, callback);
    }

    public void postSigned(String url, String method, Map<String, String> params, BaseApiRequest callback) {
        postSigned(url, method, new JSONObject(params), callback);
    }

    /**
     * Fixes the keys of params the next postSigned of this URL and method signs; keys put
     * afterwards go with the request unsigned.
     */
    public void sign(String url, JSONObject params, String method) {
        signedUrl = url;
        signedMethod = method;
        signedKeys = keysOf(params);
    }

    public void sign(String url, Map<String, String> params, String method) {
        sign(url, new JSONObject(params), method);
    }

    /**
     * Drops the pending calls made for tag (the activity or fragment their callbacks belong to).
     */
    public void cancel(Object tag) {
        if (tag != null) {
            queue.cancelAll(tag);
        }
    }

    public void loadImage(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                          Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        queue.add(new ImageRequest(url, listener, maxWidth, maxHeight, decodeConfig, errorListener));
    }

    private void send(String url, String method, JSONObject params, List<String> signKeys,
                      BaseApiRequest callback) {
        if (url == null || url.length() == 0) {
            url = this.url;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("Method", method);
            body.put("Params", params == null ? new JSONObject() : params);
            body.put("UserToken", token);
            body.put("AppKey", appKey);
            body.put("Version", version);
            body.put("DeviceId", deviceId);
            if (signKeys != null) {
                body.put("Sign", signature(params, signKeys, secret));
                body.put("SignKeys", new JSONArray(signKeys));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        callback.setRequestTag(method);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, body, callback, callback);
        request.setTag(callback.getAttachment());
        request.setShouldCache(false);
        // A post is not repeated by itself: it may have changed the server's state.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue.add(request);
    }

    /**
     * MD5 hex of "k1=v1&k2=v2..." over keys in order, then the secret. Numbers are written as
     * whole numbers where they are whole, the way the JSON body carries them.
     */
    static String signature(JSONObject params, List<String> keys, String secret) {
        List<String> sorted = new ArrayList<>(keys);
        Collections.sort(sorted);
        StringBuilder text = new StringBuilder();
        for (String key : sorted) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(valueText(params == null ? null : params.opt(key)));
        }
        text.append(secret);
        return DigestUtils.md5Hex(text.toString());
    }

    private static String valueText(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == (long) d) {
                return Long.toString((long) d);
            }
            return Double.toString(d);
        }
        return value.toString();
    }

    private static List<String> keysOf(JSONObject params) {
        List<String> keys = new ArrayList<>();
        if (params != null) {
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
        }
        return keys;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
