// Stand-in for the maker's API server (part of the server replacement): the member tab: the
// counters and level of GetCustomerMineInfo and the gift packages of a level.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberMethods {

    private MemberMethods() {
    }

    static void register(Server server, final Shop shop) {
        // The profile part of the mine info comes from the account methods; this adds the member
        // centre's counters and level to it.
        final Server.Method profile = server.method("api", "EasySupport.GetCustomerMineInfo");
        if (profile != null) {
            server.register("api", "EasySupport.GetCustomerMineInfo", call -> {
                Object base = profile.call(call);
                @SuppressWarnings("unchecked")
                Map<String, Object> info = base instanceof Map ? (Map<String, Object>) base : new LinkedHashMap<String, Object>();
                info.putAll(mineFields(call, shop));
                return info;
            });
        }
        server.register("api", "EasySupport.GetPackageByLevelList", call -> {
            call.requireUser();
            Map<String, Object> level = level(shop, call.number("VIPLevel", 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("packageList", level == null || level.get("packages") == null ? new ArrayList<Object>() : level.get("packages"));
            return result;
        });
    }

    /**
     * The level reached with the user's points: one level per pointsPerLevel points, up to the
     * highest seeded level. The state keeps no orders, coupons, wallet or cards, so those
     * counters are 0.
     */
    private static Map<String, Object> mineFields(Call call, Shop shop) throws ApiException {
        State.User user = call.requireUser();
        int perLevel = Math.max(1, Shop.integer(shop.members.get("pointsPerLevel")));
        int top = levels(shop).size();
        int current = Math.max(1, Math.min(top, 1 + user.pointNum / perLevel));
        Map<String, Object> level = level(shop, current);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("currentVIPLevel", String.valueOf(current));
        info.put("currentVIPLevelRemark", level == null ? "" : Json.text(level.get("remark")));
        info.put("pointNum", String.valueOf(user.pointNum));
        info.put("couponNum", "0");
        info.put("unUseCouponNum", "0");
        info.put("isOpenWallet", "0");
        info.put("accountAmount", "0");
        info.put("isHasBuyCard", "0");
        info.put("cardNum", "0");
        info.put("waitBuyerPayNum", "0");
        info.put("waitSellerSendGoodsNum", "0");
        info.put("waitBuyerConfirmGoodsNum", "0");
        info.put("unEvaluationItemNum", "0");
        info.put("returnGoodsNum", "0");
        info.put("unReadSystemMsg", "0");
        info.put("isSVIP", "0");
        info.put("isOpenSendPoint", "0");
        info.put("downLoadPointNum", "0");
        info.put("isShowGuideEntry", user.guiderId != 0 ? "1" : "0");
        info.put("wechatQrcodeUrl", "");
        info.put("qrCodeUrl", "");
        info.put("barCodeUrl", "");
        return info;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> levels(Shop shop) {
        Object levels = shop.members.get("levels");
        return levels instanceof List ? (List<Map<String, Object>>) levels : new ArrayList<Map<String, Object>>();
    }

    private static Map<String, Object> level(Shop shop, int number) {
        for (Map<String, Object> level : levels(shop)) {
            if (Shop.integer(level.get("level")) == number) {
                return level;
            }
        }
        return null;
    }
}
