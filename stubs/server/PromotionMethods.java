// Stand-in for the maker's API server (part of the server replacement): coupons (the kinds, each
// customer's claimed coupons usable / used / expired, the welfare coupons to claim, the home's
// unread-coupon popup, the stores and goods a coupon applies to), group buys (open a group, join
// one until it fills and succeeds, or it fails when it expires), bargains (start one, each cut
// lowers the price down to its floor) and the wallet (balance, records, pay password).
// Seed: promotions.json; goods come from Shop, stores from State.
package server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PromotionMethods {

    static final int TYPE_PAY_PASSWORD = 13;
    /** GetCustomerCouponList's Type: the coupon's status. */
    static final int USABLE = 1, USED = 2, EXPIRED = 3;

    private final Map<String, Object> seed;
    private final Shop shop;
    private int nextId = 13900;

    @SuppressWarnings("unchecked")
    private PromotionMethods(File dataDir, Shop shop) throws IOException {
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "promotions.json").toPath()), StandardCharsets.UTF_8));
        this.shop = shop;
    }

    static PromotionMethods register(Server server, File dataDir, Shop shop) throws IOException {
        PromotionMethods m = new PromotionMethods(dataDir, shop);
        m.loadWallets(server.state());
        server.register("api", "EasySupport.GetCustomerCouponList", m::couponList);
        server.register("api", "EasySupport.GetCouponDetail", m::couponDetail);
        server.register("api", "EasySupport.GetConponaWelfareList", m::welfareList);
        server.register("api", "EasySupport.SubmitCoupon", call -> {
            m.claim(call.requireUser(), call.text("CouponId"));
            return null;
        });
        server.register("api", "EasySupport.GetNoReadCouponList", m::unreadCoupons);
        server.register("api", "EasySupport.GetStoreListByCoupon", m::couponStores);
        server.register("api", "EasySupport.GetItemListByCouponRecordId", m::couponGoods);
        server.register("api", "EasySupport.GetAllGroupActivityList", m::openGroups);
        server.register("api", "EasySupport.GetCustomerGroupList", m::myGroups);
        server.register("api", "EasySupport.GetNewCustomerGroupDetail", m::groupDetail);
        final Server.Method buy = server.method("api", "EasySupport.SubmitBuyItem");
        server.register("api", "EasySupport.SubmitBuyItem", call -> {
            if (!call.text("GroupActivityId").isEmpty()) {
                return m.groupBuy(call);
            }
            if (buy == null) {
                throw new ApiException("404", "未知的接口方法: " + call.method);
            }
            return buy.call(call);
        });
        server.register("api", "EasySupport.GetBusinessBargainList", m::bargainList);
        final Server.Method detail = server.method("api", "EasySupport.GetUpdateItemDetail");
        server.register("api", "EasySupport.GetUpdateItemDetail", call -> m.groupItem(call, m.bargainItem(call, detail.call(call))));
        server.register("api", "EasySupport.SubmitNewBuyBargain", m::startBargain);
        server.register("api", "EasySupport.SubmitShareBargain", m::cutBargain);
        server.register("api", "EasySupport.GetCustomerBargainDetail", call -> m.bargainJson(m.ownBargain(call)));
        server.register("api", "EasySupport.GetCustomerBargainList", m::myBargains);
        server.register("api", "EasySupport.GetCustomerWallet", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("balance", call.requireUser().balance.toPlainString());
            return result;
        });
        server.register("api", "EasySupport.GetAccountConsumptionList", call -> walletRecords(call, "consumptionList", false));
        server.register("api", "EasySupport.GetRechargeAccountList", call -> walletRecords(call, "rechargeAccountList", true));
        server.register("api", "EasySupport.SubmitPayOnlineRecharge", m::recharge);
        server.register("api", "EasySupport.GetNewModifyAccountBalancePwdVerifyCode", call -> {
            State.User user = call.requireUser();
            if (!call.text("Mobile").equals(user.mobile)) {
                throw ApiException.fail("请使用绑定的手机号");
            }
            call.state().sendCode(user.mobile, TYPE_PAY_PASSWORD);
            return null;
        });
        server.register("api", "EasySupport.SubmitModifyAccountBalancePwd", call -> {
            State.User user = call.requireUser();
            if (!call.text("AccountBalancePwd").matches("\\d{6}")) {
                throw ApiException.fail("交易密码须为6位数字");
            }
            if (!call.state().useCode(user.mobile, TYPE_PAY_PASSWORD, call.text("VerifyCode"))) {
                throw ApiException.fail("验证码错误或已失效");
            }
            user.payPasswordHash = Server.md5(call.text("AccountBalancePwd"));
            return null;
        });
        // the member tab's coupon and wallet counters come from this state
        final Server.Method mine = server.method("api", "EasySupport.GetCustomerMineInfo");
        server.register("api", "EasySupport.GetCustomerMineInfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) mine.call(call);
            State.User user = call.requireUser();
            info.put("couponNum", String.valueOf(m.records(user, USABLE).size()));
            info.put("unUseCouponNum", String.valueOf(m.records(user, USABLE).size()));
            info.put("isOpenWallet", "1");
            info.put("accountAmount", user.balance.toPlainString());
            return info;
        });
        return m;
    }

    // ---------------- helpers ----------------

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private static String s(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : Json.text(value);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> row : list) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Rows pageIndex (from 1) of pageSize, with the total before paging. */
    static Map<String, Object> page(Call call, String key, List<?> rows) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", rows.size());
        result.put(key, new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        return result;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    // ---------------- coupons ----------------

    /** A record's status: a usable one whose end date has passed is expired. */
    private Map<String, Object> kind(Map<String, Object> record) {
        return find(list("coupons"), "couponId", s(record, "couponId"));
    }

    private int status(Map<String, Object> record) {
        int status = Shop.integer(record.get("status"));
        return status == USABLE && s(kind(record), "endTime").compareTo(now()) < 0 ? EXPIRED : status;
    }

    private List<Map<String, Object>> records(State.User user, int status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : list("records")) {
            if (Shop.integer(record.get("customerId")) == user.customerId && (status == 0 || status(record) == status)) {
                rows.add(record);
            }
        }
        return rows;
    }

    /** A record as the coupon beans read it: its kind's fields with the record's own. */
    private Map<String, Object> couponJson(Map<String, Object> record) {
        Map<String, Object> json = new LinkedHashMap<>(kind(record));
        json.remove("itemIds");
        json.remove("storeIds");
        json.remove("welfare");
        json.put("recordId", s(record, "recordId"));
        json.put("couponCode", s(record, "couponCode"));
        json.put("status", String.valueOf(status(record)));
        json.put("useCouponTerminal", "0");
        json.put("useCouponTerminalTips", "线上线下通用");
        json.put("storeLimitTips", ((List<?>) kind(record).get("storeIds")).isEmpty() ? "全部门店可用" : "指定门店可用");
        return json;
    }

    private Object couponList(Call call) throws ApiException {
        State.User user = call.requireUser();
        int status = call.number("Type", USABLE);
        int kind = call.number("CouponType", 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : records(user, status)) {
            if (kind == 0 || Shop.integer(kind(record).get("couponType")) == kind) {
                rows.add(couponJson(record));
            }
        }
        Map<String, Object> result = page(call, status == USABLE ? "availableCouponList" : "expireCouponList", rows);
        result.put("expireTotal", records(user, EXPIRED).size());
        return result;
    }

    /** The caller's record with RecordId (or CouponId, as the stores list sends it). */
    private Map<String, Object> ownRecord(Call call, String key) throws ApiException {
        Map<String, Object> record = find(records(call.requireUser(), 0), "recordId", call.text(key));
        if (record == null) {
            throw ApiException.fail("优惠券不存在");
        }
        return record;
    }

    private Object couponDetail(Call call) throws ApiException {
        Map<String, Object> record = ownRecord(call, "RecordId");
        Map<String, Object> json = couponJson(record);
        json.put("isApplicableItem", ((List<?>) kind(record).get("itemIds")).isEmpty() ? "0" : "1");
        return json;
    }

    private Object welfareList(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> coupon : list("coupons")) {
            if (Boolean.TRUE.equals(coupon.get("welfare"))) {
                Map<String, Object> row = new LinkedHashMap<>(coupon);
                row.remove("itemIds");
                row.remove("storeIds");
                row.put("couponDesc", s(coupon, "title") + "（" + s(coupon, "useRangeTips") + "）");
                row.put("isRecive", claimed(user, s(coupon, "couponId")) ? "1" : "0");
                rows.add(row);
            }
        }
        return page(call, "couponList", rows);
    }

    boolean claimed(State.User user, String couponId) {
        return find(records(user, 0), "couponId", couponId) != null;
    }

    /**
     * The customer claims one coupon of a kind that can be claimed (a welfare coupon, or one the
     * catalog hands out on a goods): once per customer, while any are left.
     */
    Map<String, Object> claim(State.User user, String couponId) throws ApiException {
        Map<String, Object> coupon = find(list("coupons"), "couponId", couponId);
        if (coupon == null || coupon.get("remainNum") == null) {
            throw ApiException.fail("该券不可领取");
        }
        if (claimed(user, couponId)) {
            throw ApiException.fail("您已领取过该券");
        }
        int remain = Shop.integer(coupon.get("remainNum"));
        if (remain <= 0) {
            throw ApiException.fail("券已领完");
        }
        coupon.put("remainNum", remain - 1);
        return grant(user, couponId);
    }

    /**
     * Gives the customer a coupon of the kind couponId (claimed, or bought with points): a usable
     * record of theirs.
     */
    Map<String, Object> grant(State.User user, String couponId) {
        Map<String, Object> record = new LinkedHashMap<>();
        String id = newId();
        record.put("recordId", id);
        record.put("customerId", user.customerId);
        record.put("couponId", couponId);
        record.put("couponCode", "C" + id);
        record.put("status", USABLE);
        record.put("read", true);
        list("records").add(record);
        return record;
    }

    /** Adds a kind of coupon that another area hands out (the points exchange's). */
    void addKind(Map<String, Object> kind) {
        list("coupons").add(kind);
    }

    /** The home popup: the caller's usable coupons not yet shown; they count as read from now on. */
    private Object unreadCoupons(Call call) throws ApiException {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : records(call.requireUser(), USABLE)) {
            if (!Boolean.TRUE.equals(record.get("read"))) {
                record.put("read", true);
                rows.add(couponJson(record));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("couponList", rows);
        result.put("couponTips", rows.isEmpty() ? "" : "您有" + rows.size() + "张新优惠券");
        return result;
    }

    /** The stores of a record (or, from the points exchange, of a coupon kind). */
    private Object couponStores(Call call) throws ApiException {
        Map<String, Object> record = find(records(call.requireUser(), 0), "recordId", call.text("CouponId"));
        Map<String, Object> coupon = record != null ? kind(record) : find(list("coupons"), "couponId", call.text("CouponId"));
        if (coupon == null) {
            throw ApiException.fail("优惠券不存在");
        }
        List<?> ids = (List<?>) coupon.get("storeIds");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> store : call.state().stores) {
            if (ids.isEmpty() || ids.contains(s(store, "storeId"))) {
                Map<String, Object> row = new LinkedHashMap<>(store);
                row.remove("guiders");
                rows.add(row);
            }
        }
        return page(call, "storeList", rows);
    }

    private Object couponGoods(Call call) throws ApiException {
        List<?> ids = (List<?>) kind(ownRecord(call, "RecordId")).get("itemIds");
        List<Object> rows = new ArrayList<>();
        for (Shop.Goods goods : shop.goods) {
            if (ids.isEmpty() || ids.contains(goods.itemId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("localItemId", goods.itemId);
                row.put("title", goods.title);
                row.put("memberPrice", "¥" + goods.memberPrice.toPlainString());
                rows.add(row);
            }
        }
        return page(call, "itemList", rows);
    }

    // ---------------- group buys ----------------

    private static boolean isMember(Map<String, Object> group, State.User user) {
        for (Object id : (List<?>) group.get("members")) {
            if (Shop.integer(id) == user.customerId) {
                return true;
            }
        }
        return false;
    }

    /** 1 open, 2 succeeded (full), 3 failed (expired before it filled). */
    private int groupStatus(Map<String, Object> group) {
        Map<String, Object> activity = find(list("groupActivities"), "groupActivityId", s(group, "groupActivityId"));
        if (((List<?>) group.get("members")).size() >= Shop.integer(activity.get("groupNum"))) {
            return 2;
        }
        return s(group, "endTime").compareTo(now()) < 0 ? 3 : 1;
    }

    private Map<String, Object> groupJson(Map<String, Object> group, State state) {
        Map<String, Object> activity = find(list("groupActivities"), "groupActivityId", s(group, "groupActivityId"));
        Shop.Goods goods = shop.goods(s(activity, "itemId"));
        List<?> members = (List<?>) group.get("members");
        int groupNum = Shop.integer(activity.get("groupNum"));
        List<Object> customers = new ArrayList<>();
        for (Object id : members) {
            State.User member = state.userById(Shop.integer(id));
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("customerNick", member == null ? "" : member.userNick);
            customers.add(customer);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("groupDetailId", s(group, "groupId"));
        json.put("groupActivityItemId", s(group, "groupId"));
        json.put("groupActivityId", s(activity, "groupActivityId"));
        json.put("localItemId", goods.itemId);
        json.put("title", goods.title);
        json.put("groupPrice", s(activity, "groupPrice"));
        json.put("groupNum", String.valueOf(groupNum));
        json.put("lackNum", String.valueOf(Math.max(0, groupNum - members.size())));
        json.put("endTime", s(group, "endTime"));
        int status = groupStatus(group);
        json.put("groupStatus", String.valueOf(status));
        json.put("groupStatusName", status == 1 ? "拼团中" : status == 2 ? "拼团成功" : "拼团失败");
        json.put("customerList", customers);
        return json;
    }

    /**
     * The goods detail of a group-buy goods also carries its activity, the open groups of others
     * and, when the caller is in an open group of it, that group (groupStauts 1).
     */
    @SuppressWarnings("unchecked")
    private Object groupItem(Call call, Object detail) {
        Map<String, Object> activity = find(list("groupActivities"), "itemId", call.text("ItemId"));
        if (activity == null || !(detail instanceof Map)) {
            return detail;
        }
        Map<String, Object> item = (Map<String, Object>) detail;
        List<Object> open = new ArrayList<>();
        item.put("groupStauts", 0);
        for (Map<String, Object> group : list("groups")) {
            if (s(group, "groupActivityId").equals(s(activity, "groupActivityId")) && groupStatus(group) == 1) {
                if (call.user != null && isMember(group, call.user)) {
                    item.put("groupStauts", 1);
                    item.put("groupDetailId", s(group, "groupId"));
                } else {
                    open.add(groupJson(group, call.state()));
                }
            }
        }
        item.put("groupActivityId", s(activity, "groupActivityId"));
        item.put("groupPrice", s(activity, "groupPrice"));
        item.put("groupNum", s(activity, "groupNum"));
        item.put("groupEndTime", s(activity, "endTime"));
        item.put("itemGroupStock", Json.text(item.get("storeCount")));
        item.put("groupList", open);
        return item;
    }

    /** The open groups the caller can join (not theirs, not full, not expired). */
    private Object openGroups(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> group : list("groups")) {
            if (groupStatus(group) == 1 && !isMember(group, user)
                    && !s(group, "groupId").equals(call.text("ExcludeGroupId"))) {
                rows.add(groupJson(group, call.state()));
            }
        }
        return page(call, "groupActivityList", rows);
    }

    /** The caller's groups; GroupStatus 0 for all, else 1 open, 2 succeeded, 3 failed. */
    private Object myGroups(Call call) throws ApiException {
        State.User user = call.requireUser();
        int status = call.number("GroupStatus", 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> group : list("groups")) {
            if (isMember(group, user) && (status == 0 || groupStatus(group) == status)) {
                rows.add(groupJson(group, call.state()));
            }
        }
        return page(call, "groupList", rows);
    }

    private Object groupDetail(Call call) throws ApiException {
        call.requireUser();
        Map<String, Object> group = find(list("groups"), "groupId", call.text("GroupDetailId"));
        if (group == null) {
            throw ApiException.fail("拼团不存在");
        }
        return groupJson(group, call.state());
    }

    /**
     * A group buy: without GroupId the caller opens a new group of the activity; with it they
     * join that group (refused with 005 already in it, 006 full, 007 ended). The answer carries
     * joinStatus 0 and the group; paying the order is the order pages' work.
     */
    private Object groupBuy(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> activity = find(list("groupActivities"), "groupActivityId", call.text("GroupActivityId"));
        if (activity == null) {
            throw ApiException.fail("拼团活动不存在");
        }
        Map<String, Object> group;
        if (call.text("GroupId").isEmpty()) {
            group = new LinkedHashMap<>();
            group.put("groupId", newId());
            group.put("groupActivityId", s(activity, "groupActivityId"));
            group.put("members", new ArrayList<Object>());
            group.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() + Shop.integer(activity.get("hours")) * 3600000L)));
            list("groups").add(group);
        } else {
            group = find(list("groups"), "groupId", call.text("GroupId"));
            if (group == null) {
                throw ApiException.fail("拼团不存在");
            }
            if (isMember(group, user)) {
                throw new ApiException("005", "您已参与过该拼团");
            }
            int status = groupStatus(group);
            if (status == 2) {
                throw new ApiException("006", "该拼团人数已满");
            }
            if (status == 3) {
                throw new ApiException("007", "该拼团已结束");
            }
        }
        @SuppressWarnings("unchecked")
        List<Object> members = (List<Object>) group.get("members");
        members.add(user.customerId);
        Map<String, Object> result = groupJson(group, call.state());
        result.put("joinStatus", 0);
        result.put("orderId", "");
        result.put("orderNo", "");
        return result;
    }

    // ---------------- bargains ----------------

    private Object bargainList(Call call) throws ApiException {
        call.requireUser();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> bargain : list("bargains")) {
            if (!s(bargain, "bargainId").equals(call.text("ExcludeBargainId"))) {
                Shop.Goods goods = shop.goods(s(bargain, "itemId"));
                Map<String, Object> row = new LinkedHashMap<>(bargain);
                row.put("title", goods.title);
                row.put("price", goods.price.toPlainString());
                row.put("stockType", "0");
                row.put("regionCode", "");
                rows.add(row);
            }
        }
        return page(call, "bargainList", rows);
    }

    /** The goods detail of a bargain goods (BargainId sent) also carries its floor and rule. */
    @SuppressWarnings("unchecked")
    private Object bargainItem(Call call, Object detail) {
        Map<String, Object> bargain = find(list("bargains"), "bargainId", call.text("BargainId"));
        if (bargain != null && detail instanceof Map && s(bargain, "itemId").equals(call.text("ItemId"))) {
            Map<String, Object> item = (Map<String, Object>) detail;
            item.put("bargainId", s(bargain, "bargainId"));
            item.put("bargainPrice", s(bargain, "bargainPrice"));
            item.put("stock", item.get("storeCount"));
            item.put("bargainRule", "每刀砍 ¥" + s(bargain, "cut") + "，最低砍至 ¥" + s(bargain, "bargainPrice"));
        }
        return detail;
    }

    private Map<String, Object> ownBargain(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> mine = find(list("bargainDetails"), "bargainDetailId", call.text("BargainDetailId"));
        if (mine == null || Shop.integer(mine.get("customerId")) != user.customerId) {
            throw ApiException.fail("砍价不存在");
        }
        return mine;
    }

    private Map<String, Object> bargainJson(Map<String, Object> mine) {
        Map<String, Object> bargain = find(list("bargains"), "bargainId", s(mine, "bargainId"));
        Shop.Goods goods = shop.goods(s(bargain, "itemId"));
        BigDecimal current = Shop.money(mine.get("currentPrice"));
        boolean floor = current.compareTo(Shop.money(bargain.get("bargainPrice"))) <= 0;
        Map<String, Object> json = new LinkedHashMap<>(mine);
        json.put("title", goods.title);
        json.put("price", goods.price.toPlainString());
        json.put("bargainPrice", s(bargain, "bargainPrice"));
        json.put("currentPrice", current.toPlainString());
        json.put("bargainedAmount", goods.price.subtract(current).toPlainString());
        json.put("helpNum", String.valueOf(((List<?>) mine.get("cuts")).size()));
        json.put("statusName", floor ? "已砍至底价" : "砍价中");
        return json;
    }

    /** One cut of the bargain's step, never below its floor; at the floor it is refused. */
    @SuppressWarnings("unchecked")
    private void cut(Map<String, Object> mine, String by) throws ApiException {
        Map<String, Object> bargain = find(list("bargains"), "bargainId", s(mine, "bargainId"));
        BigDecimal current = Shop.money(mine.get("currentPrice"));
        BigDecimal floor = Shop.money(bargain.get("bargainPrice"));
        if (current.compareTo(floor) <= 0) {
            throw ApiException.fail("已砍至底价，不能再砍了");
        }
        BigDecimal amount = Shop.money(bargain.get("cut")).min(current.subtract(floor));
        mine.put("currentPrice", current.subtract(amount).toPlainString());
        Map<String, Object> cut = new LinkedHashMap<>();
        cut.put("customerNick", by);
        cut.put("amount", amount.toPlainString());
        cut.put("created", now());
        ((List<Object>) mine.get("cuts")).add(cut);
    }

    /** Starts the caller's bargain on a goods (one running bargain each) with their own first cut. */
    private Object startBargain(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> bargain = find(list("bargains"), "bargainId", call.text("BargainId"));
        if (bargain == null) {
            throw ApiException.fail("砍价活动不存在");
        }
        for (Map<String, Object> mine : list("bargainDetails")) {
            if (Shop.integer(mine.get("customerId")) == user.customerId && s(mine, "bargainId").equals(s(bargain, "bargainId"))) {
                throw ApiException.fail("您已发起过该砍价");
            }
        }
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("bargainDetailId", newId());
        mine.put("bargainId", s(bargain, "bargainId"));
        mine.put("customerId", user.customerId);
        mine.put("currentPrice", shop.goods(s(bargain, "itemId")).price.toPlainString());
        mine.put("cuts", new ArrayList<Object>());
        cut(mine, user.userNick);
        list("bargainDetails").add(mine);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("bargainDetailId", s(mine, "bargainDetailId"));
        return result;
    }

    /** A share brings a friend's cut. */
    private Object cutBargain(Call call) throws ApiException {
        cut(ownBargain(call), "好友助力");
        return null;
    }

    private Object myBargains(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> mine : list("bargainDetails")) {
            if (Shop.integer(mine.get("customerId")) == user.customerId) {
                rows.add(bargainJson(mine));
            }
        }
        return page(call, "bargainList", rows);
    }

    // ---------------- wallet ----------------

    @SuppressWarnings("unchecked")
    private void loadWallets(State state) {
        for (Map<String, Object> wallet : list("wallets")) {
            State.User user = state.userById(Shop.integer(wallet.get("customerId")));
            user.balance = Shop.money(wallet.get("balance"));
            user.walletRecords.addAll((List<Map<String, Object>>) wallet.get("records"));
        }
    }

    /** The caller's records, newest first: recharges, or the payments and refunds. */
    private static Object walletRecords(Call call, String key, boolean recharges) throws ApiException {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : call.requireUser().walletRecords) {
            if ("recharge".equals(record.get("kind")) == recharges) {
                Map<String, Object> row = new LinkedHashMap<>(record);
                row.put("amount", row.get("money"));
                row.put("created", row.get("time"));
                rows.add(0, row);
            }
        }
        return page(call, key, rows);
    }

    /**
     * A recharge order for the pay SDK: WeChat's pay request (PayMethod 1) or Alipay's order
     * (else). The balance changes only when a payment is reported, which no SDK does here.
     */
    private Object recharge(Call call) throws ApiException {
        call.requireUser();
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.text("RechargeAmount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw ApiException.fail("请输入充值金额");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        String orderId = "R" + newId();
        result.put("rechargeOrderId", orderId);
        if ("1".equals(call.text("PayMethod"))) {
            result.put("partnerId", "zalletix");
            result.put("prepayId", "wx" + orderId);
            result.put("nonceStr", orderId);
            result.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            result.put("sign", Server.md5(orderId));
        } else {
            result.put("orderInfo", "out_trade_no=" + orderId + "&total_amount=" + amount.toPlainString());
        }
        return result;
    }
}
