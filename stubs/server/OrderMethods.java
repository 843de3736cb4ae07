// Stand-in for the maker's API server (part of the server replacement): delivery addresses, the
// order check page (POST <base>h5/pay/tradeCheck, built from the settled cart lines, or buy now's
// line, and the address) and its order creation (GET <base>h5/pay/genOrder, which leads on to pay/payOrder),
// paying an order (WeChat and Alipay answer their SDK's request and pay nothing here; the balance
// takes an SMS code and the pay password), orders by status (1 waiting to pay, 3 paid, 4 sent,
// 5 received, 6 refunded, 0 cancelled) with their actions, refunds (1 refunding, 2 refunded),
// logistics by parcel, reviews, the member tab's order counters, goods by bar code and the
// stores' tables for meals; the confirm page of points goods sent by express (GET <base>h5/pay/redeemConfirm)
// and its order. Seed: orders.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.CentreMethods.one;

final class OrderMethods {

    /** The SMS code type of a balance payment. */
    static final int PAY_CODE = 12;
    private static final BigDecimal FREE_POST_FROM = new BigDecimal("99");
    private static final BigDecimal POST_FEE = new BigDecimal("8.00");

    static class Order {
        String tid;
        int customerId;
        int status;
        String created;
        Map<String, Object> address;
        String pickStore = "";
        boolean cashOnDelivery;
        BigDecimal postFee = BigDecimal.ZERO;
        BigDecimal payment = BigDecimal.ZERO;
        /** Lines: orderItemId, localItemId, title, skuName, price, num, evaluated. */
        final List<Map<String, Object>> items = new ArrayList<>();
        /** The parcels sent (expressName, expressNo, traces [time, context]); their ids are tid-index. */
        final List<Map<String, Object>> parcels = new ArrayList<>();
        Refund refund;
        /** Whether the order took its goods from stock (those made here do); a cancel gives them back. */
        boolean tookStock;
    }

    static class Refund {
        String moneyId;
        Order order;
        String reasonId;
        /** "0" asks to cancel a cash-on-delivery order; else a refund (or return) of a paid order. */
        String type = "1";
        String remark = "";
        int status;
        String created;
        BigDecimal fee;
        /** The goods sent back (orderItemId, num) of a return; null for a refund of the order. */
        List<Map<String, Object>> returned;
    }

    private final Server server;
    private final Shop shop;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    /** The settled cart lines of each authToken SubmitNewShoppingCartCalc answered, until an order takes them. */
    private final Map<String, List<Shop.CartLine>> settled = new HashMap<>();
    private int nextId = 1;

    @SuppressWarnings("unchecked")
    private OrderMethods(Server server, File dataDir, Shop shop) throws IOException {
        this.server = server;
        this.shop = shop;
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "orders.json").toPath()), StandardCharsets.UTF_8));
        for (Map<String, Object> w : list(seed.get("wallets"))) {
            State.User user = server.state().userById(Shop.integer(w.get("customerId")));
            user.balance = Shop.money(w.get("balance"));
            user.payPasswordHash = Server.md5(s(w, "payPassword"));
        }
        addresses.addAll(list(seed.get("addresses")));
        for (Map<String, Object> o : list(seed.get("orders"))) {
            Order order = new Order();
            order.tid = s(o, "tid");
            order.customerId = Shop.integer(o.get("customerId"));
            order.status = Shop.integer(o.get("status"));
            order.created = s(o, "created");
            order.pickStore = o.get("pickStoreId") == null ? "" : s(server.state().store(s(o, "pickStoreId")), "storeName");
            order.address = order.pickStore.isEmpty() ? address(order.customerId, s(o, "deliveryId")) : null;
            order.cashOnDelivery = Boolean.TRUE.equals(o.get("cashOnDelivery"));
            order.parcels.addAll(list(o.get("parcels")));
            for (Object line : (List<Object>) o.get("items")) {
                List<Object> l = (List<Object>) line;
                Shop.Goods goods = shop.goods(Json.text(l.get(0)));
                addItem(order, goods, goods.sku(Json.text(l.get(1))), Shop.integer(l.get(2)), goods.sku(Json.text(l.get(1))).price);
            }
            total(order);
            if (o.get("refund") != null) {
                List<Object> r = (List<Object>) o.get("refund");
                refund(order, Json.text(r.get(0)), Json.text(r.get(1)), "").status = Shop.integer(r.get(2));
            }
            orders.add(order);
        }
    }

    static void register(Server server, HttpServer http, File dataDir, Shop shop) throws IOException {
        OrderMethods m = new OrderMethods(server, dataDir, shop);
        server.register("api", "EasySupport.GetDeliveryDetailList", m::addressList);
        server.register("api", "EasySupport.SubmitDeliveryDetail", m::saveAddress);
        server.register("api", "EasySupport.DeleteDeliveryDetail", m::deleteAddress);
        server.register("api", "EasySupport.SubmitDefaultDelivery", m::defaultAddress);
        server.register("api", "EasySupport.SubmitSelectDeliveryAddress", m::defaultAddress);
        // the cart's delivery types with the same-city one (type 2): it goes to the selected (or
        // default) address while that lies in the store's city; a customer without an address is told to add one
        final Server.Method types = server.method("api", "EasySupport.GetNewDeliveryBusinessList");
        server.register("api", "EasySupport.GetNewDeliveryBusinessList", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) types.call(call);
            Map<String, Object> quick = new LinkedHashMap<>((Map<String, Object>) m.seed.get("quickDelivery"));
            Map<String, Object> a = m.address(call.user.customerId, "");
            if (a != null) {
                String storeCity = s(call.state().store(call.user.storeId), "cityCode");
                quick.put("addressId", a.get("deliveryId"));
                quick.put("address", addressText(a));
                quick.put("regionCode", a.get("regionCode"));
                quick.put("isInDeliveryArea", storeCity.equals(s(a, "cityCode")) ? "1" : "0");
            }
            result.put("isSetLocationAddress", a == null ? "0" : "1");
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) result.get("deliveryTypeList");
            list.add(quick);
            return result;
        });
        // the settle check's authToken names the lines the order page and the order take
        final Server.Method calc = server.method("api", "EasySupport.SubmitNewShoppingCartCalc");
        server.register("api", "EasySupport.SubmitNewShoppingCartCalc", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) calc.call(call);
            List<Shop.CartLine> lines = new ArrayList<>();
            for (String id : call.text("selectedCartItemIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    lines.add(shop.line(call.user.customerId, Integer.parseInt(id.trim())));
                }
            }
            m.settled.put(s(result, "authToken"), lines);
            return result;
        });
        server.register("api", "EasySupport.SubmitBuyItem", m::buyNow);
        server.register("api", "EasySupport.GetBusinessPayMethod", m::payMethods);
        server.register("api", "EasySupport.GetNewAccountVerifyCode", call -> {
            m.own(call, 1);
            call.state().sendCode(call.user.mobile, PAY_CODE);
            return null;
        });
        server.register("api", "EasySupport.SubmitNewPayOrderByOrderId", m::pay);
        server.register("api", "EasySupport.SubmitOrderPayCheck", call -> {
            m.own(call, 1);
            return null;
        });
        server.register("api", "EasySupport.GetWaitPayOrderInfoByOrderId", call -> m.orderJson(m.own(call, 1)));
        server.register("api", "EasySupport.GetPaySuccessInfo", call -> {
            Order order = m.order(call, call.text("OrderNo"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("payment", order.payment.toPlainString());
            result.put("orderStatusName", statusName(order));
            return result;
        });
        server.register("api", "EasySupport.GetNewCustomerAllOrderList", m::orderList);
        server.register("api", "EasySupport.GetOrderDetailByOrderId", call -> m.orderJson(m.own(call, -1)));
        server.register("api", "EasySupport.SubmitCancleOrder", call -> m.move(m.own(call, 1), 0));
        server.register("api", "EasySupport.SubmitOrderConfirmReceipt", call -> m.move(m.own(call, 4), 5));
        server.register("api", "EasySupport.GetReasonList", call -> one("reasonList", list(m.seed.get("reasons"))));
        server.register("api", "EasySupport.SubmitApplyRefund", m::applyRefund);
        server.register("api", "EasySupport.GetRefundInfoByMoneyId", call -> m.refundJson(m.refund(call, call.text("MoneyId"))));
        server.register("api", "EasySupport.GetReturnGoodsListByOrderId", call -> one("itemList", m.own(call, 5).refund == null ? m.own(call, 5).items : new ArrayList<>()));
        server.register("api", "EasySupport.GetNewCustomerRefundAccount", call -> {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("accountType", 0);
            account.put("accountAmount", m.returnFee(m.order(call, call.text("TypeId")), call.text("JsonItemInfo")).doubleValue());
            return account;
        });
        server.register("api", "EasySupport.SubmitNewApplyReturnGoods", m::applyReturn);
        server.register("api", "EasySupport.GetReturnGoodsInfoByGoodsId", call -> m.refundJson(m.refund(call, call.text("GoodsId"))));
        server.register("api", "EasySupport.GetExpressInfoByOrderId", m::express);
        server.register("api", "EasySupport.GetExpressInfoList", m::express);
        // the member tab's order counters come from the orders
        final Server.Method mine = server.method("api", "EasySupport.GetCustomerMineInfo");
        server.register("api", "EasySupport.GetCustomerMineInfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) mine.call(call);
            int[] counts = new int[7];
            int unreviewed = 0;
            int refunding = 0;
            for (Order order : m.orders) {
                if (order.customerId == call.user.customerId) {
                    counts[order.status]++;
                    refunding += order.refund != null && order.refund.status == 1 ? 1 : 0;
                    for (Map<String, Object> item : order.status == 5 ? order.items : new ArrayList<Map<String, Object>>()) {
                        unreviewed += Boolean.TRUE.equals(item.get("evaluated")) ? 0 : 1;
                    }
                }
            }
            info.put("waitBuyerPayNum", String.valueOf(counts[1]));
            info.put("waitSellerSendGoodsNum", String.valueOf(counts[3]));
            info.put("waitBuyerConfirmGoodsNum", String.valueOf(counts[4]));
            info.put("unEvaluationItemNum", String.valueOf(unreviewed));
            info.put("returnGoodsNum", String.valueOf(refunding));
            return info;
        });
        server.register("api", "EasySupport.GetItemOrderEvaluationList", m::evaluations);
        server.register("api", "EasySupport.GetItemListByBarCode", m::byBarCode);
        server.register("api", "EasySupport.GetCateringStoreList", m::cateringStores);
        server.register("api", "EasySupport.GetCateringInfoByTableQrCode", m::table);
        server.register("api", "EasySupport.SubmitItemEvaluation", m::evaluate);
        http.createContext("/h5/pay/tradeCheck", m::tradeCheck);
        http.createContext("/h5/pay/genOrder", m::genOrder);
        http.createContext("/h5/pay/redeemConfirm", m::redeemConfirm);
        http.createContext("/h5/pay/redeemOrder", m::redeemOrder);
    }

    // ---------------- addresses ----------------

    private Map<String, Object> address(int customerId, String deliveryId) {
        Map<String, Object> fallback = null;
        for (Map<String, Object> a : addresses) {
            if (Shop.integer(a.get("customerId")) == customerId) {
                if (s(a, "deliveryId").equals(deliveryId)) {
                    return a;
                }
                fallback = fallback == null || "1".equals(s(a, "isDefault")) ? a : fallback;
            }
        }
        return deliveryId.isEmpty() ? fallback : null;
    }

    private List<Map<String, Object>> addresses(int customerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : addresses) {
            if (Shop.integer(a.get("customerId")) == customerId) {
                list.add(a);
            }
        }
        return list;
    }

    /** The rows as the lists read them, with the names the edit page's AddressBean reads too. */
    private Object addressList(Call call) throws ApiException {
        List<Map<String, Object>> rows = new ArrayList<>();
        String[][] names = {{"receiverName", "name"}, {"receiverMobile", "mobile"}, {"provinceName", "province"}, {"cityName", "city"},
                {"regionName", "area"}, {"detailAdress", "address"}};
        List<Map<String, Object>> found = addresses(call.requireUser().customerId);
        found.sort((x, y) -> s(y, "isDefault").compareTo(s(x, "isDefault")));      // the default first
        for (Map<String, Object> a : found) {
            Map<String, Object> row = new LinkedHashMap<>(a);
            for (String[] n : names) {
                row.put(n[0], s(a, n[1]));
            }
            row.put("locationAdress", s(a, "province") + " " + s(a, "city") + " " + s(a, "area"));
            rows.add(row);
        }
        return PromotionMethods.page(call, "deliveryList", rows);
    }

    /** Adds (DeliveryId empty or 0) or edits an address; name, mobile, region and street are needed. */
    private Object saveAddress(Call call) throws ApiException {
        State.User user = call.requireUser();
        if (call.text("ReceiverName").isEmpty() || call.text("DetailAdress").isEmpty() || call.text("ProvinceName").isEmpty()) {
            throw ApiException.fail("请填写完整的收货信息");
        }
        if (!call.text("ReceiverMobile").matches("1\\d{10}")) {
            throw ApiException.fail("请输入正确的手机号");
        }
        String id = call.text("DeliveryId");
        Map<String, Object> a = id.isEmpty() || "0".equals(id) ? null : address(user.customerId, id);
        if (a == null) {
            if (!id.isEmpty() && !"0".equals(id)) {
                throw ApiException.fail("地址不存在");
            }
            a = new LinkedHashMap<>();
            a.put("deliveryId", "12" + (900 + nextId++));
            a.put("customerId", user.customerId);
            addresses.add(a);
        }
        String[][] keys = {{"name", "ReceiverName"}, {"mobile", "ReceiverMobile"}, {"province", "ProvinceName"}, {"city", "CityName"},
                {"area", "RegionName"}, {"address", "DetailAdress"}, {"provinceCode", "ProvinceCode"}, {"cityCode", "CityCode"},
                {"regionCode", "RegionCode"}, {"latitude", "Latitude"}, {"longitude", "Longitude"}};
        for (String[] k : keys) {
            a.put(k[0], call.text(k[1]));
        }
        a.put("isDefault", "0");
        if ("1".equals(call.text("IsDefault")) || addresses(user.customerId).size() == 1) {
            makeDefault(user.customerId, a);
        }
        return one("deliveryId", a.get("deliveryId"));
    }

    private void makeDefault(int customerId, Map<String, Object> chosen) {
        for (Map<String, Object> a : addresses(customerId)) {
            a.put("isDefault", a == chosen ? "1" : "0");
        }
    }

    private Object deleteAddress(Call call) throws ApiException {
        State.User user = call.requireUser();
        for (String id : call.text("DeliveryIds").split(",")) {
            Map<String, Object> a = address(user.customerId, id.trim());
            if (a == null) {
                throw ApiException.fail("地址不存在");
            }
            addresses.remove(a);
        }
        return null;
    }

    private Object defaultAddress(Call call) throws ApiException {
        State.User user = call.requireUser();
        String id = call.text("DeliveryId").isEmpty() ? call.text("AddressId") : call.text("DeliveryId");
        Map<String, Object> a = address(user.customerId, id);
        if (a == null) {
            throw ApiException.fail("地址不存在");
        }
        makeDefault(user.customerId, a);
        return null;
    }

    // ---------------- the order check page and the order ----------------

    /** Buy now: one line outside the cart (no cart id), settled under the answer's authToken like the cart's. */
    private Object buyNow(Call call) throws ApiException {
        State.User user = call.requireUser();
        Shop.Goods g = shop.goods(call.text("ItemId"));
        if (g == null) {
            throw ApiException.fail("商品不存在");
        }
        Shop.CartLine line = new Shop.CartLine();
        line.customerId = user.customerId;
        line.itemId = g.itemId;
        line.skuId = call.text("SkuId").isEmpty() && !g.hasSku() ? g.skus.get(0).skuId : call.text("SkuId");
        line.num = call.number("ItemCount", 1);
        Shop.Sku sku = g.sku(line.skuId);
        if (sku == null) {
            throw ApiException.fail("请选择商品规格");
        }
        if (!shop.buyable(line)) {
            throw new ApiException("004", sku.stock == 0 ? "商品已售罄" : "库存不足，最多可买" + sku.stock + "件");
        }
        String token = "12buy" + nextId++;
        settled.put(token, new ArrayList<>(Collections.singletonList(line)));
        return "tmallShopId=" + Json.text(call.state().business.get("businessId")) + "&storeId=" + user.storeId
                + "&itemId=" + g.itemId + "&skuId=" + line.skuId + "&itemCount=" + line.num + "&authToken=" + token;
    }

    private void tradeCheck(HttpExchange exchange) throws IOException {
        Map<String, String> form = H5Methods.query(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
        form.putAll(H5Methods.query(exchange.getRequestURI().getRawQuery()));
        StringBuilder body = new StringBuilder();
        int status = 200;
        synchronized (server.state()) {
            List<Shop.CartLine> lines = settled.get(form.get("authToken"));
            if (lines == null || lines.isEmpty()) {
                status = 400;
                body.append("<p>订单信息已失效，请回到购物车重新结算</p>\n");
            } else {
                int customerId = lines.get(0).customerId;
                boolean pickUp = "3".equals(form.get("shopCartType"));
                Map<String, Object> a = pickUp ? null : address(customerId, form.containsKey("addressId") ? form.get("addressId") : "");
                Map<String, Object> amount = shop.amount(lines);
                for (Shop.CartLine line : lines) {
                    body.append("<p>").append(escape(shop.goods(line.itemId).title)).append(" ¥").append(shop.price(line).toPlainString())
                            .append(" x").append(line.num).append("</p>\n");
                }
                BigDecimal total = new BigDecimal(s(amount, "totalAmount"));
                BigDecimal post = postFee(total, pickUp);
                body.append("<p>商品金额：¥").append(amount.get("itemTotalAmount")).append("</p>\n<p>优惠：-¥").append(amount.get("saveAmount"))
                        .append("</p>\n<p>运费：¥").append(post.toPlainString()).append("</p>\n<p>应付：¥").append(total.add(post).toPlainString()).append("</p>\n");
                if (pickUp) {
                    body.append("<p>门店自提：").append(escape(s(server.state().store(form.get("pickUpStoreId")), "storeName"))).append("</p>\n");
                } else if (a == null) {
                    body.append("<p>请先添加收货地址</p>\n");
                }
                if (a != null) {
                    body.append("<p>收货人：").append(escape(s(a, "name") + " " + s(a, "mobile"))).append("</p>\n<p>")
                            .append(escape(addressText(a))).append("</p>\n");
                }
                if (pickUp || a != null) {
                    body.append("<p><a href=\"").append(server.url()).append("h5/pay/genOrder?authToken=").append(form.get("authToken"))
                            .append(pickUp ? "&pickUpStoreId=" + escape(form.get("pickUpStoreId")) : "&addressId=" + s(a, "deliveryId"))
                            .append("\">提交订单</a></p>\n");
                }
            }
        }
        send(exchange, status, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>确认订单</title></head>\n<body><h3>确认订单</h3>\n"
                + body + "<input type=\"hidden\" id=\"hidAppTitle\" value=\"确认订单\">\n</body></html>\n");
    }

    /** Creates the order of the settled lines (taking them from the cart and their stock) and leads on to its payment. */
    private void genOrder(HttpExchange exchange) throws IOException {
        Map<String, String> query = H5Methods.query(exchange.getRequestURI().getRawQuery());
        String tid = null;
        synchronized (server.state()) {
            List<Shop.CartLine> lines = settled.remove(query.get("authToken"));
            boolean pickUp = query.containsKey("pickUpStoreId");
            Map<String, Object> a = lines == null || pickUp ? null : address(lines.get(0).customerId, query.containsKey("addressId") ? query.get("addressId") : "");
            boolean inStock = lines != null;
            for (int i = 0; inStock && i < lines.size(); i++) {
                inStock = (lines.get(i).itemCartId == 0 || shop.cart.contains(lines.get(i))) && shop.buyable(lines.get(i));
            }
            if (inStock && (pickUp || a != null)) {
                Order order = new Order();
                order.tid = "12" + (10000 + nextId++);
                order.customerId = lines.get(0).customerId;
                order.status = 1;
                order.created = now();
                order.address = a;
                order.pickStore = pickUp ? s(server.state().store(query.get("pickUpStoreId")), "storeName") : "";
                Map<String, Object> amount = shop.amount(lines);
                for (Shop.CartLine line : lines) {
                    Shop.Goods goods = shop.goods(line.itemId);
                    addItem(order, goods, goods.sku(line.skuId), line.num, shop.price(line));
                    goods.sku(line.skuId).stock -= line.num;
                }
                shop.cart.removeAll(lines);
                BigDecimal total = new BigDecimal(s(amount, "totalAmount"));
                order.postFee = postFee(total, pickUp);
                order.payment = total.add(order.postFee);
                order.tookStock = true;
                orders.add(order);
                tid = order.tid;
            }
        }
        if (tid == null) {
            send(exchange, 400, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>提交失败</title></head>\n"
                    + "<body><p>订单已提交或商品库存不足，请回到购物车重新结算</p></body></html>\n");
            return;
        }
        exchange.getResponseHeaders().set("Location", server.url() + "h5/pay/payOrder?tradeId=" + tid + "&tradeNo=" + tid);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    // ---------------- points goods sent by express (pay/redeemConfirm) ----------------

    /** The customer (easyAgentId), the points exchange entry of couponId (as GetCouponInfo answers it) and its goods' SKU. */
    private Map<String, Object> redeemInfo(Map<String, String> q) throws ApiException {
        State.User user = server.state().userById(Shop.integer(q.get("easyAgentId")));
        if (user == null) {
            throw new ApiException("002", "请先登录");
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("CouponId", q.get("couponId"));
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) server.method("api", "EasySupport.GetCouponInfo")
                .call(new Call(server, "EasySupport.GetCouponInfo", params, user, ""));
        Shop.Goods g = shop.goods(s(info, "localItemId"));
        Shop.Sku sku = g == null ? null : g.sku(q.containsKey("skuId") ? q.get("skuId") : "");
        if (sku == null || sku.stock < 1) {
            throw ApiException.fail(sku == null ? "请选择商品规格" : "商品库存不足");
        }
        info.put("user", user);
        info.put("goods", g);
        info.put("sku", sku);
        return info;
    }

    /** The confirm page: the goods, its points, the customer's points and address, and the link that exchanges. */
    private void redeemConfirm(HttpExchange exchange) throws IOException {
        Map<String, String> q = H5Methods.query(exchange.getRequestURI().getRawQuery());
        StringBuilder body = new StringBuilder();
        int status = 200;
        synchronized (server.state()) {
            try {
                Map<String, Object> info = redeemInfo(q);
                State.User user = (State.User) info.get("user");
                Shop.Sku sku = (Shop.Sku) info.get("sku");
                Map<String, Object> a = address(user.customerId, "");
                body.append("<p>").append(escape(((Shop.Goods) info.get("goods")).title + " " + sku.skuName)).append(" x1</p>\n<p>所需积分：")
                        .append(s(info, "exchangePointNum")).append("</p>\n<p>可用积分：").append(user.pointNum).append("</p>\n");
                if (a == null) {
                    body.append("<p>请先添加收货地址</p>\n");
                } else {
                    body.append("<p>收货人：").append(escape(s(a, "name") + " " + s(a, "mobile"))).append("</p>\n<p>").append(escape(addressText(a)))
                            .append("</p>\n<p><a href=\"").append(server.url()).append("h5/pay/redeemOrder?couponId=").append(escape(q.get("couponId")))
                            .append("&amp;skuId=").append(sku.skuId).append("&amp;addressId=").append(s(a, "deliveryId"))
                            .append("&amp;easyAgentId=").append(user.customerId).append("\">确认兑换</a></p>\n");
                }
            } catch (ApiException e) {
                status = 400;
                body.append("<p>").append(escape(e.getMessage())).append("</p>\n");
            }
        }
        send(exchange, status, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>确认兑换</title></head>\n<body><h3>确认兑换</h3>\n"
                + body + "<input type=\"hidden\" id=\"hidAppTitle\" value=\"确认兑换\">\n</body></html>\n");
    }

    /**
     * Exchanges the points (SubmitPointExchane, by express: no coupon for a store) and makes the
     * goods' order, paid, to be sent to the address; leads on to pay/paySuccess, which the app
     * opens as the order.
     */
    private void redeemOrder(HttpExchange exchange) throws IOException {
        Map<String, String> q = H5Methods.query(exchange.getRequestURI().getRawQuery());
        String tid = null;
        String error = null;
        synchronized (server.state()) {
            try {
                Map<String, Object> info = redeemInfo(q);
                State.User user = (State.User) info.get("user");
                Shop.Sku sku = (Shop.Sku) info.get("sku");
                Map<String, Object> a = address(user.customerId, q.containsKey("addressId") ? q.get("addressId") : "");
                if (a == null) {
                    throw ApiException.fail("请先添加收货地址");
                }
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("ExchageId", info.get("recordId"));
                params.put("ExchageMethod", 1);
                server.method("api", "EasySupport.SubmitPointExchane").call(new Call(server, "EasySupport.SubmitPointExchane", params, user, ""));
                Order order = new Order();
                order.tid = "12" + (10000 + nextId++);
                order.customerId = user.customerId;
                order.status = 3;
                order.created = now();
                order.address = a;
                addItem(order, (Shop.Goods) info.get("goods"), sku, 1, BigDecimal.ZERO);
                sku.stock--;
                order.tookStock = true;
                orders.add(order);
                tid = order.tid;
            } catch (ApiException e) {
                error = e.getMessage();
            }
        }
        if (tid == null) {
            send(exchange, 400, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>兑换失败</title></head>\n<body><p>"
                    + escape(error) + "</p></body></html>\n");
            return;
        }
        exchange.getResponseHeaders().set("Location", server.url() + "h5/pay/paySuccess?tradeId=" + tid + "&tradeNo=" + tid);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static BigDecimal postFee(BigDecimal total, boolean pickUp) {
        return pickUp || total.compareTo(FREE_POST_FROM) >= 0 ? new BigDecimal("0.00") : POST_FEE;
    }

    private void addItem(Order order, Shop.Goods goods, Shop.Sku sku, int num, BigDecimal price) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderItemId", order.tid + order.items.size());
        item.put("localItemId", goods.itemId);
        item.put("title", goods.title);
        item.put("picUrl", goods.picUrl);
        item.put("skuId", sku.skuId);
        item.put("skuName", sku.skuName);
        item.put("price", price.toPlainString());
        item.put("productPrice", price.toPlainString());
        item.put("num", num);
        item.put("evaluated", false);
        order.items.add(item);
    }

    private static void total(Order order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> item : order.items) {
            sum = sum.add(new BigDecimal(s(item, "price")).multiply(BigDecimal.valueOf(Shop.integer(item.get("num")))));
        }
        order.postFee = postFee(sum, !order.pickStore.isEmpty());
        order.payment = sum.add(order.postFee);
    }

    // ---------------- pay ----------------

    /** The caller's order named by OrderId (or OrderNo); status >= 0 also requires that status. */
    private Order own(Call call, int status) throws ApiException {
        Order order = order(call, call.text("OrderId").isEmpty() ? call.text("OrderNo") : call.text("OrderId"));
        if (status >= 0 && order.status != status) {
            throw ApiException.fail(status == 1 ? "订单" + statusName(order) + "，无需支付" : "订单" + statusName(order) + "，不能进行此操作");
        }
        return order;
    }

    private Order order(Call call, String tid) throws ApiException {
        State.User user = call.requireUser();
        for (Order order : orders) {
            if (order.tid.equals(tid) && order.customerId == user.customerId) {
                return order;
            }
        }
        throw ApiException.fail("订单不存在");
    }

    private Object payMethods(Call call) throws ApiException {
        Order order = own(call, 1);
        List<Object> methods = new ArrayList<>();
        String[] titles = {"微信支付", "支付宝支付", "余额支付（可用¥" + call.user.balance.toPlainString() + "）"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> method = new LinkedHashMap<>();
            method.put("payMethod", i + 1);
            method.put("title", titles[i]);
            methods.add(method);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("payment", order.payment.toPlainString());
        result.put("supportPayMethodList", methods);
        return result;
    }

    /**
     * PayType 1 answers WeChat's pay request and 2 Alipay's order (neither pays here); 3 pays from
     * the balance with the SMS code sent for it and the pay password.
     */
    private Object pay(Call call) throws ApiException {
        Order order = own(call, 1);
        Map<String, Object> result = new LinkedHashMap<>();
        int payType = call.number("PayType", 0);
        // Unlike a real WeChat Pay request, whose prepay id comes from WeChat Pay's unified order
        // API and whose sign uses the merchant key, these values are built here from the order
        // number alone. Nothing here changes the order's status, so it stays at 1 (waiting to
        // pay); only PayType 3 moves it to 3.
        if (payType == 1) {
            result.put("partnerId", "zalletix");
            result.put("prepayId", "wx" + order.tid);
            result.put("nonceStr", order.tid);
            result.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            result.put("sign", Server.md5(order.tid));
        } else if (payType == 2) {
            result.put("orderInfo", "out_trade_no=" + order.tid + "&total_amount=" + order.payment.toPlainString());
        } else if (payType == 3) {
            payByBalance(call, order.payment, "订单支付", order.tid);
            order.status = 3;
        } else {
            throw ApiException.fail("请选择支付方式");
        }
        return result;
    }

    /** Takes money from the caller's balance with the SMS code sent for it (VerifyCode) and the pay password. */
    static void payByBalance(Call call, BigDecimal money, String title, String tradeNo) throws ApiException {
        State.User user = call.user;
        if (call.text("VerifyCode").isEmpty() || !call.text("VerifyCode").equals(call.state().pendingCode(user.mobile))) {
            throw ApiException.fail("验证码错误或已失效");
        }
        user.checkPayPassword(call.text("AccountBalancePwd"));
        user.changeBalance(money.negate(), "pay", title, tradeNo);
        call.state().useCode(user.mobile, PAY_CODE, call.text("VerifyCode"));
    }

    // ---------------- orders ----------------

    /** DataType 0 all, 1 waiting to pay, 2 paid, 3 sent, 4 received; 5 the refunds. */
    private Object orderList(Call call) throws ApiException {
        State.User user = call.requireUser();
        int type = call.number("DataType", 0);
        int[] statuses = {-1, 1, 3, 4, 5};
        List<Object> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.customerId != user.customerId) {
                continue;
            }
            if (type == 5 ? order.refund != null : type < 0 || type > 4 || statuses[type] < 0 || statuses[type] == order.status) {
                rows.add(type == 5 ? refundJson(order.refund) : orderJson(order));
            }
        }
        return PromotionMethods.page(call, "orderList", rows);
    }

    private static String statusName(Order order) {
        if (order.refund != null && order.refund.status == 1) {
            return "0".equals(order.refund.type) ? "取消审核中" : "退款中";
        }
        switch (order.status) {
            case 1:
                return "待付款";
            case 3:
                return order.cashOnDelivery ? "待发货（货到付款）" : "待发货";
            case 4:
                return "已发货";
            case 5:
                return "交易成功";
            case 6:
                return "已退款";
            default:
                return "已取消";
        }
    }

    private Map<String, Object> orderJson(Order order) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("tid", order.tid);
        o.put("taobaoTradeId", order.tid);
        o.put("orderStatus", order.status);
        o.put("orderStatusName", statusName(order));
        o.put("created", order.created);
        o.put("payment", order.payment.toPlainString());
        o.put("postFee", order.postFee.toPlainString());
        o.put("itemList", order.items);
        o.put("refundStatus", order.refund == null ? -1 : order.refund.status);
        o.put("moneyId", order.refund == null ? "" : order.refund.moneyId);
        List<Object> parcels = new ArrayList<>();
        for (int i = 0; i < order.parcels.size(); i++) {
            parcels.add(order.tid + "-" + i);
        }
        o.put("logisticIds", parcels);
        o.put("cashOnDelivery", order.cashOnDelivery);
        o.put("storePicked", !order.pickStore.isEmpty());
        o.put("tradeStoreName", order.pickStore);
        o.put("deliveryType", order.pickStore.isEmpty() ? 1 : 3);
        o.put("receiverName", order.address == null ? "" : s(order.address, "name"));
        o.put("receiverMobile", order.address == null ? "" : s(order.address, "mobile"));
        o.put("receiverAddress", order.address == null ? "门店自提：" + order.pickStore : addressText(order.address));
        return o;
    }

    /** Moves the order to status (cancel, confirm receipt); a cancelled order's goods go back to stock. */
    private Object move(Order order, int status) {
        for (int i = 0; status == 0 && order.tookStock && i < order.items.size(); i++) {
            Map<String, Object> item = order.items.get(i);
            shop.goods(s(item, "localItemId")).sku(s(item, "skuId")).stock += Shop.integer(item.get("num"));
        }
        order.status = status;
        return null;
    }

    // ---------------- refunds and logistics ----------------

    private Refund refund(Order order, String moneyId, String reasonId, String remark) {
        Refund refund = new Refund();
        refund.moneyId = moneyId;
        refund.order = order;
        refund.reasonId = reasonId;
        refund.remark = remark;
        refund.status = 1;
        refund.created = order.created;
        refund.fee = order.payment;
        order.refund = refund;
        return refund;
    }

    /** A paid order not yet sent (or a cash-on-delivery one) can be refunded once, while no refund runs. */
    private Object applyRefund(Call call) throws ApiException {
        Order order = own(call, call.method.endsWith("ReturnGoods") ? 5 : 3);
        if (order.refund != null) {
            throw ApiException.fail("该订单已申请过售后");
        }
        Map<String, Object> reason = null;
        for (Map<String, Object> r : list(seed.get("reasons"))) {
            reason = s(r, "reasonId").equals(call.text("ReasonId")) ? r : reason;
        }
        if (reason == null) {
            throw ApiException.fail("请选择原因");
        }
        Refund refund = refund(order, order.tid, call.text("ReasonId"), call.text("ReasonRemark"));
        refund.created = now();
        refund.type = "0".equals(call.text("RefundType")) ? "0" : "1";
        return one("moneyId", refund.moneyId);
    }

    private Map<String, Object> item(Order order, String orderItemId) {
        for (Map<String, Object> item : order.items) {
            if (s(item, "orderItemId").equals(orderItemId)) {
                return item;
            }
        }
        return null;
    }

    /** The money of the goods in JsonItemInfo ([{OrderItemId, Num}]); an unknown line or a number beyond the bought one fails. */
    @SuppressWarnings("unchecked")
    private BigDecimal returnFee(Order order, String json) throws ApiException {
        Object parsed;
        try {
            parsed = Json.parse(json);
        } catch (IllegalArgumentException e) {
            parsed = null;
        }
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) {
            throw ApiException.fail("请选择要退货的商品");
        }
        BigDecimal fee = BigDecimal.ZERO;
        for (Map<String, Object> line : (List<Map<String, Object>>) parsed) {
            Map<String, Object> item = item(order, s(line, "OrderItemId"));
            int num = Shop.integer(line.get("Num"));
            if (item == null || num < 1 || num > Shop.integer(item.get("num"))) {
                throw ApiException.fail("退货商品有误");
            }
            fee = fee.add(new BigDecimal(s(item, "price")).multiply(BigDecimal.valueOf(num)));
        }
        return fee;
    }

    /** A received order's goods can be returned once, with a reason. */
    @SuppressWarnings("unchecked")
    private Object applyReturn(Call call) throws ApiException {
        Order order = own(call, 5);
        BigDecimal fee = returnFee(order, call.text("JsonItemInfo"));
        if (order.refund != null) {
            throw ApiException.fail("该订单已申请过售后");
        }
        Object refunds = applyRefund(call);
        order.refund.fee = fee;
        order.refund.returned = (List<Map<String, Object>>) Json.parse(call.text("JsonItemInfo"));
        return refunds;
    }

    private Refund refund(Call call, String moneyId) throws ApiException {
        State.User user = call.requireUser();
        for (Order order : orders) {
            if (order.refund != null && order.refund.moneyId.equals(moneyId) && order.customerId == user.customerId) {
                return order.refund;
            }
        }
        throw ApiException.fail("售后单不存在");
    }

    private Map<String, Object> refundJson(Refund refund) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("moneyId", refund.moneyId);
        r.put("tid", refund.order.tid);
        r.put("refundStatus", refund.status);
        r.put("refundType", refund.type);
        r.put("refundStatusName", "0".equals(refund.type) ? (refund.status == 2 ? "已取消" : "取消审核中")
                : refund.status == 2 ? "退款成功" : refund.returned == null ? "退款中" : "退货退款中");
        r.put("returnStatusName", r.get("refundStatusName"));
        r.put("refundFee", refund.fee.toPlainString());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; refund.returned != null && i < refund.returned.size(); i++) {
            Map<String, Object> item = item(refund.order, s(refund.returned.get(i), "OrderItemId"));
            titles.append(i > 0 ? "、" : "").append(s(item, "title")).append(" x").append(s(refund.returned.get(i), "Num"));
        }
        r.put("itemTitle", titles.toString());
        r.put("returnAddress", s(server.state().store(""), "storeName") + " 售后组");
        for (Map<String, Object> reason : list(seed.get("reasons"))) {
            if (s(reason, "reasonId").equals(refund.reasonId)) {
                r.put("reasonName", reason.get("reasonName"));
            }
        }
        r.put("reasonRemark", refund.remark);
        r.put("refundAccount", refund.order.cashOnDelivery ? "货到付款，无需退款" : "原路退回");
        r.put("created", refund.created);
        return r;
    }

    /** A parcel (PackageId, else the first) of a sent (or received) order, newest trace first. */
    private Object express(Call call) throws ApiException {
        Order order = own(call, -1);
        String id = call.text("PackageId");
        int index = id.startsWith(order.tid + "-") ? Shop.integer(id.substring(order.tid.length() + 1)) : 0;
        if (index >= order.parcels.size()) {
            throw ApiException.fail("订单还未发货，暂无物流信息");
        }
        Map<String, Object> express = order.parcels.get(index);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("expressName", express.get("expressName"));
        result.put("expressNo", express.get("expressNo"));
        result.put("expressStatusName", order.status == 4 ? "运输中" : "已签收");
        List<Object> traces = new ArrayList<>();
        for (Object t : (List<?>) express.get("traces")) {
            List<?> trace = (List<?>) t;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("time", trace.get(0));
            row.put("context", trace.get(1));
            traces.add(row);
        }
        result.put("expressInfoList", traces);
        return result;
    }

    // ---------------- scan to buy and to order a meal ----------------

    /** The goods of a bar code (seed barCodes). */
    @SuppressWarnings("unchecked")
    private Object byBarCode(Call call) throws ApiException {
        call.requireUser();
        Shop.Goods goods = shop.goods(s((Map<String, Object>) seed.get("barCodes"), call.text("BarCode")));
        List<Object> items = new ArrayList<>();
        if (goods != null) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemId", goods.itemId);
            item.put("title", goods.title);
            item.put("price", goods.price.toPlainString());
            item.put("skuName", goods.skus.get(0).skuName);
            items.add(item);
        }
        return one("itemList", items);
    }

    /** The stores with tables, nearest first, with their distance from Longitude/Latitude. */
    private Object cateringStores(Call call) throws ApiException {
        call.requireUser();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> store : call.state().stores) {
            boolean tables = false;
            for (Map<String, Object> t : list(seed.get("tables"))) {
                tables |= s(t, "storeId").equals(s(store, "storeId"));
            }
            if (tables) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("storeId", store.get("storeId"));
                row.put("storeName", store.get("storeName"));
                row.put("address", store.get("address"));
                double dx = (Double.parseDouble(s(store, "longitude")) - number(call.text("Longitude"))) * 101;
                double dy = (Double.parseDouble(s(store, "latitude")) - number(call.text("Latitude"))) * 111;
                row.put("distance", String.format("%.1fkm", Math.sqrt(dx * dx + dy * dy)));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Double.compare(number(s(a, "distance").replace("km", "")), number(s(b, "distance").replace("km", ""))));
        return PromotionMethods.page(call, "storeList", rows);
    }

    private Object table(Call call) throws ApiException {
        call.requireUser();
        for (Map<String, Object> t : list(seed.get("tables"))) {
            if (s(t, "storeId").equals(call.text("StoreNo")) && s(t, "tableNo").equalsIgnoreCase(call.text("TableNo"))) {
                Map<String, Object> result = new LinkedHashMap<>(t);
                result.put("storeName", call.state().store(call.text("StoreNo")).get("storeName"));
                return result;
            }
        }
        throw ApiException.fail("没有找到该餐桌，请核对餐桌号");
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------- reviews ----------------

    /** The goods of the caller's received orders, waiting for a review or reviewed, newest order first. */
    private Object evaluations(Call call) throws ApiException {
        State.User user = call.requireUser();
        List<Object> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            for (int j = 0; order.customerId == user.customerId && order.status == 5 && j < order.items.size(); j++) {
                Map<String, Object> row = new LinkedHashMap<>(order.items.get(j));
                row.put("itemOrderId", row.get("orderItemId"));
                row.put("evaluationStatusName", Boolean.TRUE.equals(row.get("evaluated")) ? "已评价：" + s(row, "evaluationContent") : "待评价");
                rows.add(row);
            }
        }
        return PromotionMethods.page(call, "evaluationList", rows);
    }

    /** Reviews a goods of a received order once. */
    private Object evaluate(Call call) throws ApiException {
        State.User user = call.requireUser();
        for (Order order : orders) {
            Map<String, Object> item = order.customerId == user.customerId && order.status == 5 ? item(order, call.text("ItemOrderId")) : null;
            if (item != null && s(item, "localItemId").equals(call.text("LocalItemId"))) {
                if (Boolean.TRUE.equals(item.get("evaluated"))) {
                    throw ApiException.fail("您已评价过该商品");
                }
                item.put("evaluated", true);
                item.put("evaluationContent", call.text("EvaluationContent"));
                item.put("picUrls", call.text("PicUrls"));
                return null;
            }
        }
        throw ApiException.fail("只能评价已收货订单的商品");
    }

    // ---------------- helpers ----------------

    private static String addressText(Map<String, Object> a) {
        return s(a, "province") + s(a, "city") + s(a, "area") + s(a, "address");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<Map<String, Object>>();
    }

    private static String s(Map<String, Object> map, String key) {
        return map == null || map.get(key) == null ? "" : Json.text(map.get(key));
    }


    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
