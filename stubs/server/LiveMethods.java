// Stand-in for the maker's API server (part of the server replacement): live shows and advert
// videos. The channel list, a live's info and goods, the live server's play URLs, status, leave
// and heartbeat (a viewer counts while their heartbeats come), trailers and their reminders,
// gifts paid with points and the ranking they make, the guide's live coupon (a coupon claim),
// and the advert videos with their goods and URLs. Seed: live.json; a live's status follows its
// start and end, given in minutes from the server's start (1 not started, 3 live, 4 replay).
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.CentreMethods.one;

final class LiveMethods {

    /**
     * A gift sent: who sent it in which live, worth how many points.
     */
    private static class Reward {
        String liveId;
        State.User user;
        long integral;
    }

    private final Map<String, Object> seed;
    private final Shop shop;
    private final long started = System.currentTimeMillis();
    /**
     * Per live, each viewer's last heartbeat (ms).
     */
    private final Map<String, Map<Integer, Long>> viewers = new HashMap<>();
    /**
     * "customerId:liveId" of each trailer reminder, "customerId:couponId" of each coupon claimed.
     */
    private final Set<String> reminders = new HashSet<>();
    private final List<Reward> rewards = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private LiveMethods(File dataDir, Shop shop) throws IOException {
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "live.json").toPath()), StandardCharsets.UTF_8));
        this.shop = shop;
    }

    static void register(Server server, File dataDir, Shop shop, PromotionMethods promotions) throws IOException {
        LiveMethods m = new LiveMethods(dataDir, shop);
        server.register("api", "EasySupport.GetLiveChannelList", m::channels);
        server.register("api", "EasySupport.GetLiveInfo", call -> m.liveJson(m.live(call.text("LiveId")), call));
        server.register("api", "EasySupport.GetLiveItemList", m::liveGoods);
        server.register("api", "EasySupport.GetItemLiveInfo", m::itemLives);
        server.register("api", "EasySupport.GetLiveAdvanceNoticeList", m::trailers);
        server.register("api", "EasySupport.SubmitLiveAdvanceNoticePush", m::remind);
        server.register("api", "EasySupport.SubmitLiveReward", m::reward);
        server.register("api", "EasySupport.GetLiveRewardList", m::ranking);
        // the guide's live coupon is claimed as any coupon is: once per customer, while any are left
        server.register("api", "EasySupport.SendZbGuiderCoupon",
                call -> one("couponDetailId", promotions.claim(call.requireUser(), call.text("CouponId")).get("recordId")));
        server.register("api", "EasySupport.getAdvertiseVideoList", m::videos);
        server.register("api", "EasySupport.getAdvertiseVideoInfo", call -> m.videoJson(m.video(call.text("videoId"))));
        server.register("api", "EasySupport.getAdvertiseVideoGoodsList", call -> one("itemList", m.goods(m.video(call.text("videoId")))));
        server.register("service", "getAdvertiseVideoURL",
                call -> one("videoUrl", call.server.url() + "service/video/" + m.video(call.text("videoId")).get("videoId") + ".mp4"));
        server.register("live", "getRTMPPlayURL", m::playUrl);
        server.register("live", "getMP4VODPlayURL", m::vodUrl);
        server.register("live", "getLiveStatus", call -> one("status", Integer.parseInt(m.status(m.live(call.text("liveId"))))));
        server.register("live", "getLiveWebcastTaskStatus", call -> one("status", m.status(m.live(call.text("liveId")))));
        server.register("live", "sendHeartBeatMessage", m::heartBeat);
        server.register("live", "submitCustomerLeaveLiveChannel", call -> {
            m.viewersOf(m.live(call.text("liveId")).get("liveId")).remove(call.requireUser().customerId);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private Map<String, Object> live(String liveId) throws ApiException {
        for (Map<String, Object> live : list("lives")) {
            if (live.get("liveId").equals(liveId)) {
                return live;
            }
        }
        throw ApiException.fail("直播不存在");
    }

    private long time(Map<String, Object> live, String key) {
        return started + (long) Shop.integer(live.get(key)) * 60_000L;
    }

    private String status(Map<String, Object> live) {
        long now = System.currentTimeMillis();
        return now < time(live, "startMinutes") ? "1" : now >= time(live, "endMinutes") ? "4" : "3";
    }

    private Map<Integer, Long> viewersOf(Object liveId) {
        return viewers.computeIfAbsent(String.valueOf(liveId), k -> new HashMap<>());
    }

    private int heartBeatSeconds() {
        return Shop.integer(seed.get("heartBeatIntervals"));
    }

    /**
     * Viewers whose last heartbeat is at most three intervals old.
     */
    private int audience(Map<String, Object> live) {
        long since = System.currentTimeMillis() - 3_000L * heartBeatSeconds();
        viewersOf(live.get("liveId")).values().removeIf(beat -> beat < since);
        return viewersOf(live.get("liveId")).size();
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    /**
     * A live as LiveBean reads it.
     */
    private Map<String, Object> liveJson(Map<String, Object> live, Call call) {
        String status = status(live);
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : new String[]{"liveId", "liveTitle", "anchorNick", "guiderId", "groupId", "liveScore", "isShare", "shareContent"}) {
            json.put(key, live.get(key));
        }
        json.put("livePicUrl", "");
        json.put("anchorLogoUrl", "");
        json.put("liveStatus", status);
        json.put("liveType", "4".equals(status) ? 2 : 1);
        json.put("startTime", date(time(live, "startMinutes")));
        json.put("realStartTime", "1".equals(status) ? "" : date(time(live, "startMinutes")));
        json.put("serverTime", date(System.currentTimeMillis()));
        long minutes = (long) Shop.integer(live.get("endMinutes")) - (long) Shop.integer(live.get("startMinutes"));
        json.put("liveHour", String.format(Locale.US, "%02d:%02d:00", minutes / 60, minutes % 60));
        json.put("fictitiousAudienceNum", String.valueOf(live.get("fictitiousAudienceNum")));
        json.put("num", Shop.integer(live.get("fictitiousAudienceNum")) + audience(live));
        json.put("isOpenReward", 1);
        json.put("rewardList", list("gifts"));
        json.put("isOpenTips", call.user != null && reminders.contains(call.user.customerId + ":" + live.get("liveId")) ? 1 : 0);
        json.put("easyAgentIntegral", call.user == null ? 0 : call.user.pointNum);
        return json;
    }


    /**
     * One page (PageIndex from 1, PageSize) of the lives on now and then the replays; the first
     * of each kind carries the section head.
     */
    private Object channels(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String wanted : new String[]{"3", "4"}) {
            boolean head = true;
            for (Map<String, Object> live : list("lives")) {
                if (wanted.equals(status(live))) {
                    Map<String, Object> json = liveJson(live, call);
                    json.put("isShowHead", head);
                    head = false;
                    all.add(json);
                }
            }
        }
        Map<String, Object> result = page(call, all, "liveList");
        result.put("liveBannerList", "[]");
        return result;
    }

    private static Map<String, Object> page(Call call, List<? extends Object> all, String key) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", all.size());
        result.put(key, all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return result;
    }

    /**
     * The goods of the itemIds as GoodsBean and AdvertiseVideoGoodsBean read them, numbered.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> goods(Map<String, Object> owner) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object id : (List<Object>) owner.get("itemIds")) {
            Shop.Goods g = shop.goods(String.valueOf(id));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("range", String.valueOf(items.size() + 1));
            item.put("localItemId", g.itemId);
            item.put("itemId", g.itemId);
            item.put("storeId", "11");
            item.put("title", g.title);
            item.put("picUrl", g.picUrl);
            item.put("price", g.price.toPlainString());
            item.put("memberPrice", g.memberPrice.toPlainString());
            item.put("isHasSku", g.hasSku() ? "1" : "0");
            item.put("skuId", g.hasSku() ? "" : g.skus.get(0).skuId);
            item.put("stockNum", String.valueOf(g.stock()));
            items.add(item);
        }
        return items;
    }

    private Object liveGoods(Call call) throws ApiException {
        List<Map<String, Object>> items = goods(live(call.text("LiveId")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("itemList", items);
        result.put("recommItemList", items.subList(0, Math.min(1, items.size())));
        return result;
    }

    /**
     * The lives that show the goods ItemId, as LiveInfoBean reads them.
     */
    @SuppressWarnings("unchecked")
    private Object itemLives(Call call) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> live : list("lives")) {
            if (((List<Object>) live.get("itemIds")).contains(call.text("ItemId"))) {
                Map<String, Object> json = liveJson(live, call);
                json.put("liveStatus", Integer.parseInt(status(live)));
                found.add(json);
            }
        }
        return one("liveInfoList", found);
    }

    /**
     * One page of the lives not started yet, with whether the caller is reminded of each.
     */
    private Object trailers(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> live : list("lives")) {
            if ("1".equals(status(live))) {
                all.add(liveJson(live, call));
            }
        }
        return page(call, all, "liveList");
    }

    /**
     * Type 1 reminds the caller when LiveId starts, 0 takes the reminder back; only for a live not
     * started yet.
     */
    private Object remind(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> live = live(call.text("LiveId"));
        if (!"1".equals(status(live))) {
            throw ApiException.fail("直播已开始，无需提醒");
        }
        String key = user.customerId + ":" + live.get("liveId");
        if (call.number("Type", 1) == 1) {
            reminders.add(key);
        } else {
            reminders.remove(key);
        }
        return null;
    }

    private Object playUrl(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> live = live(call.text("liveId"));
        String status = status(live);
        if (!"3".equals(status)) {
            throw ApiException.fail("4".equals(status) ? "直播已结束" : "直播尚未开始");
        }
        viewersOf(live.get("liveId")).put(user.customerId, System.currentTimeMillis());
        Map<String, Object> result = one("rtmpPlayUrl", call.server.url() + "live/stream/" + live.get("liveId"));
        result.put("liveCoverPic", "");
        result.put("heartBeatIntervals", heartBeatSeconds());
        return result;
    }

    private Object vodUrl(Call call) throws ApiException {
        Map<String, Object> live = live(call.text("liveId"));
        if (!"4".equals(status(live))) {
            throw ApiException.fail("直播尚未结束，暂无回放");
        }
        return one("vodPlayUrl", call.server.url() + "live/vod/" + live.get("liveId") + ".mp4");
    }

    /**
     * Keeps the caller counted among the viewers while the live is on.
     */
    private Object heartBeat(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> live = live(call.text("liveId"));
        if (!"3".equals(status(live))) {
            throw ApiException.fail("直播已结束");
        }
        viewersOf(live.get("liveId")).put(user.customerId, System.currentTimeMillis());
        return one("num", Shop.integer(live.get("fictitiousAudienceNum")) + audience(live));
    }

    /**
     * Sends the gift RewardRuleType to the host of LiveId, paid with the caller's points;
     * answers the points left.
     */
    private Object reward(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> live = live(call.text("LiveId"));
        if (!"3".equals(status(live))) {
            throw ApiException.fail("直播已结束");
        }
        Map<String, Object> gift = null;
        for (Map<String, Object> g : list("gifts")) {
            if (g.get("ruleId").equals(call.text("RewardRuleType"))) {
                gift = g;
            }
        }
        if (gift == null) {
            throw ApiException.fail("礼物不存在");
        }
        int cost = Shop.integer(gift.get("integral"));
        if (user.pointNum < cost) {
            throw ApiException.fail("积分不足");
        }
        user.pointNum -= cost;
        Reward reward = new Reward();
        reward.liveId = (String) live.get("liveId");
        reward.user = user;
        reward.integral = cost;
        rewards.add(reward);
        return one("integral", user.pointNum);
    }

    /**
     * The senders of gifts in LiveId, most points first.
     */
    private Object ranking(Call call) throws ApiException {
        Object liveId = live(call.text("LiveId")).get("liveId");
        Map<State.User, Long> scores = new LinkedHashMap<>();
        for (Reward reward : rewards) {
            if (reward.liveId.equals(liveId)) {
                scores.merge(reward.user, reward.integral, Long::sum);
            }
        }
        List<Map.Entry<State.User, Long>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<State.User, Long> entry : sorted) {
            Map<String, Object> row = one("sort", list.size() + 1);
            row.put("picUrl", entry.getKey().logo);
            row.put("nickName", entry.getKey().userNick);
            row.put("score", entry.getValue());
            row.put("level", 0);
            list.add(row);
        }
        return list;
    }

    private Object videos(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> video : list("videos")) {
            Map<String, Object> item = one("videoId", video.get("videoId"));
            item.put("coverUrl", video.get("videoPicUrl"));
            item.put("title", video.get("videoTitle"));
            all.add(item);
        }
        Map<String, Object> result = page(call, all, "data");
        result.put("total", String.valueOf(all.size()));
        return result;
    }

    /**
     * The advert video videoId.
     */
    private Map<String, Object> video(String videoId) throws ApiException {
        for (Map<String, Object> video : list("videos")) {
            if (video.get("videoId").equals(videoId)) {
                return video;
            }
        }
        throw ApiException.fail("视频不存在");
    }

    private Object videoJson(Map<String, Object> video) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : new String[]{"videoId", "videoTitle", "videoPicUrl"}) {
            json.put(key, video.get(key));
        }
        json.put("isShare", "1");
        return json;
    }
}
