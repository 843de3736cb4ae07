// Stand-in for the maker's API server (part of the server replacement): store discovery and the
// home's side screens. Stores by channel, type, keyword and distance; the store types; the stores a
// customer visited (star, delete; a store switch records a visit); the business's and a store's
// news; the goods search with its hot words; the cities the home can be set to (the delivery
// addresses are OrderMethods'). Seed: store.json (types, visits, news, hot words, cities); the
// stores are State's (stores.json), the goods the Shop's.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.CentreMethods.one;

final class StoreMethods {

    private final Map<String, Object> seed;
    private final Shop shop;
    /**
     * Visit records: customerId, storeId, hasStar (2 starred, 1 not), newest first.
     */
    private final List<Map<String, Object>> visits;

    @SuppressWarnings("unchecked")
    private StoreMethods(File dataDir, Shop shop) throws IOException {
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "store.json").toPath()), StandardCharsets.UTF_8));
        visits = (List<Map<String, Object>>) seed.get("visits");
        this.shop = shop;
    }

    static void register(Server server, File dataDir, Shop shop) throws IOException {
        StoreMethods m = new StoreMethods(dataDir, shop);
        server.register("api", "EasySupport.GetStoreListByLocation", m::storesByLocation);
        server.register("api", "CustomerApi.GetNearbyStoreList", m::nearbyStores);
        server.register("api", "CustomerApi.GetStoreTypeList", call -> one("rows", m.seed.get("types")));
        server.register("api", "CustomerApi.GetVisitedStoreList", m::visitedStores);
        server.register("api", "CustomerApi.UpdataStoreStarState", m::starVisit);
        server.register("api", "CustomerApi.DeleteStoreVisitRecord", m::deleteVisit);
        server.register("api", "EasySupport.GetBusinessActivityCustomerList", call -> m.news(call, null, "itemWikipediaModel"));
        server.register("api", "EasySupport.GetSubbranchInfo", call -> m.news(call, "storeId", "itemWikipediaList"));
        server.register("api", "EasySupport.GetHotSearchWordList", call -> one("hotWordList", m.seed.get("hotWords")));
        server.register("api", "EasySupport.GetNewSearchProductListByKeyword", m::searchGoods);
        server.register("api", "EasySupport.GetQuickDeliveryCityList", call -> one("cityList", m.seed.get("cities")));
        Server.Method switchStore = server.method("api", "EasySupport.SubmitSwitchStore");
        server.register("api", "EasySupport.SubmitSwitchStore", call -> {
            Object result = switchStore.call(call);
            m.visit(call.user.customerId, call.text("StoreId"));
            return result;
        });
    }

    /**
     * After a store switch: the store goes to the top of the customer's visits.
     */
    private void visit(int customerId, String storeId) {
        Map<String, Object> record = visitOf(customerId, storeId);
        if (record == null) {
            record = new LinkedHashMap<>();
            record.put("customerId", customerId);
            record.put("storeId", storeId);
            record.put("hasStar", 1);
        }
        visits.remove(record);
        visits.add(0, record);
    }

    /**
     * The stores of EasyChannelId (all without one) whose type or its parent is TypeId, whose name
     * or address holds KeyWord, nearest first, one page of them.
     */
    private Object storesByLocation(Call call) {
        List<Map<String, Object>> found = stores(call, call.text("EasyChannelId"), call.text("TypeId"), call.text("KeyWord"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> store : page(call, found)) {
            Map<String, Object> item = store(call, store);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object id : list(store.get("itemIds"))) {
                Shop.Goods g = shop.goods(Json.text(id));
                if (g != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("itemId", g.itemId);
                    row.put("title", g.title);
                    row.put("picUrl", g.picUrl);
                    goods.add(row);
                }
            }
            item.put("itemList", goods);
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", found.size());
        result.put("channelIntroduction", seed.get("channelIntroduction"));
        result.put("channelIntroductionAdPicUrl", "");
        result.put("list", list);
        return result;
    }

    /**
     * The stores of TypeId (or its sub-types) nearest the point first, one page.
     */
    private Object nearbyStores(Call call) {
        List<Map<String, Object>> found = stores(call, "", call.text("TypeId"), "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> store : page(call, found)) {
            list.add(store(call, store));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", found.size());
        result.put("list", list);
        return result;
    }

    /**
     * The customer's visited stores whose name or address holds KeyWord, starred first, and the
     * logos of the three stores nearest the point.
     */
    private Object visitedStores(Call call) throws ApiException {
        State.User user = call.requireUser();
        String key = call.text("KeyWord");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> v : visits) {
            Map<String, Object> store = storeById(call, Json.text(v.get("storeId")));
            if (Shop.integer(v.get("customerId")) == user.customerId && store != null && matches(store, key)) {
                Map<String, Object> item = store(call, store);
                item.put("hasStar", Shop.integer(v.get("hasStar")));
                found.add(item);
            }
        }
        found.sort(Comparator.comparingInt(item -> -(Integer) item.get("hasStar")));
        List<String> logos = new ArrayList<>();
        for (Map<String, Object> store : stores(call, "", "", "")) {
            if (logos.size() < 3) {
                logos.add(Json.text(store.get("storeLogo") == null ? "" : store.get("storeLogo")));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", found.size());
        result.put("rows", page(call, found));
        result.put("nearestStoreLogoList", logos);
        return result;
    }

    /**
     * operType 2 stars the visited store, 1 takes the star away.
     */
    private Object starVisit(Call call) throws ApiException {
        Map<String, Object> record = ownVisit(call);
        int operType = call.number("operType", 0);
        if (operType != 1 && operType != 2) {
            throw ApiException.fail("操作类型错误");
        }
        record.put("hasStar", operType);
        return null;
    }

    private Object deleteVisit(Call call) throws ApiException {
        visits.remove(ownVisit(call));
        return null;
    }

    private Map<String, Object> ownVisit(Call call) throws ApiException {
        Map<String, Object> record = visitOf(call.requireUser().customerId, call.text("StoreId"));
        if (record == null) {
            throw ApiException.fail("没有该门店的浏览记录");
        }
        return record;
    }

    private Map<String, Object> visitOf(int customerId, String storeId) {
        for (Map<String, Object> v : visits) {
            if (Shop.integer(v.get("customerId")) == customerId && Json.text(v.get("storeId")).equals(storeId)) {
                return v;
            }
        }
        return null;
    }

    /**
     * One page of the news: all of them, or those of the store (key "storeId") the StoreId param
     * names.
     */
    private Object news(Call call, String key, String listKey) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> n : maps(seed.get("news"))) {
            if (key == null || Json.text(n.get(key)).equals(call.text(Character.toUpperCase(key.charAt(0)) + key.substring(1)))) {
                Map<String, Object> item = new LinkedHashMap<>(n);
                item.put("itemWikipediaTitle", n.get("title"));
                item.put("itemWikipediaUrl", "");
                found.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("title", key == null ? "门店资讯" : "");
        result.put("total", found.size());
        result.put(listKey, page(call, found));
        return result;
    }

    /**
     * The goods whose title holds every word of KeyWord, best sellers first, one page.
     */
    private Object searchGoods(Call call) throws ApiException {
        String key = call.text("KeyWord");
        if (key.isEmpty()) {
            throw ApiException.fail("请输入搜索内容");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Shop.Goods g : shop.goods) {
            boolean all = true;
            for (String word : key.split("\\s+")) {
                all &= g.title.contains(word);
            }
            if (all) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("itemId", g.itemId);
                row.put("title", g.title);
                row.put("picUrl", g.picUrl);
                row.put("memberPrice", "¥" + (g.memberPrice.signum() > 0 ? g.memberPrice : g.price).toPlainString());
                row.put("saleNum", g.saleNum);
                found.add(row);
            }
        }
        found.sort(Comparator.comparingInt(row -> -(Integer) row.get("saleNum")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", found.size());
        result.put("itemList", page(call, found));
        return result;
    }

    private List<Map<String, Object>> stores(Call call, String channelId, String typeId, String key) {
        if (channelId.equals(seed.get("appChannel"))) {
            channelId = "";     // the app's own channel holds all the business's stores
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> store : call.state().stores) {
            if ((channelId.isEmpty() || channelId.equals(text(store, "channelId"))) && matches(store, key)
                    && (typeId.isEmpty() || typeId.equals(text(store, "typeId")) || typeId.equals(parentType(text(store, "typeId"))))) {
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(store -> meters(call, store) < 0 ? Double.MAX_VALUE : meters(call, store)));
        return found;
    }

    private String parentType(String typeId) {
        for (Map<String, Object> type : maps(seed.get("types"))) {
            for (Map<String, Object> sub : maps(type.get("typeList"))) {
                if (Json.text(sub.get("typeId")).equals(typeId)) {
                    return Json.text(type.get("typeId"));
                }
            }
        }
        return "";
    }

    private static boolean matches(Map<String, Object> store, String key) {
        return key.isEmpty() || text(store, "storeName").contains(key) || text(store, "address").contains(key);
    }

    private static Map<String, Object> storeById(Call call, String storeId) {
        for (Map<String, Object> store : call.state().stores) {
            if (text(store, "storeId").equals(storeId)) {
                return store;
            }
        }
        return null;
    }

    /**
     * A store as the store lists read it; distance in metres, left out without a point.
     */
    private static Map<String, Object> store(Call call, Map<String, Object> store) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("storeId", text(store, "storeId"));
        item.put("storeName", text(store, "storeName"));
        item.put("storeLogo", text(store, "storeLogo"));
        item.put("logoUrl", text(store, "storeLogo"));
        item.put("city", text(store, "city"));
        item.put("address", text(store, "address"));
        double meters = meters(call, store);
        if (meters >= 0) {
            item.put("distance", Math.round(meters));
        }
        item.put("saleActivity", store.get("saleActivity"));
        item.put("bannerUrl", "");
        return item;
    }

    /**
     * Metres from the call's Latitude/Longitude to the store; -1 without a point.
     */
    private static double meters(Call call, Map<String, Object> store) {
        double km = HomeMethods.distanceKm(call, store);
        return km < 0 ? -1 : km * 1000;
    }

    private static <T> List<T> page(Call call, List<T> all) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static String text(Map<String, Object> map, String key) {
        return map.get(key) == null ? "" : Json.text(map.get(key));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<Map<String, Object>>();
    }

}
