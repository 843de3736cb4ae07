// Stand-in for the maker's API server (part of the server replacement): the guides' side. It is
// the IM server the RongCloud stand-in talks to (IM.Connect, IM.Send, IM.Read: the guide answers
// each message the customer sends with the next of its seed replies), the guide's page (dynamics
// with likes and comments; the liked ones are the collection's dynamics; store), the guide's online
// state, the goods a chat can send, and the
// customer service (Udesk) of the stores that have it: their customers' settings switch it on,
// their IM token carries the Udesk account, and Udesk.Send answers for its agent. Seed data: messages.json "guiders", "chats", "udesk".
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the in-app chat, guide pages, likes, comments and customer service from seed data, with
 * all changes kept in memory. register builds one instance, so its token, chat, like and
 * reply-count maps and its id counter are shared by every handler for the server's life. The token
 * and settings methods wrap the server's existing handlers: they call the original first, then add
 * fields. IM.Connect, IM.Send and IM.Read work only with a token that GetCustomerIMToken has
 * handed out. Likes are kept apart from the seed and added to its praiseNum when shown. Comments
 * are written into the seed maps themselves.
 */
final class ImMethods {

    private final Map<String, Object> seed;
    private final Shop shop;
    /** IM token -> customer id, as GetCustomerIMToken gave them out. */
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** "customerId:guiderId" -> the messages of that private chat, oldest first. */
    private final Map<String, List<Map<String, Object>>> chats = new LinkedHashMap<>();
    /** dynamic id -> ids of the customers who like it. */
    private final Map<String, List<Integer>> praises = new LinkedHashMap<>();
    /** Udesk customer token -> messages sent to the agent. */
    private final Map<String, Integer> udeskSent = new LinkedHashMap<>();
    private long nextId = 15000;

    @SuppressWarnings("unchecked")
    private ImMethods(Map<String, Object> seed, Shop shop) {
        this.seed = seed;
        this.shop = shop;
        for (Map<String, Object> chat : (List<Map<String, Object>>) seed.get("chats")) {
            List<Map<String, Object>> list = chat(Shop.integer(chat.get("customerId")), Json.text(chat.get("guiderId")));
            long time = System.currentTimeMillis() - 86400000L;
            for (Map<String, Object> m : (List<Map<String, Object>>) chat.get("messages")) {
                boolean fromGuider = !"customer".equals(m.get("from"));
                list.add(message(fromGuider, Shop.integer(chat.get("customerId")), Json.text(chat.get("guiderId")),
                        Json.text(m.get("objectName")), Json.write(m.get("content")), time += 60000));
            }
        }
        for (Map<String, Object> guider : guiders().values()) {
            for (Map<String, Object> dynamic : list(guider, "dynamics")) {
                praises.put(Json.text(dynamic.get("themeId")), new ArrayList<Integer>());
            }
        }
    }

    static void register(Server server, Map<String, Object> seed, Shop shop) {
        final ImMethods m = new ImMethods(seed, shop);
        final Server.Method token = server.method("api", "EasySupport.GetCustomerIMToken");
        if (token != null) {
            server.register("api", "EasySupport.GetCustomerIMToken", call -> m.imToken(token, call));
        }
        final Server.Method settings = server.method("api", "EasySupport.GetMessageCenter");
        if (settings != null) {
            server.register("api", "EasySupport.GetMessageCenter", call -> m.settings(settings, call));
        }
        server.register("api", "Udesk.Send", m::udeskSend);
        server.register("api", "IM.Connect", m::connect);
        server.register("api", "IM.Send", m::send);
        server.register("api", "IM.Read", m::read);
        server.register("api", "EasySupport.GetCustomerIMCheckOnline", m::online);
        server.register("api", "EasySupport.GetNewGuiderInfo", m::guiderPage);
        server.register("api", "EasySupport.GetStoreSaleInfoList", ImMethods::storeInfo);
        server.register("api", "EasySupport.SubmitDynamicPraise", m::praise);
        server.register("api", "EasySupport.GetDynamicDetail", call -> m.dynamicDetail(call, call.text("DynamicId")));
        // the collection's dynamics: those the customer likes
        server.register("api", "EasySupport.GetDynamicFavorList", call -> {
            int me = call.requireUser().customerId;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> p : m.praises.entrySet()) {
                if (p.getValue().contains(me)) {
                    rows.add(m.dynamicDetail(call, p.getKey()));
                }
            }
            return CentreMethods.page(call, "dynamicList", rows);
        });
        server.register("api", "EasySupport.GetDynamicCommentList", m::comments);
        server.register("api", "EasySupport.SubmitDynamicComment", m::addComment);
        server.register("api", "EasySupport.DeleteDynamicComment", m::deleteComment);
        server.register("api", "EasySupport.GetIMItemList", m::imItems);
    }

    /** The token as it was, remembered for the IM server, with the Udesk account where the store has one. */
    @SuppressWarnings("unchecked")
    private Object imToken(Server.Method base, Call call) throws ApiException {
        Map<String, Object> result = (Map<String, Object>) base.call(call);
        tokens.put(Json.text(result.get("customerIMToken")), call.user.customerId);
        if (udesk(call.user)) {
            for (String key : new String[]{"domain", "appId", "appKey"}) {
                result.put(key, udesk().get(key));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> udesk() {
        return (Map<String, Object>) seed.get("udesk");
    }

    /** Whether the user's store chats with customers through Udesk. */
    @SuppressWarnings("unchecked")
    private boolean udesk(State.User user) {
        return user != null && ((List<Object>) udesk().get("stores")).contains(user.storeId);
    }

    /**
     * The customer-service agent: a message to the business's Udesk account gets the next of the
     * seed replies (per customer) as its answer; another account is refused.
     */
    @SuppressWarnings("unchecked")
    private Object udeskSend(Call call) throws ApiException {
        if (!call.text("Domain").equals(udesk().get("domain")) || !call.text("AppKey").equals(udesk().get("appKey"))
                || !call.text("AppId").equals(udesk().get("appId"))) {
            throw ApiException.fail("客服账号无效");
        }
        if (call.text("CustomerToken").isEmpty() || call.text("Content").isEmpty()) {
            throw ApiException.fail("消息内容为空");
        }
        Integer sent = udeskSent.get(call.text("CustomerToken"));
        sent = sent == null ? 0 : sent;
        udeskSent.put(call.text("CustomerToken"), sent + 1);
        List<Object> replies = (List<Object>) udesk().get("replies");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgId", String.valueOf(nextId++));
        answer.put("msgtype", "message");
        answer.put("content", Json.text(replies.get(sent % replies.size())));
        answer.put("time", System.currentTimeMillis());
        List<Object> answers = new ArrayList<>();
        answers.add(answer);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("messages", answers);
        return result;
    }

    /** The app settings as they were; a Udesk store's customer gets its customer service switched on. */
    @SuppressWarnings("unchecked")
    private Object settings(Server.Method base, Call call) throws ApiException {
        Map<String, Object> result = (Map<String, Object>) base.call(call);
        if (udesk(call.user)) {
            result.put("isOpenIMService", "1");
            result.put("isOpenService", "1");
            result.put("customerServiceType", "1");
        }
        return result;
    }

    private State.User imUser(Call call) throws ApiException {
        Integer customerId = tokens.get(call.text("Token"));
        State.User user = customerId == null ? null : call.state().userById(customerId);
        if (user == null) {
            throw new ApiException("31004", "token 无效");
        }
        return user;
    }

    /** The user's IM id and every message of the user's private chats. */
    private Object connect(Call call) throws ApiException {
        State.User user = imUser(call);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> chat : chats.entrySet()) {
            if (chat.getKey().startsWith(user.customerId + ":")) {
                all.addAll(chat.getValue());
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userId", "ldy_" + user.customerId);
        result.put("messages", all);
        return result;
    }

    /**
     * Keeps the customer's message to a guide ("dg_<guiderId>") and answers the guide's reply: the
     * guide's seed replies in turn, one for each message the customer sent.
     */
    @SuppressWarnings("unchecked")
    private Object send(Call call) throws ApiException {
        State.User user = imUser(call);
        String target = call.text("TargetId");
        Map<String, Object> guider = guiders().get(target.replace("dg_", ""));
        if (!target.startsWith("dg_") || guider == null) {
            throw ApiException.fail("对方不存在");
        }
        if (call.text("ObjectName").isEmpty() || call.text("Content").isEmpty()) {
            throw ApiException.fail("消息内容为空");
        }
        String guiderId = target.substring(3);
        List<Map<String, Object>> chat = chat(user.customerId, guiderId);
        chat.add(message(false, user.customerId, guiderId, call.text("ObjectName"), call.text("Content"), System.currentTimeMillis()));
        int sent = 0;
        for (Map<String, Object> m : chat) {
            sent += m.get("senderUserId").equals("ldy_" + user.customerId) ? 1 : 0;
        }
        List<Object> replies = (List<Object>) guider.get("replies");
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("content", Json.text(replies.get((sent - 1) % replies.size())));
        Map<String, Object> answer = message(true, user.customerId, guiderId, "RC:TxtMsg", Json.write(text), System.currentTimeMillis());
        chat.add(answer);
        Map<String, Object> result = new LinkedHashMap<>();
        List<Object> answers = new ArrayList<>();
        answers.add(answer);
        result.put("messages", answers);
        return result;
    }

    /** Marks the guide's messages of the chat with TargetId read. */
    private Object read(Call call) throws ApiException {
        State.User user = imUser(call);
        for (Map<String, Object> m : chat(user.customerId, call.text("TargetId").replace("dg_", ""))) {
            if (!m.get("senderUserId").equals("ldy_" + user.customerId)) {
                m.put("read", true);
            }
        }
        return null;
    }

    private List<Map<String, Object>> chat(int customerId, String guiderId) {
        String key = customerId + ":" + guiderId;
        if (!chats.containsKey(key)) {
            chats.put(key, new ArrayList<Map<String, Object>>());
        }
        return chats.get(key);
    }

    private static Map<String, Object> message(boolean fromGuider, int customerId, String guiderId, String objectName, String content, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("targetId", "dg_" + guiderId);
        m.put("senderUserId", fromGuider ? "dg_" + guiderId : "ldy_" + customerId);
        m.put("objectName", objectName);
        m.put("content", content);
        m.put("sentTime", time);
        return m;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> guiders() {
        return (Map<String, Map<String, Object>>) seed.get("guiders");
    }

    private Map<String, Object> guider(Call call) throws ApiException {
        Map<String, Object> guider = guiders().get(call.text("GuiderId"));
        if (guider == null) {
            throw ApiException.fail("该导购不存在");
        }
        return guider;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        return map.get(key) instanceof List ? (List<Map<String, Object>>) map.get(key) : new ArrayList<Map<String, Object>>();
    }

    /** status 1 online; isAutoReplyDuration 1 while the guide's auto reply is on. */
    private Object online(Call call) throws ApiException {
        Map<String, Object> guider = guider(call);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", Json.text(guider.get("online")));
        result.put("isAutoReplyDuration", Json.text(guider.get("autoReply")));
        return result;
    }

    /** The guide's head, coupons, a page of dynamics (with the caller's likes) and the album. */
    private Object guiderPage(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> guider = guider(call);
        Map<String, Object> info = call.state().guider(call.number("GuiderId", 0));
        List<Map<String, Object>> dynamics = new ArrayList<>();
        for (Map<String, Object> dynamic : list(guider, "dynamics")) {
            dynamics.add(dynamic(dynamic, user));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("guiderNick", info.get("guiderNick"));
        result.put("guiderLogo", info.get("guiderLogo"));
        result.put("guiderBack", info.get("guiderBack"));
        result.put("couponList", list(guider, "coupons"));
        result.put("guiderDynamicList", page(dynamics, call));
        result.put("total", dynamics.size());
        result.put("guiderAlbumList", page(list(guider, "albums"), call));
        result.put("guiderAlbumListTotal", list(guider, "albums").size());
        return result;
    }

    private Map<String, Object> dynamic(Map<String, Object> dynamic, State.User user) {
        String id = Json.text(dynamic.get("themeId"));
        List<Map<String, Object>> comments = list(dynamic, "comments");
        Map<String, Object> item = new LinkedHashMap<>(dynamic);
        item.remove("comments");
        item.put("praiseNum", Shop.integer(dynamic.get("praiseNum")) + praises.get(id).size());
        item.put("isPraised", praises.get(id).contains(user.customerId) ? "1" : "0");
        item.put("commentNum", comments.size());
        item.put("firstComment", comments.isEmpty() ? "" : comments.get(0).get("customerNick") + "：" + comments.get(0).get("commentContent"));
        return item;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = Math.max(0, call.number("PageIndex", 1) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Object storeInfo(Call call) throws ApiException {
        call.requireUser();
        Map<String, Object> store = call.state().store(call.text("StoreId"));
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("storeId", store.get("storeId"));
        model.put("storeName", store.get("storeName"));
        model.put("city", store.get("cityCode"));
        model.put("address", store.get("address"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("tmallShopStoreModel", model);
        return result;
    }

    /** The dynamic (of any guide) and its guide's nick. */
    private Map<String, Object> findDynamic(String themeId) throws ApiException {
        for (Map.Entry<String, Map<String, Object>> guider : guiders().entrySet()) {
            for (Map<String, Object> dynamic : list(guider.getValue(), "dynamics")) {
                if (Json.text(dynamic.get("themeId")).equals(themeId)) {
                    return dynamic;
                }
            }
        }
        throw ApiException.fail("该动态不存在");
    }

    /** PraiseType 1 likes, 0 takes the like back; a second like or an unlike without one is refused. */
    private Object praise(Call call) throws ApiException {
        State.User user = call.requireUser();
        findDynamic(call.text("DynamicId"));
        List<Integer> likes = praises.get(call.text("DynamicId"));
        boolean like = call.number("PraiseType", 1) == 1;
        if (like == likes.contains(user.customerId)) {
            throw ApiException.fail(like ? "您已经赞过了" : "您还没有赞过");
        }
        if (like) {
            likes.add(user.customerId);
        } else {
            likes.remove(Integer.valueOf(user.customerId));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> dynamicDetail(Call call, String id) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> dynamic = findDynamic(id);
        Map<String, Object> item = dynamic(dynamic, user);
        for (Map.Entry<String, Map<String, Object>> guider : guiders().entrySet()) {
            if (list(guider.getValue(), "dynamics").contains(dynamic)) {
                item.put("guiderNick", call.state().guider(Integer.parseInt(guider.getKey())).get("guiderNick"));
            }
        }
        item.put("dynamicId", id);
        item.put("content", dynamic.get("themeContent"));
        item.put("isPraise", "1".equals(item.get("isPraised")) ? 1 : 0);
        return item;
    }

    private Object comments(Call call) throws ApiException {
        call.requireUser();
        List<Map<String, Object>> comments = list(findDynamic(call.text("DynamicId")), "comments");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("commentList", page(comments, call));
        result.put("total", comments.size());
        return result;
    }

    @SuppressWarnings("unchecked")
    private Object addComment(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> dynamic = findDynamic(call.text("DynamicId"));
        if (call.text("CommentContent").isEmpty()) {
            throw ApiException.fail("请输入评论内容");
        }
        if (!(dynamic.get("comments") instanceof List)) {
            dynamic.put("comments", new ArrayList<Object>());
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("commentId", String.valueOf(nextId++));
        comment.put("customerId", user.customerId);
        comment.put("customerNick", user.userNick);
        comment.put("commentContent", call.text("CommentContent"));
        comment.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        ((List<Object>) dynamic.get("comments")).add(0, comment);
        return comment;
    }

    /** Only the customer's own comment can be deleted. */
    private Object deleteComment(Call call) throws ApiException {
        State.User user = call.requireUser();
        for (Map<String, Object> guider : guiders().values()) {
            for (Map<String, Object> dynamic : list(guider, "dynamics")) {
                for (Map<String, Object> comment : list(dynamic, "comments")) {
                    if (Json.text(comment.get("commentId")).equals(call.text("CommentId"))) {
                        if (Shop.integer(comment.get("customerId")) != user.customerId) {
                            throw ApiException.fail("只能删除自己的评论");
                        }
                        list(dynamic, "comments").remove(comment);
                        return null;
                    }
                }
            }
        }
        throw ApiException.fail("该评论不存在");
    }

    /** Goods a chat can send, by title keyword, paged. */
    private Object imItems(Call call) throws ApiException {
        call.requireUser();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Shop.Goods goods : shop.goods) {
            if (goods.title.contains(call.text("KeyWord"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("localItemId", goods.itemId);
                item.put("title", goods.title);
                item.put("picUrl", goods.picUrl);
                item.put("price", goods.price);
                item.put("memberPrice", goods.memberPrice);
                items.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("itemList", page(items, call));
        result.put("total", items.size());
        return result;
    }
}
