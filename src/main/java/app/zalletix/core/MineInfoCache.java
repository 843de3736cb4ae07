/*
 * Holds two kinds of data in one private preference file through a lazily made singleton: one JSON
 * copy of the customer's mine-page bean, and one JSON array of search entries for each pair of
 * customer id and type. Every read and write reaches the preferences through App.getContext(), so
 * the App must exist before any call. Writes use apply(), so they return before the data reaches
 * disk. History is kept as raw JSON objects and becomes beans only on read.
 */
package app.zalletix.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.zalletix.model.javabean.cache.SearchHistoryBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last "mine" page data (shown offline) and the search history of each customer and
 * kind, newest first, in preferences.
 */
public class MineInfoCache {

    private static final String PREFS_NAME = "mine_info_cache";
    private static final String KEY_MINE_INFO = "mine_info";
    /**
     * Prefix; historyKey appends customer id and type, so customer 42 with type 3 uses
     * search_history_42_3.
     */
    private static final String KEY_HISTORY = "search_history_";

    private static MineInfoCache instance;

    /**
     * Only the bean's own fields are stored, not those of its table base class.
     */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // The test is by declaring class, so a field inherited from any superclass is left out
            // on save and on load alike; read beans keep those fields at their defaults.
            return f.getDeclaringClass() != NewCustomerMineInfoBean.class
                    && f.getDeclaringClass() != SearchHistoryBean.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /**
     * Synchronized so two threads cannot each make an instance.
     */
    public static synchronized MineInfoCache getInstance() {
        if (instance == null) {
            instance = new MineInfoCache();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(NewCustomerMineInfoBean bean) {
        prefs().edit().putString(KEY_MINE_INFO, gson.toJson(bean)).apply();
    }

    /**
     * The last saved data, or null when nothing was saved.
     */
    public NewCustomerMineInfoBean getCachedMineInfo() {
        String json = prefs().getString(KEY_MINE_INFO, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, NewCustomerMineInfoBean.class);
    }

    /**
     * After a store switch the cached data points at the new store.
     */
    public void setStoreId(String storeId) {
        // Read, change, write back; without a cached bean nothing is written, so no empty record
        // is made.
        NewCustomerMineInfoBean bean = getCachedMineInfo();
        if (bean != null) {
            bean.setStoreId(storeId);
            save(bean);
        }
    }

    private String historyKey(int customerId, int type) {
        return KEY_HISTORY + customerId + "_" + type;
    }

    private JsonArray readHistory(int customerId, int type) {
        String json = prefs().getString(historyKey(customerId, type), null);
        if (TextUtils.isEmpty(json)) {
            return new JsonArray();
        }
        // getAsJsonArray throws IllegalStateException when the stored JSON is not an array.
        return new JsonParser().parse(json).getAsJsonArray();
    }

    public List<SearchHistoryBean> getSearchHistory(int customerId, int type) {
        List<SearchHistoryBean> list = gson.fromJson(readHistory(customerId, type),
                new TypeToken<List<SearchHistoryBean>>() {
                }.getType());
        // An empty array gives an empty list; the check covers a null result from Gson.
        return list == null ? new ArrayList<SearchHistoryBean>() : list;
    }

    /**
     * Puts the text first; an earlier entry with the same text is dropped.
     */
    public void saveSearchHistory(String searchText, int customerId, int type) {
        JsonArray old = readHistory(customerId, type);
        JsonArray history = new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("searchText", searchText);
        history.add(entry);
        // Example: old [b, a, c] with new a gives [a, b, c]; entries lacking searchText are kept.
        for (JsonElement element : old) {
            JsonElement text = element.getAsJsonObject().get("searchText");
            if (text == null || !searchText.equals(text.getAsString())) {
                history.add(element);
            }
        }
        prefs().edit().putString(historyKey(customerId, type), history.toString()).apply();
    }

    public void clearSearchHistory(int customerId, int type) {
        prefs().edit().remove(historyKey(customerId, type)).apply();
    }

    /**
     * Forgets the saved "mine" data (logout).
     */
    public void clear() {
        // Only the mine data goes; search histories stay under their own keys.
        prefs().edit().remove(KEY_MINE_INFO).apply();
    }
}
