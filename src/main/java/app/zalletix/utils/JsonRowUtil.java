package app.zalletix.utils;

import com.sylarix.module.common.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a server Result as rows for the plain list screens: the Result array itself, or the
 * first array inside the Result object (the named one when listKey is given).
 */
public class JsonRowUtil {

    private JsonRowUtil() {
    }

    /**
     * The Result as an object; an empty object when it is not one.
     */
    public static JSONObject result(ApiResponse response) {
        try {
            return new JSONObject(response.getResult());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static List<JSONObject> rows(ApiResponse response, String listKey) {
        String result = response.getResult();
        JSONArray array = null;
        try {
            if (result.trim().startsWith("[")) {
                array = new JSONArray(result);
            } else {
                JSONObject object = new JSONObject(result);
                array = listKey != null ? object.optJSONArray(listKey) : null;
                Iterator<String> keys = object.keys();
                while (array == null && keys.hasNext()) {
                    array = object.optJSONArray(keys.next());
                }
            }
        } catch (Exception e) {
            array = null;
        }
        List<JSONObject> rows = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                if (row != null) {
                    rows.add(row);
                } else {
                    // a list of plain values: each value is a row of its own
                    JSONObject wrapped = new JSONObject();
                    try {
                        wrapped.put("value", array.opt(i));
                    } catch (Exception ignored) {
                    }
                    rows.add(wrapped);
                }
            }
        }
        return rows;
    }

    /**
     * The named values that are present, joined by "  "; with none of them present, every plain
     * value of the row.
     */
    public static String line(JSONObject row, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            append(text, row.opt(key));
        }
        if (text.length() == 0) {
            Iterator<String> all = row.keys();
            while (all.hasNext()) {
                String key = all.next();
                Object value = row.opt(key);
                if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                    append(text, key + ": " + value);
                }
            }
        }
        return text.toString();
    }

    public static List<String> lines(List<JSONObject> rows, String... keys) {
        List<String> lines = new ArrayList<>();
        for (JSONObject row : rows) {
            lines.add(line(row, keys));
        }
        return lines;
    }

    /**
     * The first of the named values that is present, as text; "" when none is.
     */
    public static String first(JSONObject row, String... keys) {
        for (String key : keys) {
            Object value = row.opt(key);
            if (value != null && value != JSONObject.NULL && !"".equals(value.toString())) {
                return value.toString();
            }
        }
        return "";
    }

    private static void append(StringBuilder text, Object value) {
        if (value == null || value == JSONObject.NULL || value instanceof JSONObject || value instanceof JSONArray) {
            return;
        }
        String s = value.toString();
        if (s.isEmpty()) {
            return;
        }
        if (text.length() > 0) {
            text.append("  ");
        }
        text.append(s);
    }
}
