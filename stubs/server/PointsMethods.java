// Stand-in for the maker's API server (part of the server replacement): the points area. The
// points hub (balance, exchange list, its advert), the tasks, the daily sign-in and its reminder,
// the earned and spent records, exchanging points for coupons and goods (stock, per-customer
// limit, redeem codes, the stores a coupon is good in) and the share-ticket list. The balance is
// State.User.pointNum; the records, sign-in days, reminders and exchanges are kept here.
// Seed: points.json; a goods coupon's goods are goods of shop.json (localItemId).
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class PointsMethods {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Object> seed;
    private final Map<String, Object> settings;
    private final List<Map<String, Object>> items;
    /**
     * Earned (pointType "1") and spent ("0") points of every customer, oldest first; taskType
     * names the task an entry finished (-1 for none).
     */
    private final List<Map<String, Object>> records;
    private final List<Map<String, Object>> exchanges;
    /** The customers' coupons: a coupon exchanged for points becomes one of theirs. */
    private final PromotionMethods promotions;
    private final Map<Integer, TreeSet<LocalDate>> signDays = new HashMap<>();
    private final Map<Integer, Integer> pushTips = new HashMap<>();

    @SuppressWarnings("unchecked")
    private PointsMethods(File dataDir, PromotionMethods promotions) throws IOException {
        File file = new File(dataDir, "points.json");
        if (!file.isFile()) {
            throw new IOException("seed file missing: " + file.getAbsolutePath());
        }
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        settings = (Map<String, Object>) seed.get("settings");
        items = (List<Map<String, Object>>) seed.get("items");
        records = (List<Map<String, Object>>) seed.get("records");
        exchanges = (List<Map<String, Object>>) seed.get("exchanges");
        this.promotions = promotions;
        for (Map<String, Object> item : items) {
            Map<String, Object> kind = new LinkedHashMap<>();
            for (String key : new String[] {"couponId", "couponType", "couponName", "title", "subTitle", "couponValue", "startTime", "endTime"}) {
                kind.put(key, Json.text(item.get(key)));
            }
            kind.put("useRangeTips", Json.text(item.get("subTitle")));
            List<Object> itemIds = new ArrayList<>();
            if (item.get("localItemId") != null) {
                itemIds.add(Json.text(item.get("localItemId")));
            }
            kind.put("itemIds", itemIds);
            kind.put("storeIds", new ArrayList<Object>());
            promotions.addKind(kind);
        }
    }

    static void register(Server server, File dataDir, PromotionMethods promotions) throws IOException {
        PointsMethods m = new PointsMethods(dataDir, promotions);
        server.register("api", "EasySupport.GetNewPointExchaneList", m::hub);
        // The hub's advert popup; "" when there is none.
        server.register("api", "CustomerApi.GetIntegralWindow", m::window);
        server.register("api", "EasySupport.GetPointNumTaskList", m::tasks);
        server.register("api", "EasySupport.GetCustomerSignPointList", m::signIn);
        server.register("api", "EasySupport.SubmitSignPushTips", m::pushTips);
        server.register("api", "EasySupport.GetPointDetailList", m::pointDetails);
        server.register("api", "EasySupport.GetPointExchangeList", m::exchangeRecords);
        server.register("api", "EasySupport.SubmitPointExchane", m::exchange);
        server.register("api", "EasySupport.GetLieBianCouponPointExchaneList", m::shareTickets);
        // Coupons of the exchange list; any other coupon goes to the method registered before.
        final Server.Method couponInfo = server.method("api", "EasySupport.GetCouponInfo");
        server.register("api", "EasySupport.GetCouponInfo", call -> m.item("couponId", call.text("CouponId")) != null || couponInfo == null
                ? m.couponInfo(call) : couponInfo.call(call));
        final Server.Method couponStores = server.method("api", "EasySupport.GetStoreListByCoupon");
        server.register("api", "EasySupport.GetStoreListByCoupon", call -> m.item("couponId", call.text("CouponId")) != null || couponStores == null
                ? m.couponStores(call) : couponStores.call(call));
    }

    /**
     * The hub: balance, the sign-in, review and invite points, whether the customer signed in
     * today, and a page of the exchange list.
     */
    private Object hub(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> result = new LinkedHashMap<>(settings);
        result.put("availablePoint", String.valueOf(user.pointNum));
        result.put("isSigned", signDays(user).contains(LocalDate.now()) ? "1" : "0");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("exchageType", item.get("couponType"));
            row.put("serverTime", now());
            list.add(row);
        }
        return page(call, result, "availableExchageList", list);
    }

    private Object window(Call call) throws ApiException {
        call.requireUser();
        Object window = seed.get("window");
        return window == null ? null : Json.parse(Json.write(window).replace("{server}", call.server.url()));
    }

    /**
     * The tasks; sign-in is done once signed in today, another task once a record earned it.
     */
    private Object tasks(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) seed.get("tasks")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> task = new LinkedHashMap<>((Map<String, Object>) o);
            int type = Shop.integer(task.get("taskType"));
            boolean done = type == 0 ? signDays(user).contains(LocalDate.now()) : !mine(records, user, "taskType", String.valueOf(type)).isEmpty();
            task.put("isCompleted", done ? 1 : 0);
            list.add(task);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isSetTop", "0");
        result.put("downLoadPointNum", settings.get("downLoadPointNum"));
        result.put("pointNumTaskList", list);
        return result;
    }

    /**
     * Signs the customer in for today, once a day: the first call of a day earns the sign-in
     * points, a later one earns nothing. Answers the run of days, the balance, today's points,
     * the points this call earned, the reminder setting and this month's sign-in dates.
     */
    private Object signIn(Call call) throws ApiException {
        State.User user = call.requireUser();
        TreeSet<LocalDate> days = signDays(user);
        LocalDate today = LocalDate.now();
        int points = days.add(today) ? Shop.integer(settings.get("signPointNum")) : 0;
        if (points > 0) {
            earn(user, points, "每日签到", 0);
        }
        int run = 0;
        while (days.contains(today.minusDays(run))) {
            run++;
        }
        List<Object> month = new ArrayList<>();
        for (LocalDate day : days) {
            if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                month.add(day.toString());
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("continuousSignDays", run);
        result.put("pointNum", user.pointNum);
        result.put("todaySignPoint", points);
        result.put("isPushTips", pushTips.containsKey(user.customerId) ? pushTips.get(user.customerId) : 0);
        result.put("signDateList", month);
        return result;
    }

    private Object pushTips(Call call) throws ApiException {
        State.User user = call.requireUser();
        int type = call.number("PushType", -1);
        if (type != 0 && type != 1) {
            throw ApiException.fail("签到提醒设置有误");
        }
        pushTips.put(user.customerId, type);
        return null;
    }

    /**
     * A page of the customer's earned (PointType 1) or spent (0) points, newest first.
     */
    private Object pointDetails(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> record : mine(records, user, "pointType", call.text("PointType"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", record.get("title"));
            row.put("created", record.get("created"));
            row.put("pointNum", Json.text(record.get("pointNum")));
            list.add(0, row);
        }
        return page(call, new LinkedHashMap<String, Object>(), "pointDetailList", list);
    }

    private Object exchangeRecords(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> exchange : mine(exchanges, user, null, null)) {
            list.add(0, exchange);
        }
        return page(call, new LinkedHashMap<String, Object>(), "pointExchageList", list);
    }

    /**
     * The detail of an exchange-list coupon: its terms, stock, price in points and the
     * customer's balance; a warning when the customer has reached the coupon's limit.
     */
    private Object couponInfo(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> item = coupon(call);
        Map<String, Object> result = new LinkedHashMap<>(item);
        result.put("exchangePointNum", item.get("exchagePointNum"));
        result.put("remainNum", item.get("surplusNum"));
        result.put("availablePoint", String.valueOf(user.pointNum));
        result.put("serverTime", now());
        result.put("warningMessage", limitReached(user, item) ? "每人限兑" + Json.text(item.get("couponMaxNum")) + "张，您已兑换过" : "");
        Server.Method skuInfo = call.server.method("api", "EasySupport.GetItemSkuInfo");
        if (item.get("localItemId") != null && skuInfo != null) {
            // the goods' SKUs to choose from, as the goods' SKU sheet has them
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("ItemId", item.get("localItemId"));
            Object sku = skuInfo.call(new Call(call.server, "EasySupport.GetItemSkuInfo", params, user, call.deviceId));
            result.put("skuProps", ((Map<?, ?>) sku).get("skuProps"));
        }
        return result;
    }

    /**
     * Exchanges the points for the list entry ExchageId: refused when it is sold out, the
     * customer's limit is reached or the balance is too low; else the points are taken, the
     * stock drops and a record with a new redeem code is kept.
     */
    private Object exchange(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> item = item("recordId", call.text("ExchageId"));
        if (item == null) {
            throw ApiException.fail("兑换活动不存在");
        }
        int stock = Shop.integer(item.get("surplusNum"));
        int points = Shop.integer(item.get("exchagePointNum"));
        if (stock == 0) {
            throw ApiException.fail("已兑换完");
        }
        if (limitReached(user, item)) {
            throw ApiException.fail("已达到兑换上限");
        }
        if (user.pointNum < points) {
            throw ApiException.fail("积分不足，无法兑换");
        }
        if (stock > 0) {
            item.put("surplusNum", stock - 1);
        }
        user.pointNum -= points;
        records.add(record(user, "0", -1, "兑换" + Json.text(item.get("title")), points));
        String code = String.format(Locale.US, "%d%08d", user.customerId, RANDOM.nextInt(100000000));
        Map<String, Object> exchange = new LinkedHashMap<>();
        exchange.put("customerId", user.customerId);
        exchange.put("recordId", item.get("recordId"));
        exchange.put("exchangeType", item.get("couponType"));
        exchange.put("exchageCode", code);
        // 1: goods sent by express from the redeem page (OrderMethods), with no coupon to show in a store
        int method = call.number("ExchageMethod", 0);
        exchange.put("exchageMethod", method);
        exchange.put("exchageStatus", 0);
        exchange.put("picUrl", item.get("picUrl") == null ? "" : item.get("picUrl"));
        exchange.put("title", item.get("title"));
        exchange.put("pointNum", points);
        exchange.put("created", now());
        exchanges.add(exchange);
        if (method == 0) {
            promotions.grant(user, Json.text(item.get("couponId")));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("exchageCode", code);
        return result;
    }

    /**
     * The stores an exchange coupon is good in (every store of the business), with their
     * distance from the call's point.
     */
    private Object couponStores(Call call) throws ApiException {
        call.requireUser();
        coupon(call);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> store : call.state().stores) {
            double km = HomeMethods.distanceKm(call, store);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("storeId", store.get("storeId"));
            row.put("storeName", store.get("storeName"));
            row.put("address", store.get("address"));
            row.put("distance", km < 0 ? "" : HomeMethods.kmText(km));
            list.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", list.size());
        result.put("storeList", list);
        return result;
    }

    /**
     * A page of the share tickets of the type asked for, with the rules, the recent takers and
     * the balance.
     */
    @SuppressWarnings("unchecked")
    private Object shareTickets(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> tickets = (Map<String, Object>) seed.get("shareTickets");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ticket : (List<Map<String, Object>>) tickets.get("list")) {
            if (call.text("Type").isEmpty() || call.text("Type").equals(Json.text(ticket.get("type")))) {
                list.add(ticket);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("availablePoint", user.pointNum);
        result.put("integralExchangeTips", tickets.get("integralExchangeTips"));
        result.put("alreadyGetPhones", tickets.get("alreadyGetPhones"));
        return page(call, result, "availableExchageList", list);
    }

    /**
     * Adds earned points to the balance with their record.
     */
    private void earn(State.User user, int points, String title, int taskType) {
        user.pointNum += points;
        records.add(record(user, "1", taskType, title, points));
    }

    private static Map<String, Object> record(State.User user, String pointType, int taskType, String title, int points) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("customerId", user.customerId);
        record.put("pointType", pointType);
        record.put("taskType", taskType);
        record.put("title", title);
        record.put("pointNum", points);
        record.put("created", now());
        return record;
    }

    private boolean limitReached(State.User user, Map<String, Object> item) {
        int max = Shop.integer(item.get("couponMaxNum"));
        return max > 0 && mine(exchanges, user, "recordId", Json.text(item.get("recordId"))).size() >= max;
    }

    private TreeSet<LocalDate> signDays(State.User user) {
        TreeSet<LocalDate> days = signDays.get(user.customerId);
        if (days == null) {
            days = new TreeSet<>();
            signDays.put(user.customerId, days);
        }
        return days;
    }

    private Map<String, Object> item(String key, String value) {
        for (Map<String, Object> item : items) {
            if (Json.text(item.get(key)).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private Map<String, Object> coupon(Call call) throws ApiException {
        Map<String, Object> item = item("couponId", call.text("CouponId"));
        if (item == null) {
            throw ApiException.fail("优惠券不存在");
        }
        return item;
    }

    /**
     * The user's entries of list, those whose key has this value when key is given.
     */
    private static List<Map<String, Object>> mine(List<Map<String, Object>> list, State.User user, String key, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : list) {
            if (Shop.integer(entry.get("customerId")) == user.customerId && (key == null || Json.text(entry.get(key)).equals(value))) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * Puts the PageIndex (from 1) page of PageSize entries of all under key, and total.
     */
    private static Map<String, Object> page(Call call, Map<String, Object> result, String key, List<Object> all) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = Math.max(0, call.number("PageIndex", 1) - 1) * size;
        result.put("total", all.size());
        result.put(key, new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        return result;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
