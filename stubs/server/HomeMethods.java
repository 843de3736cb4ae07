// Stand-in for the maker's API server (part of the server replacement): what the main screen and
// its home and centre tabs ask for at start. The IM token, the daily log-in time, the area list,
// the member code, the page layout and template tabs, the home and found modules (paged), the
// service stores near a point and the store switch and the home advert (the unread-coupon popup
// is PromotionMethods').
// Seed: home.json (layout, templates, pages of modules, areas); the goods modules list
// goods of the shop's catalogue (shop.json) by itemId.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.CentreMethods.one;

final class HomeMethods {

    /**
     * Module types whose modularDataList the app reads as a JSON string (banner, header, spacer,
     * share); the others take it as an array.
     */
    private static final int[] DATA_LIST_AS_TEXT = {0, 2, 5, 8};
    /**
     * A store is "in the delivery area" within this distance of the point.
     */
    private static final double DELIVERY_RADIUS_KM = 5;

    private final Map<String, Object> home;
    private final Shop shop;
    /**
     * The IM secret of each customer, made on the first token request and kept.
     */
    private final Map<Integer, String> imSecrets = new HashMap<>();
    /**
     * The last log-in time reported by each customer.
     */
    private final Map<Integer, Date> loginTimes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    private HomeMethods(File dataDir, Shop shop) throws IOException {
        home = (Map<String, Object>) read(new File(dataDir, "home.json"));
        this.shop = shop;
    }

    static void register(Server server, File dataDir, Shop shop) throws IOException {
        HomeMethods m = new HomeMethods(dataDir, shop);
        server.register("api", "EasySupport.GetCustomerIMToken", m::imToken);
        server.register("api", "EasySupport.UpdateCustomerLoginTime", m::updateLoginTime);
        server.register("api", "EasySupport.GetAreaList", call -> one("areaList", m.list(m.home.get("areaList"))));
        server.register("api", "EasySupport.GetCustomerCode", m::customerCode);
        server.register("api", "EasySupport.GetCustomerLayoutType", m::layoutType);
        server.register("api", "EasySupport.GetTemplateTabList", m::templateTabs);
        server.register("api", "EasySupport.GetCustomerHome", call -> m.modules(call, "homeDataList"));
        server.register("api", "EasySupport.GetCustomFoundList", call -> m.modules(call, "foundDataList"));
        server.register("api", "EasySupport.GetEnableSwitchStoreList", m::switchStores);
        server.register("api", "EasySupport.SubmitSwitchStore", HomeMethods::switchStore);
        // The home page's advert popup: the customer's store's (storeAds), else the business's;
        // "" when there is none.
        server.register("api", "CustomerApi.GetAppAdvertisementInfo", call -> {
            Object own = call.user == null || !(m.home.get("storeAds") instanceof Map) ? null
                    : ((Map<?, ?>) m.home.get("storeAds")).get(call.user.storeId);
            return own != null ? own : m.home.get("homeAd");
        });
    }

    /**
     * The customer's IM token "ldy_<customerId>@<secret>" (the IM user id is the part before
     * '@') and the IM app key; ImMethods adds the Udesk account where the store has one.
     */
    private Object imToken(Call call) throws ApiException {
        State.User user = ownUser(call);
        String secret = imSecrets.get(user.customerId);
        if (secret == null) {
            byte[] bytes = new byte[8];
            random.nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            secret = sb.toString();
            imSecrets.put(user.customerId, secret);
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("customerIMToken", "ldy_" + user.customerId + "@" + secret);
        token.put("customerIMKey", Json.text(home.get("imAppKey")));
        token.put("domain", "");
        token.put("appId", "");
        token.put("appKey", "");
        return token;
    }

    /**
     * Records now as the customer's log-in time; answers the server's date (yyyy-MM-dd), which the
     * app keeps to report once a day.
     */
    private Object updateLoginTime(Call call) throws ApiException {
        State.User user = ownUser(call);
        Date now = new Date();
        loginTimes.put(user.customerId, now);
        return one("serverTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
    }

    /**
     * The member code shown at the till: the customer id with a check digit; versionType 0 is the
     * plain member code, otherwise the SVIP card.
     */
    private Object customerCode(Call call) throws ApiException {
        State.User user = ownUser(call);
        String id = String.format(Locale.US, "%010d", user.customerId);
        int sum = 0;
        for (int i = 0; i < id.length(); i++) {
            sum += (id.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1);
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("customerCode", "8" + id + ((10 - sum % 10) % 10));
        code.put("versionType", (int) Double.parseDouble(Json.text(home.get("memberCodeVersionType"))));
        return code;
    }

    /**
     * How the home, found and platform pages of the business are built: type "1" is a single page
     * (the template id is the page), otherwise a template with tabs. A store (StoreId) with a home or
     * found template of its own has that page built from it.
     */
    @SuppressWarnings("unchecked")
    private Object layoutType(Call call) {
        Map<String, Object> layout = new LinkedHashMap<>((Map<String, Object>) home.get("layout"));
        Map<String, Object> store = call.state().store(call.text("StoreId"));
        for (String key : new String[]{"homeTemplateId", "foundTemplateId"}) {
            if (store.get(key) != null) {
                layout.put(key, store.get(key));
            }
        }
        return layout;
    }

    /**
     * The tabs of a template; each tab's templateId names a page of modules.
     */
    @SuppressWarnings("unchecked")
    private Object templateTabs(Call call) throws ApiException {
        Map<String, Object> templates = (Map<String, Object>) home.get("templates");
        Object template = templates.get(call.text("TemplateId"));
        if (!(template instanceof Map)) {
            throw ApiException.fail("模板不存在");
        }
        Map<String, Object> t = (Map<String, Object>) template;
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map<String, Object> tab : (List<Map<String, Object>>) t.get("tabs")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("templateId", tab.get("templateId"));
            item.put("tabName", tab.get("tabName"));
            item.put("tabPicUrl", "");
            item.put("picWidth", "");
            tabs.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("templateTabList", tabs);
        result.put("title", t.get("title"));
        result.put("selectedTemplateId", call.text("TemplateId"));
        result.put("businessLogo", call.state().business.get("businessLogo"));
        result.put("shareTitle", call.state().business.get("businessName"));
        result.put("shareSubTitle", "");
        result.put("shareIconUrl", "");
        return result;
    }

    /**
     * One page (PageIndex from 1, PageSize) of the modules of TemplateId, under listKey, with the
     * total number of modules and the distance from the point (Longitude, Latitude) to the
     * caller's store ("" without a point).
     */
    @SuppressWarnings("unchecked")
    private Object modules(Call call, String listKey) throws ApiException {
        Map<String, Object> pages = (Map<String, Object>) home.get("pages");
        Object page = pages.get(call.text("TemplateId"));
        if (!(page instanceof List)) {
            throw ApiException.fail("页面不存在");
        }
        List<Object> ids = (List<Object>) page;
        int size = Math.max(1, call.number("PageSize", 10));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        Map<String, Object> all = (Map<String, Object>) home.get("modules");
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            Object seed = all.get(Json.text(ids.get(i)));
            if (seed instanceof Map) {
                // {server} in a link stands for the server's base URL
                list.add(Json.parse(Json.write(module((Map<String, Object>) seed)).replace("{server}", call.server.url())));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", ids.size());
        String storeId = call.user != null ? call.user.storeId : Json.text(call.state().business.get("defaultStoreId"));
        double km = distanceKm(call, call.state().store(storeId));
        result.put("distance", km < 0 ? "" : kmText(km));
        // pages that show the cart button (a custom page's PageFragment)
        result.put("isShowShoppingCart", list(home.get("cartPages")).contains(call.text("TemplateId")) ? 1 : 0);
        result.put("deliveryTypeId", "");
        result.put(listKey, list);
        return result;
    }

    /**
     * A module as the app's parsers read it: goods modules list their goods from the catalogue,
     * a modularDataList "@name" is home.json's list of that name, and some types take
     * modularDataList as text.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> module(Map<String, Object> seed) {
        Map<String, Object> module = new LinkedHashMap<>(seed);
        Object data = seed.get("modularDataList");
        if (data instanceof String && ((String) data).startsWith("@")) {
            // a list shared by several seed modules, named in home.json
            module.put("modularDataList", home.get(((String) data).substring(1)));
        }
        int type = (int) Double.parseDouble(Json.text(seed.get("modularType")));
        if (seed.get("itemIds") instanceof List) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<Object>) module.remove("itemIds")) {
                Shop.Goods g = shop.goods(Json.text(id));
                if (g == null) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itemId", g.itemId);
                item.put("storeId", "");
                item.put("picUrl", g.picUrl);
                item.put("title", g.title);
                item.put("price", (g.memberPrice != null ? g.memberPrice : g.price).toPlainString());
                item.put("originalPrice", g.price.toPlainString());
                items.add(item);
            }
            module.put("modularDataList", items);
        }
        if (module.get("modularDataList") instanceof List) {
            if (type == 4) {
                module.put("itemTotal", ((List<Object>) module.get("modularDataList")).size());
            }
            for (int t : DATA_LIST_AS_TEXT) {
                if (t == type) {
                    module.put("modularDataList", Json.write(module.get("modularDataList")));
                }
            }
        }
        return module;
    }

    /**
     * The stores of the city (CityPhoneCode; all stores without one), nearest to the point
     * first, each with its distance and whether the point is in its delivery area; the service
     * stores start with the customer's own.
     */
    private Object switchStores(Call call) {
        String city = call.text("CityPhoneCode");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> store : call.state().stores) {
            if (city.isEmpty() || city.equals(Json.text(store.get("cityPhoneCode")))) {
                double km = distanceKm(call, store);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("storeId", store.get("storeId"));
                item.put("storeName", store.get("storeName"));
                item.put("picUrl", "");
                item.put("distance", km < 0 ? "" : String.valueOf(Math.round(km * 1000)));  // metres
                item.put("storeLabelList", new ArrayList<Object>());
                item.put("isInDeliveryArea", km >= 0 && km <= DELIVERY_RADIUS_KM ? 1 : 0);
                item.put("cityDeliveryList", new ArrayList<Object>());
                item.put("km", km < 0 ? Double.MAX_VALUE : km);
                found.add(item);
            }
        }
        Collections.sort(found, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("km"), (Double) b.get("km"));
            }
        });
        for (Map<String, Object> item : found) {
            item.remove("km");
        }
        // the customer's own store serves them first
        List<Map<String, Object>> serving = new ArrayList<>(found);
        for (Map<String, Object> item : found) {
            if (call.user != null && Json.text(item.get("storeId")).equals(call.user.storeId)) {
                serving.remove(item);
                serving.add(0, item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("serviceStoreList", serving);
        result.put("storeList", found);
        result.put("enableSwitchStoreTips", found.isEmpty() ? "当前城市暂无服务门店" : "");
        return result;
    }

    /**
     * Makes StoreId the customer's store, served by the store's guider that GuiderId names (which
     * binds that guider to the customer) or, without GuiderId, by its first guider.
     */
    @SuppressWarnings("unchecked")
    private static Object switchStore(Call call) throws ApiException {
        State.User user = ownUser(call);
        String storeId = call.text("StoreId");
        Map<String, Object> store = null;
        for (Map<String, Object> s : call.state().stores) {
            if (Json.text(s.get("storeId")).equals(storeId)) {
                store = s;
            }
        }
        if (store == null) {
            throw ApiException.fail("门店不存在");
        }
        int guiderId = call.number("GuiderId", 0);
        Map<String, Object> guider = new LinkedHashMap<>();
        if (store.get("guiders") instanceof List) {
            for (Map<String, Object> g : (List<Map<String, Object>>) store.get("guiders")) {
                if (guiderId == 0 || (int) Double.parseDouble(Json.text(g.get("guiderId"))) == guiderId) {
                    guider = g;
                    break;
                }
            }
        }
        if (guiderId != 0 && guider.isEmpty()) {
            throw ApiException.fail("该导购不在此门店");
        }
        user.storeId = storeId;
        if (!guider.isEmpty()) {
            user.guiderId = (int) Double.parseDouble(Json.text(guider.get("guiderId")));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storeId", storeId);
        result.put("storeName", store.get("storeName"));
        result.put("guiderId", String.valueOf(user.guiderId));
        result.put("guiderNick", guider.get("guiderNick") == null ? "" : guider.get("guiderNick"));
        return result;
    }

    /**
     * The signed-in customer; a CustomerId param, when sent, must be theirs.
     */
    private static State.User ownUser(Call call) throws ApiException {
        State.User user = call.requireUser();
        if (call.number("CustomerId", user.customerId) != user.customerId) {
            throw ApiException.fail("无权操作该用户");
        }
        return user;
    }

    /**
     * Kilometres from the call's Latitude/Longitude to the store; -1 without a point (missing or
     * 0,0) or without a store position.
     */
    static double distanceKm(Call call, Map<String, Object> store) {
        double lat = number(call.text("Latitude"));
        double lng = number(call.text("Longitude"));
        double storeLat = number(store.get("latitude") == null ? "" : Json.text(store.get("latitude")));
        double storeLng = number(store.get("longitude") == null ? "" : Json.text(store.get("longitude")));
        if ((lat == 0 && lng == 0) || Double.isNaN(lat) || Double.isNaN(lng)
                || Double.isNaN(storeLat) || Double.isNaN(storeLng)) {
            return -1;
        }
        double dLat = Math.toRadians(storeLat - lat);
        double dLng = Math.toRadians(storeLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(storeLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String text) {
        try {
            return text.isEmpty() ? Double.NaN : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * e.g. 0.35 -> "350m", 3.2 -> "3.2km".
     */
    static String kmText(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    private List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
    }


    private static Object read(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("seed file missing: " + file.getAbsolutePath());
        }
        return Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
