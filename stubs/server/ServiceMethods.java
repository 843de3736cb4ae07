// Stand-in for the maker's API server (part of the server replacement): store services and service
// cards: the services with their specifications, staff and time slots, favourites, bookings (a
// slot holds one booking per staff member; a slot with no free staff is full), service orders and
// their refunds, the cards on sale, the stores and services of a card and the customer's cards.
// A paid booking or card is an order paid from the wallet balance (SMS code and pay password, as a
// goods order), a booking also with a card of the customer that covers its service (a use of the
// card); free ones are booked or claimed at once. Seed: centre.json.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds one instance per server whose handlers, bound to EasySupport method names by register,
 * share its in-memory lists of favourites, orders, refunds and customer cards, while the services,
 * cards and refund reasons are read from the seed as given. A booking goes through check and then
 * book, which stores an order in status 1 (to pay) or 2 (free). Any stored booking not in status 3
 * takes its staff member out of that date and slot in freeStaff, which is what the date, time and
 * staff lists and later checks see. Paying moves an order from 1 to 2, or to 4 for a card order,
 * which then adds the card to the customer's cards. Refunds take only status-1 codes of a status-2
 * order, set them to 2, and cancelling the refund sets the ones it named back to 1.
 */
final class ServiceMethods {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Map<String, Object> seed;
    private final Set<String> favors = new HashSet<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>();
    private final List<Map<String, Object>> customerCards = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private ServiceMethods(Map<String, Object> seed) {
        this.seed = seed;
        for (Map<String, Object> card : (List<Map<String, Object>>) seed.get("customerCards")) customerCards.add(new LinkedHashMap<>(card));
    }

    static ServiceMethods register(Server server, Map<String, Object> seed) {
        final ServiceMethods m = new ServiceMethods(seed);
        server.register("api", "EasySupport.GetServiceZoneList", call -> CentreMethods.page(call, "serviceList", m.services(null)));
        server.register("api", "EasySupport.GetModularServiceList", call -> CentreMethods.page(call, "serviceList", m.services(call.text("ModularId"))));
        server.register("api", "EasySupport.GetServiceDetail", call -> {
            State.User user = call.requireUser();
            Map<String, Object> service = m.row(m.service(call.text("ServiceId")));
            service.put("isFavor", m.favors.contains(user.customerId + ":" + service.get("serviceId")) ? "1" : "0");
            return service;
        });
        // Type 1 adds the service to the favourites, 0 takes it out.
        server.register("api", "EasySupport.SubmitFavorService", call -> {
            State.User user = call.requireUser();
            String key = user.customerId + ":" + m.service(call.text("ServiceId")).get("serviceId");
            if ("1".equals(call.text("Type"))) m.favors.add(key); else m.favors.remove(key);
            return null;
        });
        server.register("api", "EasySupport.GetServiceFavorList", call -> {
            State.User user = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : m.services(null)) {
                if (!m.favors.contains(user.customerId + ":" + s.get("serviceId"))) continue;
                Map<String, Object> row = CentreMethods.one("serviceId", s.get("serviceId"));
                row.put("title", s.get("serviceTitle"));
                row.put("summary", s.get("description"));
                row.put("memberPrice", s.get("price"));
                rows.add(row);
            }
            return CentreMethods.page(call, "serviceFavorList", rows);
        });
        server.register("api", "EasySupport.GetServiceSkuInfo", call -> CentreMethods.one("skuList", m.service(call.text("ServiceId")).get("skuList")));
        server.register("api", "EasySupport.GetServiceReservationDateList", m::dates);
        server.register("api", "EasySupport.GetServiceReservationTimeList", m::times);
        server.register("api", "EasySupport.GetServicePersionList", m::persons);
        server.register("api", "EasySupport.SubmitServiceOrderCheck", call -> m.check(call, call.requireUser()));
        server.register("api", "EasySupport.SubmitServiceOrder", m::book);
        server.register("api", "EasySupport.GetPayServiceSuccessInfo", call -> m.order(call, call.text("OrderId")));
        server.register("api", "EasySupport.GetWaitPayServiceOrderInfoByOrderId", call -> {
            Map<String, Object> order = new LinkedHashMap<>(m.order(call, call.text("OrderId")));
            List<Object> methods = new ArrayList<>();
            methods.add(CentreMethods.one("payMethod", "3"));
            ((Map<String, Object>) methods.get(0)).put("title", "余额支付");
            Map<String, Object> card = m.cardFor(call.user, order);
            if (card != null) {
                methods.add(CentreMethods.one("payMethod", "4"));
                ((Map<String, Object>) methods.get(1)).put("title", "服务卡支付（" + m.customerCard(card).get("cardName") + " 剩余" + card.get("remainTimes") + "次）");
            }
            order.put("supportPayMethodList", methods);
            return order;
        });
        server.register("api", "EasySupport.GetNewServiceAccountVerifyCode", call -> {
            m.order(call, call.text("OrderId"));
            call.state().sendCode(call.user.mobile, OrderMethods.PAY_CODE);
            return null;
        });
        // PayType 4 uses the card that covers the service, else the balance pays; a paid card order gives the card
        server.register("api", "EasySupport.SubmitPayServiceOrderByOrderId", call -> {
            Map<String, Object> order = m.order(call, call.text("OrderId"));
            if (!"1".equals(order.get("status"))) throw ApiException.fail("该订单无需支付");
            boolean byCard = "4".equals(call.text("PayType"));
            Map<String, Object> card = byCard ? m.cardFor(call.user, order) : null;
            if (byCard && card == null) throw ApiException.fail("没有可用的服务卡");
            if (card == null) OrderMethods.payByBalance(call, Shop.money(order.get("payment")), "服务支付", Json.text(order.get("orderId")));
            else card.put("remainTimes", Shop.integer(card.get("remainTimes")) - 1);
            order.put("cardNo", card == null ? "" : card.get("cardNo"));
            boolean cardOrder = order.get("cardId") != null;
            if (cardOrder) m.claim(call.user, m.card(Json.text(order.get("cardId"))));
            m.status(order, cardOrder ? "4" : "2", cardOrder ? "已完成" : "待服务");
            return null;
        });
        server.register("api", "EasySupport.GetCustomerServiceOrderList", call -> CentreMethods.page(call, "serviceOrderList", m.ordersOf(call.requireUser(), false)));
        server.register("api", "EasySupport.SubmitCancleServiceOrder", call -> {
            Map<String, Object> order = m.order(call, call.text("OrderId"));
            if (!"1".equals(order.get("status"))) throw ApiException.fail("该订单不能取消");
            m.status(order, "3", "已取消");
            return null;
        });
        server.register("api", "EasySupport.GetCustomerServiceList", call -> CentreMethods.page(call, "customerServiceList", m.ordersOf(call.requireUser(), true)));
        server.register("api", "EasySupport.GetCustomerServiceDetail", call -> m.order(call, call.text("ServiceOrderDetailId")));
        server.register("api", "EasySupport.GetEnableReturnServiceCodeList", call -> CentreMethods.one("serviceCodeList", m.codes(m.order(call, call.text("OrderId")), "1")));
        server.register("api", "EasySupport.GetServiceRefundInfoByOrderId", call -> m.refundInfo(m.order(call, call.text("OrderId")), call.text("JsonServiceCodeId")));
        server.register("api", "EasySupport.GetServiceRefundInfoByMoneyId", call -> {
            Map<String, Object> refund = m.refund(call);
            return m.refundInfo(m.order(call, Json.text(refund.get("orderId"))), Json.text(refund.get("codeIds")));
        });
        server.register("api", "EasySupport.SubmitApplyServiceRefund", m::applyRefund);
        server.register("api", "EasySupport.SubmitModifyServiceRefund", call -> {
            Map<String, Object> refund = m.refund(call);
            if (!"1".equals(refund.get("status"))) throw ApiException.fail("该退款不能修改");
            refund.put("reason", m.reason(call.text("ReasonId")));
            refund.put("remark", call.text("Remark"));
            return null;
        });
        server.register("api", "EasySupport.SubmitCancleServiceRefund", call -> {
            Map<String, Object> refund = m.refund(call);
            if (!"1".equals(refund.get("status"))) throw ApiException.fail("该退款不能撤销");
            m.status(refund, "3", "已撤销");
            for (Map<String, Object> code : m.codes(m.order(call, Json.text(refund.get("orderId"))), "2")) {
                if (Json.text(refund.get("codeIds")).contains("\"" + code.get("serviceCodeId") + "\"")) m.status(code, "1", "待使用");
            }
            return null;
        });
        server.register("api", "EasySupport.GetServiceRefundDetail", m::refund);
        server.register("api", "EasySupport.GetCustomerServiceRefundList", call -> {
            m.order(call, call.text("OrderId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : m.refunds) if (r.get("orderId").equals(call.text("OrderId"))) rows.add(r);
            return CentreMethods.page(call, "refundList", rows);
        });
        server.register("api", "EasySupport.GetCustomCardZoneList", call -> CentreMethods.page(call, "cardList", m.list("cards")));
        server.register("api", "EasySupport.GetCardDetail", call -> m.card(call.text("CardId")));
        server.register("api", "EasySupport.GetCardCanUseServiceList", call -> {
            Map<String, Object> card = m.card(call.text("CardId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object id : (List<?>) card.get("serviceIds")) {
                Map<String, Object> row = m.row(m.service(Json.text(id)));
                row.put("times", card.get("times"));
                rows.add(row);
            }
            return CentreMethods.page(call, "serviceList", rows);
        });
        server.register("api", "EasySupport.GetStoreListByCard", call -> {
            Map<String, Object> card = m.card(call.text("CardId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> store : call.state().stores) {
                if (!((List<?>) card.get("storeIds")).contains(store.get("storeId"))) continue;
                Map<String, Object> row = CentreMethods.one("storeId", store.get("storeId"));
                row.put("storeName", store.get("storeName"));
                row.put("address", store.get("address"));
                rows.add(row);
            }
            return CentreMethods.page(call, "storeList", rows);
        });
        server.register("api", "EasySupport.SubmitBuyCard", m::buyCard);
        server.register("api", "EasySupport.GetCustomerCardList", call -> {
            State.User user = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : m.customerCards) if (Shop.integer(c.get("customerId")) == user.customerId) rows.add(m.customerCard(c));
            return CentreMethods.page(call, "cardList", rows);
        });
        server.register("api", "EasySupport.GetCustomerCardDetail", call -> m.customerCard(m.ownCard(call)));
        server.register("api", "EasySupport.GetCustomerCardConsumptionList", call -> {
            Map<String, Object> card = m.ownCard(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : m.orders) if (card.get("cardNo").equals(o.get("cardNo"))) rows.add(0, o);
            return CentreMethods.page(call, "consumptionList", rows);
        });
        return m;
    }

    /** How many cards the customer holds. */
    int cardCount(int customerId) {
        int n = 0;
        for (Map<String, Object> c : customerCards) if (Shop.integer(c.get("customerId")) == customerId) n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private List<Map<String, Object>> services(String modularId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : list("services")) if (modularId == null || modularId.equals(s.get("modularId"))) rows.add(row(s));
        return rows;
    }

    /** A service without its staff and slots. */
    private Map<String, Object> row(Map<String, Object> service) {
        Map<String, Object> row = new LinkedHashMap<>(service);
        row.remove("persons");
        row.remove("times");
        return row;
    }

    private Map<String, Object> service(String id) throws ApiException {
        for (Map<String, Object> s : list("services")) if (s.get("serviceId").equals(id)) return s;
        throw ApiException.fail("服务不存在");
    }

    private Map<String, Object> card(String id) throws ApiException {
        for (Map<String, Object> c : list("cards")) if (c.get("cardId").equals(id)) return c;
        throw ApiException.fail("服务卡不存在");
    }

    /** The next seven days from tomorrow; a day is open while one of its slots has free staff. */
    private Object dates(Call call) throws ApiException {
        call.requireUser();
        Map<String, Object> service = service(call.text("ServiceId"));
        List<Object> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
            int open = 0;
            for (Object time : (List<?>) service.get("times")) if (!freeStaff(service, date, Json.text(time)).isEmpty()) open = 1;
            Map<String, Object> row = CentreMethods.one("date", date);
            row.put("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            row.put("status", open);
            days.add(row);
        }
        return CentreMethods.one("dateList", days);
    }

    private Object times(Call call) throws ApiException {
        call.requireUser();
        Map<String, Object> service = service(call.text("ServiceId"));
        List<Object> rows = new ArrayList<>();
        for (Object time : (List<?>) service.get("times")) {
            boolean free = !freeStaff(service, call.text("Date"), Json.text(time)).isEmpty();
            Map<String, Object> row = CentreMethods.one("time", Json.text(time));
            row.put("status", free ? 1 : 2);
            row.put("statusName", free ? "可预约" : "已约满");
            rows.add(row);
        }
        return CentreMethods.one("timeList", rows);
    }

    @SuppressWarnings("unchecked")
    private Object persons(Call call) throws ApiException {
        call.requireUser();
        Map<String, Object> service = service(call.text("ServiceId"));
        List<String> free = freeStaff(service, call.text("Date"), call.text("Time"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) service.get("persons")) {
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.put("status", free.contains(Json.text(p.get("personNo"))) ? 1 : 2);
            rows.add(row);
        }
        return CentreMethods.one("servicePersionList", rows);
    }

    /** The staff of the service not booked at date and time. */
    @SuppressWarnings("unchecked")
    private List<String> freeStaff(Map<String, Object> service, String date, String time) {
        List<String> free = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) service.get("persons")) free.add(Json.text(p.get("personNo")));
        for (Map<String, Object> o : orders) {
            if (service.get("serviceId").equals(o.get("serviceId")) && o.get("reservationDate").equals(date)
                    && o.get("reservationTime").equals(time) && !"3".equals(o.get("status"))) {
                free.remove(o.get("personNo"));
            }
        }
        return free;
    }

    /**
     * Checks a booking: a listed specification, day and slot, and a free staff member (the one
     * chosen in JsonServicePersionNo, else any). Answers what it costs, with the staff member.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> check(Call call, State.User user) throws ApiException {
        Map<String, Object> service = service(call.text("ServiceId"));
        Map<String, Object> sku = null;
        for (Map<String, Object> s : (List<Map<String, Object>>) service.get("skuList")) if (s.get("skuId").equals(call.text("SkuId"))) sku = s;
        if (sku == null) throw ApiException.fail("请选择服务规格");
        List<Object> days = (List<Object>) ((Map<String, Object>) dates(call)).get("dateList");
        boolean listed = false;
        for (Object d : days) listed |= ((Map<String, Object>) d).get("date").equals(call.text("Date"));
        if (!listed || !((List<?>) service.get("times")).contains(call.text("Time"))) throw ApiException.fail("请选择预约时间");
        List<String> free = freeStaff(service, call.text("Date"), call.text("Time"));
        String person = call.text("JsonServicePersionNo").replaceAll("[\\[\\]\" ]", "");
        if (free.isEmpty()) throw ApiException.fail("该时段已约满，请选择其他时间");
        if (!person.isEmpty() && !free.contains(person)) throw ApiException.fail("该服务人员已约满");
        Map<String, Object> result = CentreMethods.one("serviceTitle", service.get("serviceTitle"));
        result.put("payment", Json.text(sku.get("price")));
        result.put("personNo", person.isEmpty() ? free.get(0) : person);
        return result;
    }

    private Object book(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> order = check(call, user);
        if (call.text("Mobile").isEmpty()) throw ApiException.fail("请输入手机号");
        boolean free = Shop.money(order.get("payment")).signum() == 0;
        order.put("orderId", "18" + (7000 + orders.size()));
        order.put("serviceOrderDetailId", order.get("orderId"));
        order.put("customerId", user.customerId);
        order.put("serviceId", call.text("ServiceId"));
        order.put("reservationDate", call.text("Date"));
        order.put("reservationTime", call.text("Time"));
        order.put("mobile", call.text("Mobile"));
        order.put("customerName", call.text("CustomerName"));
        order.put("storeName", call.state().store(user.storeId).get("storeName"));
        order.put("payMode", "0");
        status(order, free ? "2" : "1", free ? "待服务" : "待付款");
        List<Object> codes = new ArrayList<>();
        Map<String, Object> code = CentreMethods.one("serviceCodeId", order.get("orderId") + "1");
        code.put("serviceCode", String.format("%08d", Math.abs(order.get("orderId").hashCode()) % 100000000));
        code.put("serviceTitle", order.get("serviceTitle"));
        code.put("price", order.get("payment"));
        status(code, "1", "待使用");
        codes.add(code);
        order.put("serviceCode", code.get("serviceCode"));
        order.put("serviceCodeList", codes);
        orders.add(order);
        return order;
    }

    private Map<String, Object> order(Call call, String orderId) throws ApiException {
        State.User user = call.requireUser();
        for (Map<String, Object> o : orders) if (o.get("orderId").equals(orderId) && o.get("customerId").equals(user.customerId)) return o;
        throw ApiException.fail("订单不存在");
    }

    /** The customer's orders, newest first; the services list leaves out cancelled ones. */
    private List<Map<String, Object>> ordersOf(State.User user, boolean services) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (o.get("customerId").equals(user.customerId) && !(services && "3".equals(o.get("status")))) rows.add(0, o);
        }
        return rows;
    }

    private void status(Map<String, Object> row, String status, String name) {
        row.put("status", status);
        row.put("statusName", name);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> codes(Map<String, Object> order, String status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!"2".equals(order.get("status"))) return rows;
        for (Map<String, Object> c : (List<Map<String, Object>>) order.get("serviceCodeList")) if (status.equals(c.get("status"))) rows.add(c);
        return rows;
    }

    private Map<String, Object> refundInfo(Map<String, Object> order, String codeIds) {
        Map<String, Object> info = CentreMethods.one("orderId", order.get("orderId"));
        info.put("serviceTitle", order.get("serviceTitle"));
        int n = codeIds.isEmpty() ? 0 : codeIds.split(",").length;
        info.put("serviceCodeNum", n);
        info.put("refundMoney", Shop.money(order.get("payment")).multiply(java.math.BigDecimal.valueOf(n)).toPlainString());
        info.put("reasonList", seed.get("refundReasons"));
        return info;
    }

    @SuppressWarnings("unchecked")
    private String reason(String id) throws ApiException {
        for (Map<String, Object> r : list("refundReasons")) if (r.get("reasonId").equals(id)) return Json.text(r.get("reasonName"));
        throw ApiException.fail("请选择退款原因");
    }

    /** Refunds the chosen unused codes of a booked order; the codes wait while it is handled. */
    private Object applyRefund(Call call) throws ApiException {
        Map<String, Object> order = order(call, call.text("OrderId"));
        String reason = reason(call.text("ReasonId"));
        String ids = call.text("JsonServiceCodeId");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> c : codes(order, "1")) if (ids.contains("\"" + c.get("serviceCodeId") + "\"")) chosen.add(c);
        if (chosen.isEmpty()) throw ApiException.fail("请选择要退款的服务码");
        Map<String, Object> refund = CentreMethods.one("moneyId", "18" + (8000 + refunds.size()));
        refund.put("orderId", order.get("orderId"));
        refund.put("codeIds", ids);
        refund.put("refundMoney", Shop.money(order.get("payment")).multiply(java.math.BigDecimal.valueOf(chosen.size())).toPlainString());
        refund.put("reason", reason);
        refund.put("remark", call.text("Remark"));
        refund.put("customerId", order.get("customerId"));
        status(refund, "1", "退款处理中");
        for (Map<String, Object> c : chosen) status(c, "2", "退款中");
        refunds.add(refund);
        return CentreMethods.one("moneyId", refund.get("moneyId"));
    }

    private Map<String, Object> refund(Call call) throws ApiException {
        State.User user = call.requireUser();
        for (Map<String, Object> r : refunds) if (r.get("moneyId").equals(call.text("MoneyId")) && r.get("customerId").equals(user.customerId)) return r;
        throw ApiException.fail("退款记录不存在");
    }

    /** A free card is claimed at once; a paid one is an order to pay (payMode 1), whose payment gives the card. */
    private Object buyCard(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> card = card(call.text("CardId"));
        for (Map<String, Object> c : customerCards) {
            if (Shop.integer(c.get("customerId")) == user.customerId && c.get("cardId").equals(card.get("cardId"))) throw ApiException.fail("您已领取过该服务卡");
        }
        if (Shop.money(card.get("price")).signum() == 0) return claim(user, card);
        Map<String, Object> order = CentreMethods.one("orderId", "18" + (7000 + orders.size()));
        order.put("customerId", user.customerId);
        order.put("cardId", card.get("cardId"));
        order.put("serviceTitle", card.get("cardName"));
        order.put("payment", card.get("price"));
        order.put("payMode", "1");
        status(order, "1", "待付款");
        orders.add(order);
        return order;
    }

    private Object claim(State.User user, Map<String, Object> card) {
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, Shop.integer(card.get("validDays")));
        Map<String, Object> mine = CentreMethods.one("cardNo", "C18" + (100 + customerCards.size()));
        mine.put("cardId", card.get("cardId"));
        mine.put("customerId", user.customerId);
        mine.put("remainTimes", card.get("times"));
        mine.put("validDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(until.getTime()));
        customerCards.add(mine);
        return CentreMethods.one("cardNo", mine.get("cardNo"));
    }

    /** The customer's card with uses left that covers the order's service; null for none. */
    private Map<String, Object> cardFor(State.User user, Map<String, Object> order) throws ApiException {
        for (Map<String, Object> c : customerCards) {
            if (Shop.integer(c.get("customerId")) == user.customerId && Shop.integer(c.get("remainTimes")) > 0
                    && ((List<?>) card(Json.text(c.get("cardId"))).get("serviceIds")).contains(order.get("serviceId"))) return c;
        }
        return null;
    }

    private Map<String, Object> ownCard(Call call) throws ApiException {
        State.User user = call.requireUser();
        for (Map<String, Object> c : customerCards) {
            if (c.get("cardNo").equals(call.text("CardNo")) && Shop.integer(c.get("customerId")) == user.customerId) return c;
        }
        throw ApiException.fail("服务卡不存在");
    }

    private Map<String, Object> customerCard(Map<String, Object> mine) throws ApiException {
        Map<String, Object> row = new LinkedHashMap<>(card(Json.text(mine.get("cardId"))));
        row.putAll(mine);
        return row;
    }
}
