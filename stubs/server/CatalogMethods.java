// Stand-in for the maker's API server (part of the server replacement): the catalog's lists
// (goods by category and brand for the classify tab and category screens, the brand filter,
// brands, suppliers, country pavilions, quick delivery and next-day goods), the promotion pages
// (full cut, discount, N for X, gifts, packages into the cart), a store's own category menu, and
// the goods detail's actions (favourites, listed with the brands collected in the member centre's
// collection; the goods' coupons to claim, evaluations, packages; buy now is OrderMethods').
// Seed: catalog.json; goods come from Shop, coupons from PromotionMethods.
package server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.CentreMethods.one;

final class CatalogMethods {

    private final Map<String, Object> seed;
    private final Shop shop;
    private final PromotionMethods coupons;
    /** Each customer's favourite goods ids (and brands, as "brand:" + id). */
    private final Map<Integer, Set<String>> favourites = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private CatalogMethods(File dataDir, Shop shop, PromotionMethods coupons) throws IOException {
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "catalog.json").toPath()), StandardCharsets.UTF_8));
        this.shop = shop;
        this.coupons = coupons;
    }

    static void register(Server server, File dataDir, Shop shop, PromotionMethods coupons) throws IOException {
        CatalogMethods m = new CatalogMethods(dataDir, shop, coupons);
        String url = server.url();
        server.register("api", "EasySupport.GetNewCustomerProductList", call -> m.goodsPage(call, m.byCategory(call.text("TypeId")), ""));
        // the category screens send no key word (the search's own lists do)
        final Server.Method search = server.method("api", "EasySupport.GetNewSearchProductListByKeyword");
        server.register("api", "EasySupport.GetNewSearchProductListByKeyword", call -> search != null && !call.text("KeyWord").isEmpty()
                ? search.call(call) : m.goodsPage(call, m.filtered(call, m.withWord(call.text("KeyWord"))), ""));
        server.register("api", "EasySupport.GetItemBrandFilterList", m::brandFilter);
        server.register("api", "EasySupport.GetBrandItemList", call -> m.goodsPage(call, m.filtered(call, m.idsOf("brands", "brandId", call.text("BrandId"))), ""));
        server.register("api", "EasySupport.GetCountryItemList", call -> m.goodsPage(call, m.idsOf("countries", "countryId", call.text("CountryId")), ""));
        server.register("api", "EasySupport.GetSupplierList", call -> one("supplierList", m.list("suppliers")));
        server.register("api", "EasySupport.GetSupplierItemList", call -> m.goodsPage(call, m.filtered(call, m.idsOf("suppliers", "supplierId", call.text("SupplierId"))), ""));
        server.register("api", "EasySupport.GetQuickDeliveryItemList", call -> m.goodsPage(call, m.filtered(call, m.ids(m.seed.get("quickDeliveryItemIds"))), ""));
        server.register("api", "EasySupport.GetNextDayServiceItemList", call -> m.goodsPage(call, m.filtered(call, m.ids(m.seed.get("nextDayItemIds"))), ""));
        server.register("api", "EasySupport.GetTakeAwayFormItemListByKeyWord", call -> m.goodsPage(call, m.onMenu(call, m.withWord(call.text("KeyWord"))), ""));
        server.register("api", "EasySupport.GetFullReduceItemList", m::fullReduceItems);
        server.register("api", "EasySupport.GetPromotionItemList", m::promotionItems);
        server.register("api", "EasySupport.GetItemInfo", m::giftInfo);
        final Server.Method tags = server.method("api", "EasySupport.GetItemPromotionTagInfo");
        server.register("api", "EasySupport.GetItemPromotionTagInfo", call -> m.promotionTags(call, tags.call(call)));
        final Server.Method tree = server.method("api", "EasySupport.GetItemCategoryList");
        server.register("api", "EasySupport.GetItemCategoryList", call -> m.storeMenu(call, tree.call(call)));
        server.register("api", "EasySupport.SubmitNewCustomerFavor", m::favour);
        // the collection's goods and brands: what the customer collected
        server.register("api", "EasySupport.GetNewCustomerFavorList", call -> {
            Map<String, Object> result = m.goodsPage(call, m.ids(new ArrayList<>(m.mine(call))), "");
            result.put("favorList", result.remove("itemList"));
            return result;
        });
        server.register("api", "EasySupport.SubmitBrandFavor", call -> {
            for (Map<String, Object> b : m.list("brands")) {
                if (Json.text(b.get("brandId")).equals(call.text("BrandId"))) {
                    return m.toggle(call, "brand:" + call.text("BrandId"), "品牌");
                }
            }
            throw ApiException.fail("品牌不存在");
        });
        server.register("api", "EasySupport.GetBrandFavorList", call -> {
            Set<String> mine = m.mine(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : m.list("brands")) {
                if (mine.contains("brand:" + b.get("brandId"))) {
                    rows.add(b);
                }
            }
            return CentreMethods.page(call, "brandList", rows);
        });
        final Server.Method detail = server.method("api", "EasySupport.GetUpdateItemDetail");
        server.register("api", "EasySupport.GetUpdateItemDetail", call -> m.detail(call, detail.call(call)));
        server.register("api", "EasySupport.GetItemCouponList", m::itemCoupons);
        server.register("api", "EasySupport.SubmitItemCoupon", m::claimCoupon);
        server.register("api", "EasySupport.GetItemEvaluationInfo", m::evaluationInfo);
        server.register("api", "EasySupport.GetItemEvaluationList", call -> m.evaluationList(call, url));
        server.register("api", "EasySupport.GetItemPackageInfo", call -> one("packageNum", m.packagesOf(call.text("ItemId")).size()));
        server.register("api", "EasySupport.GetItemPackageList", call -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : m.packagesOf(call.text("ItemId"))) {
                list.add(m.packageJson(p));
            }
            return one("packageList", list);
        });
        server.register("api", "EasySupport.GetPackageItemList", call -> m.packageJson(m.pack(call.text("PackageId"))));
        server.register("api", "EasySupport.SubmitBuyPackageItem", m::buyPackage);
    }

    // ---------------- lists ----------------

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        Object value = seed.get(key);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<Map<String, Object>>();
    }

    private List<Shop.Goods> ids(Object itemIds) {
        List<Shop.Goods> goods = new ArrayList<>();
        if (itemIds instanceof List) {
            for (Object id : (List<?>) itemIds) {
                Shop.Goods g = shop.goods(Json.text(id));
                if (g != null) {
                    goods.add(g);
                }
            }
        }
        return goods;
    }

    /** The goods of the seed entry in key whose idKey is id; none for an unknown id. */
    private List<Shop.Goods> idsOf(String key, String idKey, String id) {
        for (Map<String, Object> entry : list(key)) {
            if (Json.text(entry.get(idKey)).equals(id)) {
                return ids(entry.get("itemIds"));
            }
        }
        return new ArrayList<>();
    }

    /** The goods of a category of any level; all goods for "" or "0". */
    private List<Shop.Goods> byCategory(String categoryId) {
        List<Shop.Goods> goods = new ArrayList<>();
        for (Shop.Goods g : shop.goods) {
            if (categoryId.isEmpty() || "0".equals(categoryId) || java.util.Arrays.asList(g.categoryIds).contains(categoryId)) {
                goods.add(g);
            }
        }
        return goods;
    }

    private List<Shop.Goods> withWord(String word) {
        List<Shop.Goods> goods = new ArrayList<>();
        for (Shop.Goods g : shop.goods) {
            if (g.title.contains(word)) {
                goods.add(g);
            }
        }
        return goods;
    }

    /**
     * The goods among those that match the category in JsonItemCategoryId ({"CategoryInfo":
     * [{"FirstCategoryId":..,"SecondCategoryId":..,"ThirdCategoryId":..}]}, "0" or empty at a level
     * means any) and one of the brands in JsonBrandId ({"BrandInfo":[{"BrandId":..}]}, none means
     * any), sorted by OrderType (1 sales, 2 price; OrderTypeIndex 1 low to high).
     */
    private List<Shop.Goods> filtered(Call call, List<Shop.Goods> goods) {
        String categories = call.text("JsonItemCategoryId");
        String[] wanted = {ShopMethods.categoryId(categories, "FirstCategoryId"), ShopMethods.categoryId(categories, "SecondCategoryId"),
                ShopMethods.categoryId(categories, "ThirdCategoryId")};
        Set<String> brandItems = null;
        Matcher brand = Pattern.compile("\"BrandId\"\\s*:\\s*\"?(\\d+)").matcher(call.text("JsonBrandId"));
        while (brand.find()) {
            brandItems = brandItems == null ? new HashSet<String>() : brandItems;
            for (Shop.Goods g : idsOf("brands", "brandId", brand.group(1))) {
                brandItems.add(g.itemId);
            }
        }
        List<Shop.Goods> found = new ArrayList<>();
        for (Shop.Goods g : goods) {
            boolean match = brandItems == null || brandItems.contains(g.itemId);
            for (int level = 0; level < 3; level++) {
                match &= wanted[level].isEmpty() || "0".equals(wanted[level]) || wanted[level].equals(g.categoryIds[level]);
            }
            if (match) {
                found.add(g);
            }
        }
        Comparator<Shop.Goods> order = call.number("OrderType", 0) == 1 ? Comparator.comparingInt(g -> g.saleNum)
                : call.number("OrderType", 0) == 2 ? Comparator.comparing(g -> g.price) : null;
        if (order != null) {
            found.sort(call.number("OrderTypeIndex", 0) == 1 ? order : order.reversed());
        }
        return found;
    }

    /** One page (PageIndex from 1, PageSize) as itemList with the total; prices cut by discount ("" for none). */
    private Map<String, Object> goodsPage(Call call, List<Shop.Goods> goods, String discount) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < Math.min(goods.size(), from + size); i++) {
            Shop.Goods g = goods.get(i);
            BigDecimal price = discount.isEmpty() ? g.price : g.price.multiply(new BigDecimal(discount)).setScale(2, RoundingMode.HALF_UP);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("itemId", g.itemId);
            row.put("localItemId", g.itemId);
            row.put("title", g.title);
            row.put("picUrl", g.picUrl);
            row.put("price", price.toPlainString());
            row.put("memberPrice", "¥" + (discount.isEmpty() ? g.memberPrice : price).toPlainString());
            row.put("saleNum", g.saleNum);
            row.put("isHasSku", g.hasSku() ? "1" : "0");
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", goods.size());
        result.put("itemList", rows);
        return result;
    }


    /** The brands that have goods in category CategoryLevelId (any level; all brands for none). */
    private Object brandFilter(Call call) {
        Set<String> inCategory = new HashSet<>();
        for (Shop.Goods g : byCategory(call.text("CategoryLevelId"))) {
            inCategory.add(g.itemId);
        }
        List<Object> brands = new ArrayList<>();
        for (Map<String, Object> b : list("brands")) {
            for (Shop.Goods g : ids(b.get("itemIds"))) {
                if (inCategory.contains(g.itemId)) {
                    Map<String, Object> brand = new LinkedHashMap<>(b);
                    brand.remove("itemIds");
                    brands.add(brand);
                    break;
                }
            }
        }
        return one("brandList", brands);
    }

    /** The goods on the menu of store StoreId: those of its own categoryIds, where it has them. */
    private List<Shop.Goods> onMenu(Call call, List<Shop.Goods> goods) {
        Object own = call.state().store(call.text("StoreId")).get("categoryIds");
        if (own instanceof List) {
            goods.removeIf(g -> !((List<?>) own).contains(g.categoryIds[0]));
        }
        return goods;
    }

    /** A store with its own categoryIds shows only those first-level categories. */
    @SuppressWarnings("unchecked")
    private Object storeMenu(Call call, Object tree) {
        Object own = call.user == null ? null : call.state().store(call.user.storeId).get("categoryIds");
        if (own instanceof List && tree instanceof Map) {
            List<Object> firsts = (List<Object>) ((Map<String, Object>) tree).get("firstLevelList");
            firsts.removeIf(f -> !((List<?>) own).contains(((Map<String, Object>) f).get("firstLevelId")));
        }
        return tree;
    }

    // ---------------- promotions ----------------

    private Object fullReduceItems(Call call) throws ApiException {
        Shop.Promotion promotion = shop.promotion(call.text("FullReduceId"));
        if (promotion == null) {
            throw ApiException.fail("该满减活动已结束");
        }
        Map<String, Object> result = goodsPage(call, ids(promotion.itemIds), "");
        result.put("fullReduceTitle", promotion.title);
        return result;
    }

    /** A discount's goods at the discounted price, an N-for-X's goods, or a full cut's. */
    private Object promotionItems(Call call) throws ApiException {
        String id = call.text("PromotionId");
        for (Map<String, Object> p : list("promotions")) {
            if (Json.text(p.get("promotionId")).equals(id)) {
                Map<String, Object> result = goodsPage(call, ids(p.get("itemIds")), p.get("discount") == null ? "" : Json.text(p.get("discount")));
                result.put("promotionTitle", p.get("title"));
                return result;
            }
        }
        Shop.Promotion promotion = shop.promotion(id);
        if (promotion == null) {
            throw ApiException.fail("该活动已结束");
        }
        Map<String, Object> result = goodsPage(call, ids(promotion.itemIds), "");
        result.put("promotionTitle", promotion.title);
        return result;
    }

    /** The goods' full cuts, then its discounts (type 1) and N-for-X offers (type 6). */
    @SuppressWarnings("unchecked")
    private Object promotionTags(Call call, Object tags) {
        List<Object> list = (List<Object>) ((Map<String, Object>) tags).get("promotionTagList");
        for (Map<String, Object> p : list("promotions")) {
            if (((List<?>) p.get("itemIds")).contains(call.text("ItemId"))) {
                boolean discount = "discount".equals(p.get("promotionType"));
                Map<String, Object> tag = one("promotionId", p.get("promotionId"));
                tag.put("promotionType", discount ? "1" : "6");
                tag.put("promotionTypeName", discount ? "折扣" : "N元任选");
                tag.put("promotionContent", p.get("title"));
                list.add(tag);
            }
        }
        return tags;
    }

    private Object giftInfo(Call call) throws ApiException {
        Shop.Goods g = shop.goods(call.text("LocalItemId"));
        if (g == null) {
            throw ApiException.fail("商品不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("localItemId", g.itemId);
        info.put("title", g.title);
        info.put("memberPrice", g.memberPrice.toPlainString());
        info.put("summary", "");
        for (Map<String, Object> gift : list("gifts")) {
            if (Json.text(gift.get("itemId")).equals(g.itemId)) {
                info.put("summary", gift.get("summary"));
            }
        }
        return info;
    }

    private List<Map<String, Object>> packagesOf(String itemId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : list("packages")) {
            for (Object item : (List<?>) p.get("items")) {
                if (Json.text(((Map<?, ?>) item).get("itemId")).equals(itemId)) {
                    found.add(p);
                    break;
                }
            }
        }
        return found;
    }

    private Map<String, Object> pack(String packageId) throws ApiException {
        for (Map<String, Object> p : list("packages")) {
            if (Json.text(p.get("packageId")).equals(packageId)) {
                return p;
            }
        }
        throw ApiException.fail("套餐不存在");
    }

    /** A package with its goods, its price and what it saves against the goods' prices. */
    private Map<String, Object> packageJson(Map<String, Object> p) {
        BigDecimal sum = BigDecimal.ZERO;
        List<Object> items = new ArrayList<>();
        for (Object o : (List<?>) p.get("items")) {
            Shop.Goods g = shop.goods(Json.text(((Map<?, ?>) o).get("itemId")));
            int num = Shop.integer(((Map<?, ?>) o).get("num"));
            sum = sum.add(g.price.multiply(BigDecimal.valueOf(num)));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("localItemId", g.itemId);
            item.put("title", g.title);
            item.put("num", num);
            item.put("storeCount", g.stock());
            items.add(item);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("packageId", p.get("packageId"));
        json.put("packageName", p.get("packageName"));
        json.put("packagePrice", p.get("packagePrice"));
        json.put("savePrice", sum.subtract(Shop.money(p.get("packagePrice"))).toPlainString());
        json.put("itemList", items);
        return json;
    }

    /** PackageNum of each of the package's goods into the cart, none when one is short of stock. */
    private Object buyPackage(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> p = pack(call.text("PackageId"));
        int sets = Math.max(1, call.number("PackageNum", 1));
        for (Object o : (List<?>) p.get("items")) {
            Shop.Goods g = shop.goods(Json.text(((Map<?, ?>) o).get("itemId")));
            Shop.CartLine line = shop.line(user.customerId, g.itemId, g.skus.get(0).skuId);
            if (g.hasSku() || g.skus.get(0).stock < (line == null ? 0 : line.num) + sets * Shop.integer(((Map<?, ?>) o).get("num"))) {
                throw ApiException.fail(g.title + "库存不足");
            }
        }
        for (Object o : (List<?>) p.get("items")) {
            Shop.Goods g = shop.goods(Json.text(((Map<?, ?>) o).get("itemId")));
            shop.add(user.customerId, g.itemId, g.skus.get(0).skuId, sets * Shop.integer(((Map<?, ?>) o).get("num")));
        }
        return one("num", shop.count(user.customerId));
    }

    // ---------------- goods detail ----------------

    /** FavorType 1 adds the goods FavorTypeId to the caller's favourites, 0 takes it away. */
    private Object favour(Call call) throws ApiException {
        call.requireUser();
        if (shop.goods(call.text("FavorTypeId")) == null) {
            throw ApiException.fail("商品不存在");
        }
        return toggle(call, call.text("FavorTypeId"), "商品");
    }

    /** The caller's favourites: goods ids, and brands as "brand:" + id. */
    private Set<String> mine(Call call) throws ApiException {
        return favourites.computeIfAbsent(call.requireUser().customerId, k -> new HashSet<String>());
    }

    /** FavorType 1 adds id to the caller's favourites, 0 takes it away; each only from the other state. */
    private Object toggle(Call call, String id, String what) throws ApiException {
        Set<String> mine = mine(call);
        if (call.number("FavorType", 1) == 1 ? !mine.add(id) : !mine.remove(id)) {
            throw ApiException.fail(mine.contains(id) ? "已收藏过该" + what : "未收藏该" + what);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object detail(Call call, Object detail) {
        if (detail instanceof Map) {
            Map<String, Object> item = (Map<String, Object>) detail;
            Set<String> mine = call.user == null ? null : favourites.get(call.user.customerId);
            item.put("hasLike", mine != null && mine.contains(call.text("ItemId")) ? 1 : 0);
            item.put("isShowPackageItem", packagesOf(call.text("ItemId")).isEmpty() ? 0 : 1);
            // goods whose price is talked over with the merchant, on the business's number
            for (Map<String, Object> talk : list("priceTalk")) {
                if (Json.text(talk.get("itemId")).equals(call.text("ItemId"))) {
                    item.put("memberPriceLabel", talk.get("memberPriceLabel"));
                    item.put("businessMobile", call.state().business.get("businessMobile"));
                }
            }
            for (Map<String, Object> tips : list("serviceTips")) {
                if (Json.text(tips.get("itemId")).equals(call.text("ItemId"))) {
                    item.put("itemServiceTipsList", tips.get("tips"));
                }
            }
            // goods with a video, and pictures besides it
            for (Map<String, Object> video : list("videos")) {
                if (Json.text(video.get("itemId")).equals(call.text("ItemId"))) {
                    item.put("videoUrl", Json.text(video.get("videoUrl")).replace("{server}", call.server.url()));
                    item.put("picsPathList", java.util.Collections.singletonList(Json.text(video.get("picUrl")).replace("{server}", call.server.url())));
                }
            }
            for (Map<String, Object> brand : list("brands")) {
                if (((List<?>) brand.get("itemIds")).contains(call.text("ItemId")) && "".equals(item.get("brandName"))) {
                    item.put("brandId", brand.get("brandId"));
                    item.put("brandName", brand.get("brandName"));
                }
            }
        }
        return detail;
    }

    /** The coupons that can be claimed (those with a number left) and apply to the goods. */
    private List<Map<String, Object>> couponsOf(String itemId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : coupons.list("coupons")) {
            if (c.get("remainNum") != null && ((List<?>) c.get("itemIds")).contains(itemId)) {
                found.add(c);
            }
        }
        return found;
    }

    /** The goods' coupons, each with whether the caller may still claim it. */
    private Object itemCoupons(Call call) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : couponsOf(call.text("LocalItemId"))) {
            Map<String, Object> coupon = new LinkedHashMap<>(c);
            coupon.put("canReceiveNum", call.user != null && coupons.claimed(call.user, Json.text(c.get("couponId"))) ? 0 : 1);
            list.add(coupon);
        }
        Map<String, Object> result = one("couponList", list);
        result.put("storeCouponList", new ArrayList<Object>());
        return result;
    }

    /** Claims the goods' coupon CouponId into the caller's coupons. */
    private Object claimCoupon(Call call) throws ApiException {
        State.User user = call.requireUser();
        boolean ofGoods = false;
        for (Map<String, Object> c : couponsOf(call.text("LocalItemId"))) {
            ofGoods |= Json.text(c.get("couponId")).equals(call.text("CouponId"));
        }
        if (!ofGoods) {
            throw ApiException.fail("该券不适用于此商品");
        }
        return coupons.claim(user, call.text("CouponId"));
    }

    private List<Map<String, Object>> evaluationsOf(String itemId, boolean withPics) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : list("evaluations")) {
            if (Json.text(e.get("itemId")).equals(itemId) && (!withPics || !((List<?>) e.get("picUrls")).isEmpty())) {
                found.add(e);
            }
        }
        return found;
    }

    /** The count, the share of 4 and 5 scores and the latest words. */
    private Object evaluationInfo(Call call) {
        List<Map<String, Object>> all = evaluationsOf(call.text("ItemId"), false);
        int good = 0;
        for (Map<String, Object> e : all) {
            good += Shop.integer(e.get("score")) >= 4 ? 1 : 0;
        }
        Map<String, Object> result = one("total", String.valueOf(all.size()));
        result.put("goodRate", all.isEmpty() ? "" : (100 * good / all.size()) + "%");
        result.put("evaluationContent", all.isEmpty() ? "" : all.get(0).get("content"));
        return result;
    }

    /** EvaluationType 0 all, 1 those with pictures; paged. */
    private Object evaluationList(Call call, String url) {
        List<Map<String, Object>> found = evaluationsOf(call.text("LocalItemId"), call.number("EvaluationType", 0) == 1);
        int size = Math.max(1, call.number("PageSize", 20));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Map<String, Object> row = new LinkedHashMap<>(found.get(i));
            List<Object> pics = new ArrayList<>();
            for (Object pic : (List<?>) row.get("picUrls")) {
                pics.add(Json.text(pic).replace("{server}", url));
            }
            row.put("picUrls", pics);
            rows.add(row);
        }
        Map<String, Object> result = one("total", found.size());
        result.put("evaluationList", rows);
        return result;
    }
}
