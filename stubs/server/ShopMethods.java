// Stand-in for the maker's API server (part of the server replacement): the classify tab (the
// category tree, the goods of a category, sorted and paged, and a goods' SKUs), the goods detail
// and its promotion tags, and the cart (count, list, delivery types, quantity, selection and
// amounts, promotions, delete, settle check, add).
package server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShopMethods {

    private static final SecureRandom RANDOM = new SecureRandom();

    private ShopMethods() {
    }

    static void register(Server server, final Shop shop) {
        server.register("api", "EasySupport.GetItemCategoryList", call -> categoryTree(shop));
        // the classify tab's plain category list (GoodsClassFragment) reads the same tree
        server.register("api", "EasySupport.GetCustomerProTypeList", call -> categoryTree(shop));
        server.register("api", "EasySupport.GetTakeAwayFormItemList", call -> takeAwayItems(call, shop));
        server.register("api", "EasySupport.GetShopCartCount", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("num", shop.count(call.requireUser().customerId));
            return result;
        });
        server.register("api", "EasySupport.GetNewDeliveryBusinessList", call -> deliveryTypes(call, shop));
        server.register("api", "EasySupport.GetCartItemList", call -> cartList(call, shop));
        server.register("api", "EasySupport.GetCartPromotionCount", call -> promotionCount(call, shop));
        server.register("api", "EasySupport.GetCartPromotionList", call -> promotionList(call, shop));
        server.register("api", "EasySupport.SubmitSwitchCartPromotion", call -> switchPromotion(call, shop));
        server.register("api", "EasySupport.SubmitCartItemStatistics", call -> statistics(call, shop));
        server.register("api", "EasySupport.GetCartItemCountInfo", call -> changeCount(call, shop));
        server.register("api", "EasySupport.DeleteCartItem", call -> delete(call, shop));
        server.register("api", "EasySupport.SubmitNewShoppingCartCalc", call -> settleCheck(call, shop));
        server.register("api", "EasySupport.SubmitAddShoppingCart", call -> addToCart(call, shop));
        server.register("api", "EasySupport.GetTakeAwayFormCartItemCountInfo", call -> takeAwayCount(call, shop));
        server.register("api", "EasySupport.GetItemSkuInfo", call -> skuInfo(call, shop));
        server.register("api", "EasySupport.GetUpdateItemDetail", call -> itemDetail(call, shop));
        server.register("api", "EasySupport.GetItemPromotionTagInfo", call -> promotionTags(call, shop));
    }

    // ---------------- classify ----------------

    /**
     * The tree as GoodsClassBean reads it: firstLevelList / secondLevelList / thirdLevelList.
     */
    @SuppressWarnings("unchecked")
    private static Object categoryTree(Shop shop) {
        List<Object> firsts = new ArrayList<>();
        for (Map<String, Object> first : shop.categories) {
            List<Object> seconds = new ArrayList<>();
            boolean hasThird = false;
            for (Map<String, Object> second : children(first)) {
                List<Object> thirds = new ArrayList<>();
                for (Map<String, Object> third : children(second)) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("thirdLevelId", Json.text(third.get("id")));
                    t.put("thirdLevelName", Json.text(third.get("name")));
                    thirds.add(t);
                }
                hasThird |= !thirds.isEmpty();
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("secondLevelId", Json.text(second.get("id")));
                s.put("secondLevelName", Json.text(second.get("name")));
                s.put("thirdLevelList", thirds);
                seconds.add(s);
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("firstLevelId", Json.text(first.get("id")));
            f.put("firstLevelName", Json.text(first.get("name")));
            f.put("showThree", hasThird);
            f.put("secondLevelList", seconds);
            firsts.add(f);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("firstLevelList", firsts);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> node) {
        Object children = node.get("children");
        return children instanceof List ? (List<Map<String, Object>>) children : new ArrayList<Map<String, Object>>();
    }

    /**
     * Goods of the category in JsonItemCategoryId ("0" or empty at a level means any), sorted by
     * OrderType (0 as seeded, 1 sales, 2 price; OrderTypeIndex 0 high to low, 1 low to high) and
     * cut to page PageIndex (from 1) of PageSize; total is the count before paging. Each goods
     * carries the caller's quantity in the cart as itemNum.
     */
    private static Object takeAwayItems(Call call, Shop shop) {
        String categoryJson = call.text("JsonItemCategoryId");
        String[] wanted = {categoryId(categoryJson, "FirstCategoryId"), categoryId(categoryJson, "SecondCategoryId"),
                categoryId(categoryJson, "ThirdCategoryId")};
        List<Shop.Goods> matching = new ArrayList<>();
        for (Shop.Goods goods : shop.goods) {
            boolean match = true;
            for (int level = 0; level < 3; level++) {
                if (!wanted[level].isEmpty() && !"0".equals(wanted[level]) && !wanted[level].equals(goods.categoryIds[level])) {
                    match = false;
                }
            }
            if (match) {
                matching.add(goods);
            }
        }
        int orderType = call.number("OrderType", 0);
        final boolean ascending = call.number("OrderTypeIndex", 0) == 1;
        Comparator<Shop.Goods> order = null;
        if (orderType == 1) {
            order = Comparator.comparingInt(g -> g.saleNum);
        } else if (orderType == 2) {
            order = Comparator.comparing(g -> g.price);
        }
        if (order != null) {
            matching.sort(ascending ? order : order.reversed());
        }
        int pageSize = Math.max(1, call.number("PageSize", 10));
        int pageIndex = Math.max(1, call.number("PageIndex", 1));
        int customerId = call.user == null ? -1 : call.user.customerId;
        List<Object> items = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(matching.size(), pageIndex * pageSize); i++) {
            items.add(goodsJson(shop, matching.get(i), customerId));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", matching.size());
        result.put("itemList", items);
        return result;
    }

    /**
     * The id after "key":" in the app's category JSON; the app's text is not always well formed,
     * so it is read by pattern, "" when absent.
     */
    static String categoryId(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(\\d*)").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static Map<String, Object> goodsJson(Shop shop, Shop.Goods goods, int customerId) {
        int inCart = 0;
        for (Shop.CartLine line : shop.lines(customerId)) {
            if (line.itemId.equals(goods.itemId)) {
                inCart += line.num;
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("localItemId", goods.itemId);
        item.put("title", goods.title);
        item.put("picUrl", goods.picUrl);
        item.put("price", goods.price.toPlainString());
        item.put("memberPrice", goods.memberPrice.toPlainString());
        item.put("storeCount", String.valueOf(goods.stock()));
        item.put("stockNum", String.valueOf(goods.stock()));
        item.put("saleNum", String.valueOf(goods.saleNum));
        item.put("itemNum", String.valueOf(inCart));
        item.put("isHasSku", goods.hasSku() ? "1" : "0");
        item.put("skuId", goods.hasSku() ? "" : goods.skus.get(0).skuId);
        item.put("minSaleNum", 1);
        return item;
    }

    /**
     * A goods' SKUs for the SKU sheet: one property "规格" (propId 1) whose values are the SKUs,
     * the path "1:<skuId>" of each SKU and each SKU's price and stock; delivery by express or
     * pick-up.
     */
    private static Object skuInfo(Call call, Shop shop) throws ApiException {
        Shop.Goods goods = shop.goods(call.text("ItemId"));
        if (goods == null) {
            throw ApiException.fail("商品不存在");
        }
        List<Object> values = new ArrayList<>();
        List<Object> paths = new ArrayList<>();
        List<Object> infos = new ArrayList<>();
        for (Shop.Sku sku : goods.skus) {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("valueId", sku.skuId);
            value.put("name", sku.skuName.isEmpty() ? goods.title : sku.skuName);
            value.put("storeCount", sku.stock);
            value.put("isGroupActivity", "0");
            values.add(value);
            Map<String, Object> path = new LinkedHashMap<>();
            path.put("key", "1:" + sku.skuId);
            path.put("value", sku.skuId);
            paths.add(path);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("skuId", sku.skuId);
            info.put("price", sku.price.toPlainString());
            info.put("picUrl", goods.picUrl);
            info.put("storeCount", sku.stock);
            infos.add(info);
        }
        List<Object> props = new ArrayList<>();
        if (goods.hasSku()) {
            Map<String, Object> prop = new LinkedHashMap<>();
            prop.put("propId", "1");
            prop.put("propName", "规格");
            prop.put("values", values);
            props.add(prop);
        }
        List<Object> deliveryTypes = new ArrayList<>();
        for (Map<String, Object> seed : shop.deliveryTypes) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("deliveryTypeId", Shop.integer(seed.get("deliveryTypeId")));
            type.put("deliveryTypeName", seed.get("deliveryTypeName"));
            type.put("deliveryBusinessType", seed.get("deliveryBusinessType"));
            deliveryTypes.add(type);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("localItemId", goods.itemId);
        result.put("price", goods.price.toPlainString());
        result.put("picUrl", goods.picUrl);
        result.put("storeCount", goods.stock());
        result.put("stockType", 0);
        result.put("businessType", 0);
        result.put("exchangePoint", "0");
        result.put("regionCode", call.text("RegionCode"));
        result.put("skuProps", props);
        result.put("ppathIdMap", paths);
        result.put("itemInfoList", infos);
        result.put("deliveryTypeList", deliveryTypes);
        return result;
    }

    // ---------------- goods detail ----------------

    /**
     * The product detail as ProDetailBean reads it: the seed goods with its price (a "low~high"
     * range over several SKUs), stock, sales, whether the caller has it in favourites (never in
     * the seed), the caller's store as the seller and the delivery types.
     */
    private static Object itemDetail(Call call, Shop shop) throws ApiException {
        Shop.Goods goods = shop.goods(call.text("ItemId"));
        if (goods == null) {
            throw new ApiException("003", "商品不存在", null);
        }
        BigDecimal low = null;
        BigDecimal high = null;
        for (Shop.Sku sku : goods.skus) {
            low = low == null || sku.price.compareTo(low) < 0 ? sku.price : low;
            high = high == null || sku.price.compareTo(high) > 0 ? sku.price : high;
        }
        String price = low == null || low.compareTo(high) == 0 ? goods.price.toPlainString()
                : low.toPlainString() + "~" + high.toPlainString();
        String storeId = call.user == null ? call.text("StoreId") : call.user.storeId;
        Map<String, Object> store = call.state().store(storeId);
        List<Object> pics = new ArrayList<>();
        if (!goods.picUrl.isEmpty()) {
            pics.add(goods.picUrl);
        }
        List<Object> deliveryTypes = new ArrayList<>();
        for (Map<String, Object> seed : shop.deliveryTypes) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("deliveryTypeId", Shop.integer(seed.get("deliveryTypeId")));
            type.put("deliveryTypeName", seed.get("deliveryTypeName"));
            type.put("deliveryBusinessType", seed.get("deliveryBusinessType"));
            deliveryTypes.add(type);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("localItemId", goods.itemId);
        item.put("itemType", 1);
        item.put("title", goods.title);
        item.put("picUrl", goods.picUrl);
        item.put("picsPathList", pics);
        item.put("videoUrl", "");
        item.put("price", price);
        item.put("memberPrice", goods.memberPrice.toPlainString());
        item.put("memberPriceLabel", "");
        item.put("marketPrice", goods.price.toPlainString());
        item.put("saleNum", goods.saleNum);
        item.put("storeCount", goods.stock());
        item.put("surplusNum", goods.stock());
        item.put("exchangePointNum", 0);
        item.put("hasLike", 0);
        item.put("isPreSale", 0);
        item.put("isPromotion", 0);
        item.put("isShowPackageItem", 0);
        item.put("groupActivityId", "");
        item.put("bargainId", "");
        item.put("businessName", store.get("storeName") == null ? "" : store.get("storeName"));
        item.put("brandId", "");
        item.put("brandName", "");
        item.put("belongIndustryList", new ArrayList<Object>());
        item.put("deliveryTypeList", deliveryTypes);
        item.put("itemLabelList", new ArrayList<Object>());
        item.put("itemServiceTipsList", new ArrayList<Object>());
        return item;
    }

    /**
     * The promotions the goods takes part in, as the detail's promotion row reads them; the seed
     * promotions are full reductions (tag type 3, "满减").
     */
    private static Object promotionTags(Call call, Shop shop) {
        List<Object> tags = new ArrayList<>();
        for (Shop.Promotion promotion : shop.promotionsOf(call.text("ItemId"))) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("promotionId", promotion.promotionId);
            tag.put("promotionType", "3");
            tag.put("promotionTypeName", "满减");
            tag.put("promotionContent", promotion.title);
            tags.add(tag);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("promotionTagList", tags);
        return result;
    }

    // ---------------- cart ----------------

    /**
     * The seeded delivery types; self pick-up names the caller's store.
     */
    private static Object deliveryTypes(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> store = call.state().store(user.storeId);
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> seed : shop.deliveryTypes) {
            Map<String, Object> type = new LinkedHashMap<>(seed);
            if ("3".equals(Json.text(seed.get("deliveryTypeId")))) {
                type.put("pickStoreId", store.get("storeId"));
                type.put("pickStoreName", store.get("storeName"));
            }
            types.add(type);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isSetLocationAddress", "0");
        result.put("deliveryTypeList", types);
        return result;
    }

    /**
     * The cart in two groups: goods that can be bought (trade type 0, grouped by promotion, with
     * the amounts of the checked lines) and goods that cannot (trade type 4: sold out, removed or
     * short of stock).
     */
    private static Object cartList(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> buyable = new ArrayList<>();
        List<Shop.CartLine> failed = new ArrayList<>();
        for (Shop.CartLine line : shop.lines(user.customerId)) {
            (shop.buyable(line) ? buyable : failed).add(line);
        }
        List<Object> groups = new ArrayList<>();
        if (!buyable.isEmpty()) {
            Map<String, List<Object>> byActivity = new LinkedHashMap<>();
            List<Shop.CartLine> checked = new ArrayList<>();
            for (Shop.CartLine line : buyable) {
                Shop.Promotion promotion = shop.promotionOf(line);
                String key = promotion == null ? "0" : promotion.promotionId;
                byActivity.computeIfAbsent(key, k -> new ArrayList<>()).add(lineJson(shop, line));
                if (line.selected) {
                    checked.add(line);
                }
            }
            List<Object> activities = new ArrayList<>();
            for (Map.Entry<String, List<Object>> entry : byActivity.entrySet()) {
                Map<String, Object> activity = new LinkedHashMap<>();
                activity.put("cartActivityItemTypeId", entry.getKey());
                Shop.Promotion promotion = shop.promotion(entry.getKey());
                if (promotion != null) {
                    activity.put("promotionId", promotion.promotionId);
                    activity.put("promotionType", promotion.promotionType);
                }
                activity.put("cartItemList", entry.getValue());
                activities.add(activity);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("cartItemTradeType", "0");
            group.put("cartItemTradeTypeTitle", "普通商品");
            group.put("taxTips", "");
            group.put("cartActivityItemList", activities);
            if (!checked.isEmpty()) {
                group.put("amountBean", shop.amount(checked));
            }
            groups.add(group);
        }
        if (!failed.isEmpty()) {
            List<Object> items = new ArrayList<>();
            for (Shop.CartLine line : failed) {
                items.add(lineJson(shop, line));
            }
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("cartActivityItemTypeId", "0");
            activity.put("cartItemList", items);
            List<Object> activities = new ArrayList<>();
            activities.add(activity);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("cartItemTradeType", "4");
            group.put("cartItemTradeTypeTitle", "失效商品");
            group.put("taxTips", "");
            group.put("cartActivityItemList", activities);
            groups.add(group);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isCrossBorderBusiness", 0);
        result.put("shoppingCartList", groups);
        return result;
    }

    private static Map<String, Object> lineJson(Shop shop, Shop.CartLine line) {
        Shop.Goods goods = shop.goods(line.itemId);
        Shop.Sku sku = goods == null ? null : goods.sku(line.skuId);
        Shop.Promotion promotion = shop.promotionOf(line);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemCartId", String.valueOf(line.itemCartId));
        item.put("itemId", line.itemId);
        item.put("itemTitle", goods == null ? "商品已下架" : goods.title);
        item.put("picUrl", goods == null ? "" : goods.picUrl);
        item.put("skuName", sku == null ? "" : sku.skuName);
        item.put("itemPrice", shop.price(line).toPlainString());
        item.put("itemNum", String.valueOf(line.num));
        item.put("storeCount", sku == null ? 0 : sku.stock);
        item.put("isSelected", line.selected && shop.buyable(line) ? "1" : "0");
        item.put("isPromotion", promotion == null ? "0" : "1");
        item.put("promotionTitle", promotion == null ? "" : promotion.title);
        return item;
    }

    /**
     * The caller's lines named in a comma list of cart ids (trailing commas allowed); an unknown
     * id fails.
     */
    private static List<Shop.CartLine> namedLines(Shop shop, State.User user, String ids) throws ApiException {
        List<Shop.CartLine> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Shop.CartLine line;
            try {
                line = shop.line(user.customerId, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                line = null;
            }
            if (line == null) {
                throw ApiException.fail("购物车商品不存在");
            }
            lines.add(line);
        }
        return lines;
    }

    private static Object promotionCount(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Object> counts = new ArrayList<>();
        for (Shop.CartLine line : namedLines(shop, user, call.text("ItemCartId"))) {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("itemCartId", String.valueOf(line.itemCartId));
            count.put("promotionCount", shop.promotionsOf(line.itemId).size());
            counts.add(count);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("promotionCountList", counts);
        return result;
    }

    private static Object promotionList(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> lines = namedLines(shop, user, call.text("ItemCartId"));
        if (lines.size() != 1) {
            throw ApiException.fail("请选择一件商品");
        }
        Shop.CartLine line = lines.get(0);
        Shop.Promotion current = shop.promotionOf(line);
        List<Object> list = new ArrayList<>();
        for (Shop.Promotion promotion : shop.promotionsOf(line.itemId)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("promotionId", promotion.promotionId);
            item.put("promotionType", promotion.promotionType);
            item.put("promotionTitle", promotion.title);
            item.put("isSelected", promotion == current ? "1" : "0");
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("promotionList", list);
        return result;
    }

    private static Object switchPromotion(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> lines = namedLines(shop, user, call.text("ItemCartId"));
        Shop.Promotion promotion = shop.promotion(call.text("PromotionId"));
        if (lines.size() != 1 || promotion == null || !promotion.itemIds.contains(lines.get(0).itemId)) {
            throw ApiException.fail("该商品不能参加此促销");
        }
        lines.get(0).promotionId = promotion.promotionId;
        return null;
    }

    /**
     * Checks exactly the named lines among the buyable ones and answers their amounts.
     */
    private static Object statistics(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> checked = namedLines(shop, user, call.text("shopCartSelectedItemIDs"));
        for (Shop.CartLine line : shop.lines(user.customerId)) {
            if (shop.buyable(line)) {
                line.selected = checked.contains(line);
            }
        }
        checked.removeIf(line -> !shop.buyable(line));
        return shop.amount(checked);
    }

    /**
     * Sets a line's quantity (at least 1, at most the stock) and checks it.
     */
    private static Object changeCount(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> lines = namedLines(shop, user, call.text("ItemCartId"));
        int num = call.number("ItemNum", 0);
        if (lines.size() != 1 || num < 1) {
            throw ApiException.fail("商品数量不能小于1");
        }
        Shop.CartLine line = lines.get(0);
        Shop.Goods goods = shop.goods(line.itemId);
        Shop.Sku sku = goods == null ? null : goods.sku(line.skuId);
        if (sku == null) {
            throw ApiException.fail("商品已下架");
        }
        if (num > sku.stock) {
            throw ApiException.fail("库存不足，最多可买" + sku.stock + "件");
        }
        line.num = num;
        line.selected = true;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("itemNum", line.num);
        result.put("cartNum", shop.count(user.customerId));
        return result;
    }

    private static Object delete(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> lines = namedLines(shop, user, call.text("ItemCartIds"));
        if (lines.isEmpty()) {
            throw ApiException.fail("请选择要删除的商品");
        }
        shop.cart.removeAll(lines);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("num", shop.count(user.customerId));
        return result;
    }

    /**
     * Before the order page: every selected line must still be buyable; otherwise the failure
     * carries the lines that are not (cartItemList). Success answers a one-time authToken.
     */
    private static Object settleCheck(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        List<Shop.CartLine> lines = namedLines(shop, user, call.text("selectedCartItemIds"));
        if (lines.isEmpty()) {
            throw ApiException.fail("请选择要结算的商品");
        }
        List<Object> disabled = new ArrayList<>();
        for (Shop.CartLine line : lines) {
            if (!shop.buyable(line)) {
                disabled.add(lineJson(shop, line));
            }
        }
        if (!disabled.isEmpty()) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("cartItemList", disabled);
            throw new ApiException("001", "部分商品暂不能购买", result);
        }
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("authToken", hex.toString());
        return result;
    }

    /**
     * Adds ItemCount of the SKU (SkuId; "0" or empty for goods without SKUs) within its stock.
     */
    private static Object addToCart(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        int count = Math.max(1, call.number("ItemCount", 1));
        Shop.CartLine line = addWithinStock(shop, user, call.text("ItemId"), call.text("SkuId"), count);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("itemCartId", String.valueOf(line.itemCartId));
        result.put("num", shop.count(user.customerId));
        return result;
    }

    /**
     * The take-away list's +/-: CountType 1 adds ItemNum, 0 takes it away (the line goes at 0).
     * Answers the goods' quantity in the cart (itemNum) and the cart count (cartNum).
     */
    private static Object takeAwayCount(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        String itemId = call.text("ItemId");
        int num = Math.max(1, call.number("ItemNum", 1));
        if (call.number("CountType", 1) == 1) {
            addWithinStock(shop, user, itemId, call.text("SkuId"), num);
        } else {
            Shop.Goods goods = shop.goods(itemId);
            String skuId = skuIdOf(goods, call.text("SkuId"));
            Shop.CartLine line = shop.line(user.customerId, itemId, skuId);
            if (line == null) {
                throw ApiException.fail("购物车里没有该商品");
            }
            line.num -= num;
            if (line.num <= 0) {
                shop.cart.remove(line);
            }
        }
        int inCart = 0;
        for (Shop.CartLine line : shop.lines(user.customerId)) {
            if (line.itemId.equals(itemId)) {
                inCart += line.num;
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("itemNum", inCart);
        result.put("cartNum", shop.count(user.customerId));
        return result;
    }

    private static String skuIdOf(Shop.Goods goods, String skuId) throws ApiException {
        if (goods == null) {
            throw ApiException.fail("商品不存在");
        }
        if (skuId.isEmpty() || "0".equals(skuId)) {
            if (goods.hasSku()) {
                throw ApiException.fail("请选择商品规格");
            }
            return goods.skus.get(0).skuId;
        }
        return skuId;
    }

    private static Shop.CartLine addWithinStock(Shop shop, State.User user, String itemId, String skuId, int count) throws ApiException {
        Shop.Goods goods = shop.goods(itemId);
        String id = skuIdOf(goods, skuId);
        Shop.Sku sku = goods.sku(id);
        if (sku == null) {
            throw ApiException.fail("商品规格不存在");
        }
        Shop.CartLine existing = shop.line(user.customerId, itemId, id);
        int already = existing == null ? 0 : existing.num;
        if (already + count > sku.stock) {
            throw ApiException.fail(sku.stock == 0 ? "商品已售罄" : "库存不足，最多可买" + sku.stock + "件");
        }
        return shop.add(user.customerId, itemId, id, count);
    }
}
