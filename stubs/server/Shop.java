// Stand-in for the maker's API server (part of the server replacement): the catalog (category
// tree, goods with SKUs, prices and stock), the full-reduction promotions, the delivery types and
// every customer's cart, loaded from the seed file shop.json and kept in memory.
package server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shop {

    static class Sku {
        String skuId;
        String skuName;
        BigDecimal price;
        int stock;
    }

    static class Goods {
        String itemId;
        String title;
        String picUrl;
        /**
         * First, second and third level category ids; "0" where the goods has no such level.
         */
        String[] categoryIds;
        BigDecimal price;
        BigDecimal memberPrice;
        int saleNum;
        List<Sku> skus = new ArrayList<>();

        boolean hasSku() {
            return skus.size() > 1 || (skus.size() == 1 && !"0".equals(skus.get(0).skuId));
        }

        Sku sku(String skuId) {
            for (Sku sku : skus) {
                if (sku.skuId.equals(skuId)) {
                    return sku;
                }
            }
            return null;
        }

        int stock() {
            int stock = 0;
            for (Sku sku : skus) {
                stock += sku.stock;
            }
            return stock;
        }
    }

    static class Promotion {
        String promotionId;
        String promotionType;
        String title;
        BigDecimal threshold;
        BigDecimal reduce;
        List<String> itemIds = new ArrayList<>();
    }

    /**
     * One cart line: a goods SKU with its quantity, whether it is checked for settling and the
     * promotion it takes part in ("" for none).
     */
    static class CartLine {
        int itemCartId;
        int customerId;
        String itemId;
        String skuId;
        int num;
        boolean selected;
        String promotionId = "";
    }

    final List<Map<String, Object>> categories;
    final List<Goods> goods = new ArrayList<>();
    final List<Promotion> promotions = new ArrayList<>();
    final List<Map<String, Object>> deliveryTypes;
    final Map<String, Object> members;
    final List<CartLine> cart = new ArrayList<>();
    private int nextCartId = 1;

    @SuppressWarnings("unchecked")
    private Shop(Map<String, Object> seed) {
        categories = (List<Map<String, Object>>) seed.get("categories");
        deliveryTypes = (List<Map<String, Object>>) seed.get("deliveryTypes");
        members = (Map<String, Object>) seed.get("members");
        for (Map<String, Object> g : (List<Map<String, Object>>) seed.get("goods")) {
            Goods item = new Goods();
            item.itemId = Json.text(g.get("itemId"));
            item.title = Json.text(g.get("title"));
            item.picUrl = g.get("picUrl") == null ? "" : Json.text(g.get("picUrl"));
            List<Object> ids = (List<Object>) g.get("categoryIds");
            item.categoryIds = new String[]{Json.text(ids.get(0)), Json.text(ids.get(1)), Json.text(ids.get(2))};
            item.price = money(g.get("price"));
            item.memberPrice = money(g.get("memberPrice"));
            item.saleNum = integer(g.get("saleNum"));
            for (Map<String, Object> s : (List<Map<String, Object>>) g.get("skus")) {
                Sku sku = new Sku();
                sku.skuId = Json.text(s.get("skuId"));
                sku.skuName = s.get("skuName") == null ? "" : Json.text(s.get("skuName"));
                sku.price = money(s.get("price"));
                sku.stock = integer(s.get("stock"));
                item.skus.add(sku);
            }
            goods.add(item);
        }
        for (Map<String, Object> p : (List<Map<String, Object>>) seed.get("promotions")) {
            Promotion promotion = new Promotion();
            promotion.promotionId = Json.text(p.get("promotionId"));
            promotion.promotionType = Json.text(p.get("promotionType"));
            promotion.title = Json.text(p.get("title"));
            promotion.threshold = money(p.get("threshold"));
            promotion.reduce = money(p.get("reduce"));
            for (Object id : (List<Object>) p.get("itemIds")) {
                promotion.itemIds.add(Json.text(id));
            }
            promotions.add(promotion);
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) seed.get("carts")) {
            CartLine line = add(integer(c.get("customerId")), Json.text(c.get("itemId")), Json.text(c.get("skuId")), integer(c.get("num")));
            line.selected = Boolean.TRUE.equals(c.get("selected"));
        }
    }

    @SuppressWarnings("unchecked")
    static Shop load(File dir) throws IOException {
        File file = new File(dir, "shop.json");
        if (!file.isFile()) {
            throw new IOException("seed file missing: " + file.getAbsolutePath());
        }
        return new Shop((Map<String, Object>) Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
    }

    static BigDecimal money(Object value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(Json.text(value)).setScale(2, RoundingMode.HALF_UP);
    }

    static int integer(Object value) {
        return value == null ? 0 : (int) Double.parseDouble(Json.text(value));
    }

    Goods goods(String itemId) {
        for (Goods item : goods) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The customer's lines in the order they were added.
     */
    List<CartLine> lines(int customerId) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : cart) {
            if (line.customerId == customerId) {
                lines.add(line);
            }
        }
        return lines;
    }

    CartLine line(int customerId, int itemCartId) {
        for (CartLine line : cart) {
            if (line.customerId == customerId && line.itemCartId == itemCartId) {
                return line;
            }
        }
        return null;
    }

    CartLine line(int customerId, String itemId, String skuId) {
        for (CartLine line : cart) {
            if (line.customerId == customerId && line.itemId.equals(itemId) && line.skuId.equals(skuId)) {
                return line;
            }
        }
        return null;
    }

    /**
     * Adds num of the SKU to the customer's cart, onto its existing line if there is one.
     */
    CartLine add(int customerId, String itemId, String skuId, int num) {
        CartLine line = line(customerId, itemId, skuId);
        if (line == null) {
            line = new CartLine();
            line.itemCartId = nextCartId++;
            line.customerId = customerId;
            line.itemId = itemId;
            line.skuId = skuId;
            line.selected = true;
            cart.add(line);
        }
        line.num += num;
        return line;
    }

    /**
     * The total quantity in the customer's cart (the badge number).
     */
    int count(int customerId) {
        int count = 0;
        for (CartLine line : lines(customerId)) {
            count += line.num;
        }
        return count;
    }

    /**
     * A line can be bought while its goods and SKU exist and the stock covers its quantity.
     */
    boolean buyable(CartLine line) {
        Goods item = goods(line.itemId);
        Sku sku = item == null ? null : item.sku(line.skuId);
        return sku != null && sku.stock >= line.num && line.num > 0;
    }

    List<Promotion> promotionsOf(String itemId) {
        List<Promotion> list = new ArrayList<>();
        for (Promotion promotion : promotions) {
            if (promotion.itemIds.contains(itemId)) {
                list.add(promotion);
            }
        }
        return list;
    }

    Promotion promotion(String promotionId) {
        for (Promotion promotion : promotions) {
            if (promotion.promotionId.equals(promotionId)) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * The promotion a line takes part in: the one switched to, else the first one of its goods;
     * null for goods without promotions.
     */
    Promotion promotionOf(CartLine line) {
        Promotion chosen = promotion(line.promotionId);
        if (chosen != null && chosen.itemIds.contains(line.itemId)) {
            return chosen;
        }
        List<Promotion> list = promotionsOf(line.itemId);
        return list.isEmpty() ? null : list.get(0);
    }

    BigDecimal price(CartLine line) {
        Goods item = goods(line.itemId);
        Sku sku = item == null ? null : item.sku(line.skuId);
        return sku == null ? BigDecimal.ZERO : sku.price;
    }

    /**
     * Totals of the given lines: goods amount, the full-reduction savings of each promotion whose
     * threshold the lines reach, and the amount to pay; one activity entry per promotion with its
     * title and what is saved or still missing.
     */
    Map<String, Object> amount(List<CartLine> lines) {
        BigDecimal goodsAmount = BigDecimal.ZERO;
        int totalNum = 0;
        Map<String, BigDecimal> byPromotion = new LinkedHashMap<>();
        for (CartLine line : lines) {
            BigDecimal lineAmount = price(line).multiply(BigDecimal.valueOf(line.num));
            goodsAmount = goodsAmount.add(lineAmount);
            totalNum += line.num;
            Promotion promotion = promotionOf(line);
            if (promotion != null) {
                BigDecimal sum = byPromotion.get(promotion.promotionId);
                byPromotion.put(promotion.promotionId, sum == null ? lineAmount : sum.add(lineAmount));
            }
        }
        BigDecimal save = BigDecimal.ZERO;
        List<Object> activities = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> entry : byPromotion.entrySet()) {
            Promotion promotion = promotion(entry.getKey());
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("cartActivityItemTypeId", promotion.promotionId);
            activity.put("cartActivityItemTitle", "满减");
            activity.put("cartActivityItemSubTitle", promotion.title);
            if (entry.getValue().compareTo(promotion.threshold) >= 0) {
                save = save.add(promotion.reduce);
                activity.put("cartActivityItemTips", "已减" + promotion.reduce.toPlainString() + "元");
            } else {
                activity.put("cartActivityItemTips", "还差" + promotion.threshold.subtract(entry.getValue()).toPlainString() + "元");
            }
            activities.add(activity);
        }
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("itemTotalNum", String.valueOf(totalNum));
        amount.put("itemTotalAmount", goodsAmount.toPlainString());
        amount.put("totalAmount", goodsAmount.subtract(save).max(BigDecimal.ZERO).toPlainString());
        amount.put("saveAmount", save.toPlainString());
        amount.put("totalShoppingAmount", save.toPlainString());
        amount.put("taxAmount", "0.00");
        amount.put("buyMultiItemTips", "");
        amount.put("cartActivityItemList", activities);
        return amount;
    }
}
