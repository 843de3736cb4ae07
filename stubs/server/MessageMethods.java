// Stand-in for the maker's API server (part of the server replacement): the message centre. Each
// customer's inbox of system and promotion messages (listed, read, cleared, its unread count on
// the member tab), the content server's messages about the customer's posts (comments and @, new
// fans, likes and collections, with their unread counts) and the report reasons. Seed data:
// messages.json; it also registers the guides' side (ImMethods).
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageMethods {

    /** MessageType of DeleteCustomerMessage: 1 system messages, 2 promotion messages. */
    static final String PROMOTION = "marketMsgItem";

    private final Map<String, Object> seed;
    /** customer id -> inbox, newest first; a copy of the seed messages addressed to the customer. */
    private final Map<Integer, List<Map<String, Object>>> inboxes = new LinkedHashMap<>();
    /** "customerId:kind" -> content messages of that kind, newest first. */
    private final Map<String, List<Map<String, Object>>> contentMessages = new LinkedHashMap<>();

    private MessageMethods(Map<String, Object> seed) {
        this.seed = seed;
    }

    @SuppressWarnings("unchecked")
    static void register(Server server, File dataDir, Shop shop) throws IOException {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(new String(
                Files.readAllBytes(new File(dataDir, "messages.json").toPath()), StandardCharsets.UTF_8));
        final MessageMethods m = new MessageMethods(seed);
        // the member tab's message badge: the unread system and promotion messages
        final Server.Method mine = server.method("api", "EasySupport.GetCustomerMineInfo");
        if (mine != null) {
            server.register("api", "EasySupport.GetCustomerMineInfo", call -> m.mineInfo(mine, call));
        }
        server.register("api", "EasySupport.GetCustomerMessageList", m::list);
        server.register("api", "EasySupport.GetCustomerMessageDetail", m::detail);
        server.register("api", "EasySupport.DeleteCustomerMessage", m::delete);
        server.register("content", "getMessageCenterInfo", m::counts);
        server.register("content", "getCommentAndAtMessageList", call -> m.contentList(call, "commentAndAt"));
        server.register("content", "getFansMessageList", call -> m.contentList(call, "fans"));
        server.register("content", "getLikesAndCollectionMessageList", call -> m.contentList(call, "likes"));
        if (server.method("content", "getViolationList") == null) {
            server.register("content", "getViolationList", call -> seed.get("violations"));
            server.register("content", "addAccusationInfo", m::report);
        }
        ImMethods.register(server, seed, shop);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> inbox(State.User user) {
        if (!inboxes.containsKey(user.customerId)) {
            List<Map<String, Object>> inbox = new ArrayList<>();
            for (Map<String, Object> message : (List<Map<String, Object>>) seed.get("messages")) {
                Object to = message.get("to");
                if (to == null || ((List<Object>) to).contains((long) user.customerId)) {
                    Map<String, Object> copy = new LinkedHashMap<>(message);
                    copy.remove("to");
                    copy.put("readed", "0");
                    inbox.add(copy);
                }
            }
            inboxes.put(user.customerId, inbox);
        }
        return inboxes.get(user.customerId);
    }

    @SuppressWarnings("unchecked")
    private Object mineInfo(Server.Method base, Call call) throws ApiException {
        Map<String, Object> info = (Map<String, Object>) base.call(call);
        int unread = 0;
        for (Map<String, Object> message : inbox(call.requireUser())) {
            unread += "0".equals(message.get("readed")) ? 1 : 0;
        }
        info.put("unReadSystemMsg", String.valueOf(unread));
        return info;
    }

    private static boolean promotion(Map<String, Object> message) {
        return PROMOTION.equals(message.get("messageFrom"));
    }

    /**
     * MessageFrom "marketMsgItem" lists the promotion messages ({data, total}), any other the
     * system messages ({easyMessages, total}); paged by PageIndex and PageSize.
     */
    private Object list(Call call) throws ApiException {
        State.User user = call.requireUser();
        boolean promotions = PROMOTION.equals(call.text("MessageFrom"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> message : inbox(user)) {
            if (promotion(message) == promotions) {
                found.add(message);
            }
        }
        int size = Math.max(1, call.number("PageSize", 20));
        int from = Math.max(0, call.number("PageIndex", 1) - 1) * size;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(promotions ? "data" : "easyMessages", new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))));
        result.put("total", found.size());
        return result;
    }

    private Map<String, Object> message(Call call) throws ApiException {
        for (Map<String, Object> message : inbox(call.requireUser())) {
            if (Json.text(message.get("messageId")).equals(call.text("MessageId"))) {
                return message;
            }
        }
        throw ApiException.fail("该消息不存在或已删除");
    }

    /** The message, marked read: {type, couponType, message: {...}}. */
    private Object detail(Call call) throws ApiException {
        Map<String, Object> message = message(call);
        message.put("readed", "1");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", Shop.integer(message.get("type")));
        result.put("couponType", message.get("couponType") == null ? 0 : message.get("couponType"));
        result.put("message", message);
        return result;
    }

    /** MessageId 0 clears every message of the MessageType (1 system, 2 promotion), else that one. */
    private Object delete(Call call) throws ApiException {
        State.User user = call.requireUser();
        if (call.number("MessageId", 0) != 0) {
            inbox(user).remove(message(call));
            return null;
        }
        boolean promotions = call.number("MessageType", 1) == 2;
        List<Map<String, Object>> inbox = inbox(user);
        for (Map<String, Object> message : new ArrayList<>(inbox)) {
            if (promotion(message) == promotions) {
                inbox.remove(message);
            }
        }
        return null;
    }

    /** The content server's calls carry no token: the customer is the CustomerId param. */
    private static State.User contentUser(Call call) throws ApiException {
        State.User user = call.state().userById(call.number("CustomerId", 0));
        if (user == null) {
            throw ApiException.fail("请先登录");
        }
        return user;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> content(State.User user, String kind) {
        String key = user.customerId + ":" + kind;
        if (!contentMessages.containsKey(key)) {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> all = (Map<String, Object>) seed.get("contentMessages");
            for (Map<String, Object> message : (List<Map<String, Object>>) all.get(kind)) {
                if (((List<Object>) message.get("to")).contains((long) user.customerId)) {
                    Map<String, Object> copy = new LinkedHashMap<>(message);
                    copy.remove("to");
                    copy.put("isRead", "0");
                    list.add(copy);
                }
            }
            contentMessages.put(key, list);
        }
        return contentMessages.get(key);
    }

    private static int unread(List<Map<String, Object>> list) {
        int n = 0;
        for (Map<String, Object> message : list) {
            n += "0".equals(message.get("isRead")) ? 1 : 0;
        }
        return n;
    }

    /** The unread counts of the three kinds of content messages. */
    private Object counts(Call call) throws ApiException {
        State.User user = contentUser(call);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("commentAndAtCount", String.valueOf(unread(content(user, "commentAndAt"))));
        result.put("createFansCount", String.valueOf(unread(content(user, "fans"))));
        result.put("likesAndCollectionCount", String.valueOf(unread(content(user, "likes"))));
        return result;
    }

    /**
     * The messages after LastReadId (from the newest without one), PageSize of them; a listed
     * message is read. isPageEnd "1" when none are left after them.
     */
    private Object contentList(Call call, String kind) throws ApiException {
        List<Map<String, Object>> list = content(contentUser(call), kind);
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (Json.text(list.get(i).get("readId")).equals(call.text("LastReadId"))) {
                from = i + 1;
            }
        }
        int to = Math.min(list.size(), from + Math.max(1, call.number("PageSize", 20)));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> message : list.subList(from, to)) {
            page.add(new LinkedHashMap<>(message));
            message.put("isRead", "1");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", page);
        result.put("total", list.size());
        result.put("isPageEnd", to >= list.size() ? "1" : "0");
        return result;
    }

    /** Reports a comment of a comment message once, for a listed reason. */
    @SuppressWarnings("unchecked")
    private Object report(Call call) throws ApiException {
        State.User user = contentUser(call);
        boolean reason = false;
        for (Map<String, Object> violation : (List<Map<String, Object>>) seed.get("violations")) {
            reason |= Json.text(violation.get("violationId")).equals(call.text("ReasonId"));
        }
        if (!reason) {
            throw ApiException.fail("请选择举报原因");
        }
        for (Map<String, Object> message : content(user, "commentAndAt")) {
            if (Json.text(message.get("repliedId")).equals(call.text("CommentId"))) {
                if ("1".equals(message.get("isAccusation"))) {
                    throw ApiException.fail("您已举报过该评论");
                }
                message.put("isAccusation", "1");
                return null;
            }
        }
        throw ApiException.fail("该评论不存在");
    }
}
