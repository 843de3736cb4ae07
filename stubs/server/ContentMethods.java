// Stand-in for the maker's content server (part of the server replacement): the ContentApi methods
// of the social feed "shiyang" and the daily meals. Posts are daily meals (ContentType "1") and
// selected posts ("2") of contributors, with labels; customers follow contributors ("1") and labels
// ("2"), like and collect posts, and write, reply to, like, delete and report comments. Counts move
// with each change, and the lists are paged by PageIndex/PageSize (comments by the last id seen).
// ContentApi sends no user token: the customer is the one its CustomerId param names. The accounts
// in shiYangCustomers get the settings in appConfig (the ShiYang centre tab).
// Seed: content.json; pictures are served from the seed directory.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.CentreMethods.one;

final class ContentMethods {

    /**
     * Replies shown under each comment of a comment list; "show more" loads the rest.
     */
    private static final int REPLY_PREVIEW = 2;

    private final Server server;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> contributors;
    private final List<Map<String, Object>> labels;
    private final List<Map<String, Object>> posts;
    private final List<Map<String, Object>> comments;
    /**
     * Per customer: "1:<contributorId>" and "2:<labelId>" followed, post ids liked and collected
     * (in order), comment ids liked and reported.
     */
    private final Map<Integer, Set<String>> follows = new HashMap<>();
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final Map<Integer, Set<String>> collections = new HashMap<>();
    private final Map<Integer, Set<String>> commentLikes = new HashMap<>();
    private final Map<Integer, Set<String>> reports = new HashMap<>();
    private int nextCommentId;

    @SuppressWarnings("unchecked")
    private ContentMethods(Server server, File dataDir) throws IOException {
        this.server = server;
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "content.json").toPath()), StandardCharsets.UTF_8));
        contributors = maps(seed.get("contributors"));
        labels = maps(seed.get("labels"));
        posts = maps(seed.get("posts"));
        comments = maps(seed.get("comments"));
        for (Map<String, Object> c : comments) {
            nextCommentId = Math.max(nextCommentId, Integer.parseInt(text(c, "commentId")) + 1);
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("follows")).entrySet()) {
            set(follows, Integer.parseInt(e.getKey())).addAll((List<String>) e.getValue());
        }
    }

    static void register(Server server, File dataDir) throws IOException {
        ContentMethods m = new ContentMethods(server, dataDir);
        server.register("content", "getFeedingInfo", m::found);
        server.register("content", "getFollowingInfo", m::following);
        server.register("content", "getLabel", m::label);
        server.register("content", "getDaysContentList", m::pastDays);
        server.register("content", "getDaysContentInfo", call -> m.detail(call, "DaysId", "1"));
        server.register("content", "getSelectedContentInfo", call -> m.detail(call, "SelectedId", "2"));
        server.register("content", "getContributorCollections", m::contributorPosts);
        server.register("content", "getContributorByEasyAgentId", m::ownContributor);
        server.register("content", "getMyFollowContributors", m::myContributors);
        server.register("content", "getMyFollowLabels", m::myLabels);
        server.register("content", "getMyCollections", m::myCollections);
        server.register("content", "updateFollow", m::follow);
        server.register("content", "updateLikeContent", call -> m.toggle(call, m.likes, "likes", "点赞"));
        server.register("content", "updateCollection", call -> m.toggle(call, m.collections, "collections", "收藏"));
        server.register("content", "getContentCommentList", m::commentList);
        server.register("content", "getContentReplyCommentList", m::replyList);
        server.register("content", "addCommentInfo", m::addComment);
        server.register("content", "addReplyCommentInfo", m::addReply);
        server.register("content", "delCommentInfo", m::deleteComment);
        server.register("content", "updateLikeComment", m::likeComment);
        server.register("content", "getViolationList", call -> m.seed.get("violations"));
        server.register("content", "addAccusationInfo", m::report);
        // the settings of the ShiYang accounts go with their log-in and app settings
        for (String name : new String[] {"EasySupport.GetMobileLogin", "EasySupport.GetMessageCenter"}) {
            final Server.Method base = server.method("api", name);
            if (base != null) {
                server.register("api", name, call -> m.withSettings(base.call(call)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object withSettings(Object result) {
        if (result instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) result;
            for (Object id : (List<Object>) seed.get("shiYangCustomers")) {
                if (Json.text(id).equals(map.get("customerId"))) {
                    map.putAll((Map<String, Object>) seed.get("appConfig"));
                }
            }
        }
        return result;
    }

    // ---- lists

    /**
     * The found page: banners, the latest daily meals, the labels and, paged, the selected posts.
     */
    private Object found(Call call) throws ApiException {
        Integer me = me(call, false);
        Map<String, Object> home = new LinkedHashMap<>();
        List<Object> selected = new ArrayList<>();
        for (Map<String, Object> p : page(call, latest("2", null))) {
            Map<String, Object> t = card(p);
            Map<String, Object> c = contributor(text(p, "contributorId"));
            t.put("selectedId", text(p, "id"));
            t.put("selectedTitle", text(p, "title"));
            t.put("picUrl", pic(p));
            t.put("contributorId", text(c, "contributorId"));
            t.put("contributorNickname", text(c, "nickname"));
            t.put("contributorName", text(c, "nickname"));
            t.put("contributorPic", pic(c));
            t.put("isCare", flag(me, follows, "1:" + text(c, "contributorId")));
            t.put("isCollection", flag(me, collections, text(p, "id")));
            t.put("labelList", labelList(p));
            selected.add(t);
        }
        home.put("selectedContent", selected);
        if (call.number("PageIndex", 1) <= 1) {
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : maps(seed.get("banners"))) {
                Map<String, Object> banner = new LinkedHashMap<>(b);
                banner.put("picUrl", pic(b));
                banners.add(banner);
            }
            home.put("banner", banners);
            List<Object> days = new ArrayList<>();
            for (Map<String, Object> p : latest("1", null)) {
                days.add(day(p));
            }
            home.put("daysContent", days);
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> l : labels) {
                tags.add(label(l, false));
            }
            home.put("labelContent", tags);
        }
        return one("homeDatas", home);
    }

    /**
     * The posts of the contributors the customer follows (followDatas, paged), and the selected
     * posts as recommendations (recommendContent, paged, with their total).
     */
    private Object following(Call call) throws ApiException {
        int me = me(call, true);
        List<Map<String, Object>> followed = followed(me, latest(null, null), "1", "contributorId");
        List<Object> feed = new ArrayList<>();
        for (Map<String, Object> p : page(call, followed)) {
            Map<String, Object> c = contributor(text(p, "contributorId"));
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("linkType", text(p, "type"));
            f.put("linkValue", text(p, "id"));
            f.put("contentTitle", text(p, "title"));
            f.put("contentPic", pic(p));
            f.put("createTime", text(p, "createTime"));
            f.put("contributorId", text(c, "contributorId"));
            f.put("contributorNickname", text(c, "nickname"));
            f.put("avatarUrl", pic(c));
            feed.add(f);
        }
        List<Map<String, Object>> recommended = latest("2", null);
        recommended.sort(Comparator.comparing(p -> -number(p, "browse")));
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> p : page(call, recommended)) {
            Map<String, Object> r = card(p);
            r.put("selectedId", text(p, "id"));
            r.put("selectedTitle", text(p, "title"));
            r.put("picUrl", pic(p));
            cards.add(r);
        }
        Map<String, Object> result = one("followDatas", feed);
        result.put("recommendContent", cards);
        result.put("total", recommended.size());
        return result;
    }

    /**
     * A label with its posts, paged: SearchType "1" the latest first, "2" the most read first.
     */
    private Object label(Call call) throws ApiException {
        Integer me = me(call, false);
        Map<String, Object> l = find(labels, "labelId", call.text("LabelId"), "当前标签已不存在");
        List<Map<String, Object>> list = latest(null, text(l, "labelId"));
        if ("2".equals(call.text("SearchType"))) {
            list.sort(Comparator.comparing(p -> -number(p, "browse")));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> p : page(call, list)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("contentId", text(p, "id"));
            d.put("contentType", text(p, "type"));
            d.put("contentTile", text(p, "title"));
            d.put("picUrl", pic(p));
            d.put("browseVolume", text(p, "browse"));
            d.put("browseVolumeDisplay", shown(number(p, "browse")));
            d.put("collectionVolume", text(p, "collections"));
            d.put("collectionVolumeDisplay", shown(number(p, "collections")));
            data.add(d);
        }
        Map<String, Object> result = label(l, true);
        result.put("isCare", flag(me, follows, "2:" + text(l, "labelId")));
        result.put("total", list.size());
        result.put("data", data);
        return result;
    }

    /**
     * The daily meals, the latest first, paged (past recipes).
     */
    private Object pastDays(Call call) {
        List<Map<String, Object>> list = latest("1", null);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> p : page(call, list)) {
            data.add(day(p));
        }
        Map<String, Object> result = one("data", data);
        result.put("total", String.valueOf(list.size()));
        return result;
    }

    /**
     * A contributor's posts with their counts, paged: OrderBy "2" the most read first, else the
     * latest first.
     */
    private Object contributorPosts(Call call) throws ApiException {
        Map<String, Object> c = find(contributors, "contributorId", call.text("ContributorId"), "当前用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : latest(null, null)) {
            if (text(p, "contributorId").equals(text(c, "contributorId"))) {
                list.add(p);
            }
        }
        if ("2".equals(call.text("OrderBy"))) {
            list.sort(Comparator.comparing(p -> -number(p, "browse")));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> p : page(call, list)) {
            Map<String, Object> d = card(p);
            d.put("contentId", text(p, "id"));
            d.put("selectedType", text(p, "type"));
            d.put("contentTitle", text(p, "title"));
            d.put("contentPic", pic(p));
            d.put("contributorId", text(c, "contributorId"));
            d.put("createTime", text(p, "createTime"));
            d.put("status", "1");
            data.add(d);
        }
        Map<String, Object> result = one("contentList", data);
        result.put("publishContentTotal", String.valueOf(list.size()));
        result.put("publishContentTotalDisplay", shown(list.size()));
        result.put("followsTotal", text(c, "fans"));
        result.put("followsTotalDisplay", shown(number(c, "fans")));
        return result;
    }

    /**
     * The contributor of the customer's own account; "" when they publish nothing.
     */
    private Object ownContributor(Call call) throws ApiException {
        int me = me(call, true);
        for (Map<String, Object> c : contributors) {
            if (c.get("customerId") != null && number(c, "customerId") == me) {
                return contributorJson(c);
            }
        }
        return null;
    }

    /** Those of the rows whose id under key the customer follows as this type (1 contributor, 2 label). */
    private List<Map<String, Object>> followed(int me, List<Map<String, Object>> rows, String type, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (set(follows, me).contains(type + ":" + text(row, key))) {
                list.add(row);
            }
        }
        return list;
    }

    private Object myContributors(Call call) throws ApiException {
        int me = me(call, true);
        List<Map<String, Object>> list = followed(me, contributors, "1", "contributorId");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> c : page(call, list)) {
            Map<String, Object> d = contributorJson(c);
            d.put("publishContentTotail", String.valueOf(postsOf("contributorId", text(c, "contributorId"))));
            d.put("fansTotail", shown(number(c, "fans")));
            d.put("isCare", "1");
            data.add(d);
        }
        return one("contributorList", data);
    }

    private Object myLabels(Call call) throws ApiException {
        int me = me(call, true);
        List<Map<String, Object>> list = followed(me, labels, "2", "labelId");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> l : page(call, list)) {
            Map<String, Object> d = label(l, true);
            d.put("labelNo", text(l, "labelId"));
            d.put("fansVolume", text(l, "fans"));
            d.put("fansTotail", d.get("userFollowNum"));
            d.put("publishContentTotail", d.get("useThisLabelNum"));
            data.add(d);
        }
        return one("labelList", data);
    }

    /**
     * The posts the customer collected, the last collected first, paged.
     */
    private Object myCollections(Call call) throws ApiException {
        int me = me(call, true);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : set(collections, me)) {
            list.add(0, post(id));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> p : page(call, list)) {
            Map<String, Object> c = contributor(text(p, "contributorId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("contentId", text(p, "id"));
            d.put("selectedType", text(p, "type"));
            d.put("contentStatus", "1");
            d.put("contentTitle", text(p, "title"));
            d.put("contentPic", pic(p));
            d.put("avatarUrl", pic(c));
            d.put("contributorNickname", text(c, "nickname"));
            d.put("isCollection", "1");
            d.put("collectionVolumeTotal", text(p, "collections"));
            d.put("collectionVolumeTotalDisplay", shown(number(p, "collections")));
            data.add(d);
        }
        Map<String, Object> result = one("collectionList", data);
        result.put("total", list.size());
        return result;
    }

    // ---- a post and its actions

    /**
     * A daily meal (type "1", DaysId) or a selected post ("2", SelectedId), read once more; a
     * post that isn't there answers 999, which closes the screen.
     */
    private Object detail(Call call, String key, String type) throws ApiException {
        Integer me = me(call, false);
        Map<String, Object> p = null;
        for (Map<String, Object> candidate : posts) {
            if (text(candidate, "id").equals(call.text(key)) && text(candidate, "type").equals(type)) {
                p = candidate;
            }
        }
        if (p == null) {
            throw new ApiException("999", "内容已删除");
        }
        p.put("browse", number(p, "browse") + 1);
        Map<String, Object> c = contributor(text(p, "contributorId"));
        String id = text(p, "id");
        int commentCount = commentsOf(id).size();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("content", text(p, "content"));
        d.put("contributorId", text(c, "contributorId"));
        d.put("contributorName", text(c, "nickname"));
        d.put("contributorNickname", text(c, "nickname"));
        d.put("contributorPic", pic(c));
        d.put("contributorVipLevel", text(c, "level"));
        d.put("createTime", text(p, "createTime"));
        d.put("createTimeDisplay", text(p, "createTime").substring(0, 10));
        d.put("isCare", flag(me, follows, "1:" + text(c, "contributorId")));
        d.put("isCollection", flag(me, collections, id));
        d.put("isLikes", flag(me, likes, id));
        d.put("browseVolume", text(p, "browse"));
        d.put("browseVolumeDisplay", shown(number(p, "browse")));
        d.put("collectionVolume", text(p, "collections"));
        d.put("commentVolume", String.valueOf(commentCount));
        d.put("commentVolumeDisplay", shown(commentCount));
        List<Object> pics = new ArrayList<>();
        for (Object name : (List<?>) p.get("pics")) {
            pics.add(server.url() + "static/" + name);
        }
        d.put("picUrlList", pics);
        d.put("labelList", labelList(p));
        if ("1".equals(type)) {
            d.put("daysId", id);
            d.put("daysLessuNum", text(p, "title"));
            d.put("collectionVolumeDisplay", shown(number(p, "collections")));
            d.put("likesVolume", text(p, "likes"));
            d.put("likesVolumeDisplay", shown(number(p, "likes")));
            List<Object> modules = new ArrayList<>();
            for (Map<String, Object> m : maps(p.get("modules"))) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> i : maps(m.get("items"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("collocationTitle", text(i, "title"));
                    item.put("linkType", text(i, "linkType"));
                    item.put("linkValue", text(i, "linkValue"));
                    item.put("picUrl", pic(i));
                    items.add(item);
                }
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("modularId", text(m, "modularId"));
                module.put("customTitle", text(m, "title"));
                module.put("content", text(m, "content"));
                module.put("daysCollocation", items);
                modules.add(module);
            }
            d.put("modularList", modules);
        } else {
            d.put("selectedId", id);
            d.put("selectedTitle", text(p, "title"));
            d.put("collectionVolumeDisPlay", shown(number(p, "collections")));
            d.put("likesNum", text(p, "likes"));
            d.put("likesNumDisplay", shown(number(p, "likes")));
        }
        return d;
    }

    /**
     * Follows (Status "1") or unfollows ("0") a contributor (ContentType "1") or a label ("2").
     */
    private Object follow(Call call) throws ApiException {
        int me = me(call, true);
        String type = call.text("ContentType");
        Map<String, Object> target;
        if ("1".equals(type)) {
            target = find(contributors, "contributorId", call.text("ContentId"), "当前用户不存在");
            if (target.get("customerId") != null && number(target, "customerId") == me) {
                throw ApiException.fail("不能关注自己");
            }
        } else if ("2".equals(type)) {
            target = find(labels, "labelId", call.text("ContentId"), "当前标签已不存在");
        } else {
            throw ApiException.fail("关注类型错误");
        }
        change(call, set(follows, me), type + ":" + call.text("ContentId"), target, "fans", "关注");
        return null;
    }

    /**
     * Likes or collects (Status "1") a post, or takes it back ("0"); the post's count moves.
     */
    private Object toggle(Call call, Map<Integer, Set<String>> marks, String count, String what) throws ApiException {
        int me = me(call, true);
        Map<String, Object> p = post(call.text("ContentId"));
        if (p == null || !text(p, "type").equals(call.text("ContentType"))) {
            throw ApiException.fail("内容已删除");
        }
        change(call, set(marks, me), text(p, "id"), p, count, what);
        return null;
    }

    /**
     * Adds key to marks for Status "1" or removes it for "0", moving the target's count by one;
     * a mark already set (or not set) is refused.
     */
    private void change(Call call, Set<String> marks, String key, Map<String, Object> target, String count, String what)
            throws ApiException {
        String status = call.text("Status");
        if ("1".equals(status)) {
            if (!marks.add(key)) {
                throw ApiException.fail("已" + what + "，请勿重复操作");
            }
            target.put(count, number(target, count) + 1);
            call.message = what + "成功";
        } else if ("0".equals(status)) {
            if (!marks.remove(key)) {
                throw ApiException.fail("尚未" + what);
            }
            target.put(count, Math.max(0, number(target, count) - 1));
            call.message = "已取消" + what;
        } else {
            throw ApiException.fail("操作类型错误");
        }
    }

    // ---- comments

    /**
     * A post's comments, the newest first, PageSize of them after LastCommentId; with
     * IsShowReply "1" each carries its first replies.
     */
    private Object commentList(Call call) throws ApiException {
        Integer me = me(call, false);
        Map<String, Object> p = post(call.text("ContentId"));
        if (p == null) {
            throw ApiException.fail("内容已删除");
        }
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> c : commentsOf(text(p, "id"))) {
            if (c.get("parentId") == null) {
                top.add(0, c);
            }
        }
        List<Map<String, Object>> after = after(top, call.text("LastCommentId"), "");
        int size = Math.max(1, call.number("PageSize", 10));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> c : after.subList(0, Math.min(size, after.size()))) {
            Map<String, Object> bean = commentJson(c, me);
            List<Map<String, Object>> replies = replies(text(c, "commentId"));
            bean.put("commentId", text(c, "commentId"));
            bean.put("total", replies.size());
            bean.put("isPageEnd", replies.size() > REPLY_PREVIEW ? "0" : "1");
            if ("1".equals(call.text("IsShowReply"))) {
                List<Object> shownReplies = new ArrayList<>();
                for (Map<String, Object> r : replies.subList(0, Math.min(REPLY_PREVIEW, replies.size()))) {
                    shownReplies.add(replyJson(r, me));
                }
                bean.put("replyList", shownReplies);
            }
            data.add(bean);
        }
        int total = commentsOf(text(p, "id")).size();
        Map<String, Object> result = one("data", data);
        result.put("contributorEasyAgentId", authorOf(p));
        result.put("total", total);
        result.put("totalDisplay", shown(total));
        result.put("isPageEnd", after.size() > size ? 0 : 1);
        return result;
    }

    /**
     * The replies of a comment after LastReplyId, less ExcludeReplyIdList ("12,15").
     */
    private Object replyList(Call call) throws ApiException {
        Integer me = me(call, false);
        Map<String, Object> c = find(comments, "commentId", call.text("CommentId"), "评论已删除");
        List<Map<String, Object>> after = after(replies(text(c, "commentId")), call.text("LastReplyId"), call.text("ExcludeReplyIdList"));
        int size = Math.max(1, call.number("PageSize", 10));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> r : after.subList(0, Math.min(size, after.size()))) {
            data.add(replyJson(r, me));
        }
        Map<String, Object> result = one("data", data);
        result.put("contributorEasyAgentId", authorOf(post(text(c, "contentId"))));
        result.put("total", replies(text(c, "commentId")).size());
        result.put("isPageEnd", after.size() > size ? "0" : "1");
        return result;
    }

    private Object addComment(Call call) throws ApiException {
        State.User user = call.state().userById(me(call, true));
        Map<String, Object> p = post(call.text("ContentId"));
        if (p == null || !text(p, "type").equals(call.text("ContentType"))) {
            throw ApiException.fail("内容已删除");
        }
        return newComment(call, user, text(p, "id"), null, 0);
    }

    /**
     * A reply to a comment (RepliedType "1") or to a reply ("2"), filed under the comment.
     */
    private Object addReply(Call call) throws ApiException {
        State.User user = call.state().userById(me(call, true));
        Map<String, Object> replied = find(comments, "commentId", call.text("RepliedId"), "评论已删除");
        boolean toReply = replied.get("parentId") != null;
        if (!call.text("RepliedType").equals(toReply ? "2" : "1")) {
            throw ApiException.fail("评论类型错误");
        }
        return newComment(call, user, text(replied, "contentId"), toReply ? text(replied, "parentId") : text(replied, "commentId"),
                toReply ? number(replied, "customerId") : 0);
    }

    private Object newComment(Call call, State.User user, String contentId, String parentId, int toCustomerId) throws ApiException {
        String content = call.text("Content");
        if (content.isEmpty()) {
            throw ApiException.fail("请填写评论内容！");
        }
        if (content.length() > 300) {
            throw ApiException.fail("评论字数限制在300以内！");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("commentId", String.valueOf(nextCommentId++));
        c.put("contentId", contentId);
        c.put("customerId", user.customerId);
        if (parentId != null) {
            c.put("parentId", parentId);
        }
        if (toCustomerId != 0) {
            c.put("toCustomerId", toCustomerId);
        }
        c.put("content", content);
        c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.put("likes", 0);
        comments.add(c);
        Map<String, Object> result = commentJson(c, user.customerId);
        result.put("commentReplyId", text(c, "commentId"));
        return result;
    }

    /**
     * Deletes the customer's own comment (CommentType "1", with its replies) or reply ("2").
     */
    private Object deleteComment(Call call) throws ApiException {
        int me = me(call, true);
        Map<String, Object> c = find(comments, "commentId", call.text("CommentId"), "评论已删除");
        if (!call.text("CommentType").equals(c.get("parentId") == null ? "1" : "2")) {
            throw ApiException.fail("评论类型错误");
        }
        if (number(c, "customerId") != me) {
            throw ApiException.fail("只能删除自己的评论");
        }
        comments.remove(c);
        comments.removeAll(replies(text(c, "commentId")));
        return null;
    }

    private Object likeComment(Call call) throws ApiException {
        int me = me(call, true);
        Map<String, Object> c = find(comments, "commentId", call.text("CommentId"), "评论已删除");
        change(call, set(commentLikes, me), text(c, "commentId"), c, "likes", "点赞");
        return null;
    }

    /**
     * Reports someone else's comment or reply with a reason of getViolationList, once.
     */
    private Object report(Call call) throws ApiException {
        int me = me(call, true);
        Map<String, Object> c = find(comments, "commentId", call.text("CommentId"), "评论已删除");
        find(maps(seed.get("violations")), "violationId", call.text("ReasonId"), "请选择举报原因");
        if (number(c, "customerId") == me) {
            throw ApiException.fail("不能举报自己的评论");
        }
        if (!set(reports, me).add(text(c, "commentId"))) {
            throw ApiException.fail("您已举报过该评论");
        }
        return null;
    }

    // ---- helpers

    /**
     * The customer of the CustomerId param (ContentApi sends no user token): null when there is
     * no such customer, or a failure where one is required. A token, when sent, must be theirs.
     */
    private static Integer me(Call call, boolean required) throws ApiException {
        int id = call.number("CustomerId", 0);
        if (call.user != null && call.user.customerId != id) {
            throw ApiException.fail("无权操作该用户");
        }
        if (call.state().userById(id) == null) {
            if (required) {
                throw ApiException.fail("请先登录");
            }
            return null;
        }
        return id;
    }

    /**
     * Posts of a type ("1", "2"; null for both) and label (null for any), the latest first.
     */
    private List<Map<String, Object>> latest(String type, String labelId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            if ((type == null || type.equals(text(p, "type"))) && (labelId == null || ((List<?>) p.get("labels")).contains(labelId))) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> p) -> text(p, "createTime")).reversed());
        return list;
    }

    private static <T> List<T> page(Call call, List<T> list) {
        int size = Math.max(1, call.number("PageSize", 10));
        int from = (Math.max(1, call.number("PageIndex", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /**
     * The items after the one with id last (all when last is ""), less the ids in exclude.
     */
    private static List<Map<String, Object>> after(List<Map<String, Object>> list, String last, String exclude) {
        List<String> skip = Arrays.asList(exclude.split(","));
        List<Map<String, Object>> rest = new ArrayList<>();
        boolean seen = last.isEmpty();
        for (Map<String, Object> c : list) {
            if (seen && !skip.contains(text(c, "commentId"))) {
                rest.add(c);
            }
            seen |= text(c, "commentId").equals(last);
        }
        return rest;
    }

    private List<Map<String, Object>> commentsOf(String contentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (text(c, "contentId").equals(contentId)) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * A comment's replies, the oldest first.
     */
    private List<Map<String, Object>> replies(String commentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (commentId.equals(c.get("parentId"))) {
                list.add(c);
            }
        }
        return list;
    }

    private Map<String, Object> commentJson(Map<String, Object> c, Integer me) {
        State.User user = server.state().userById(number(c, "customerId"));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", text(c, "customerId"));
        json.put("userNickname", user == null ? "" : user.userNick);
        json.put("userPic", user == null ? "" : user.logo);
        json.put("userVipLevel", "Lv.1");
        json.put("content", text(c, "content"));
        json.put("createTimeDisplay", text(c, "createTime").substring(5));
        json.put("isLikes", flag(me, commentLikes, text(c, "commentId")));
        json.put("likesVolume", text(c, "likes"));
        json.put("likesVolumeDisplay", shown(number(c, "likes")));
        json.put("isViolation", "0");
        json.put("isAccusation", flag(me, reports, text(c, "commentId")));
        return json;
    }

    private Map<String, Object> replyJson(Map<String, Object> r, Integer me) {
        Map<String, Object> json = commentJson(r, me);
        json.put("replyId", text(r, "commentId"));
        json.put("isPageEnd", "1");
        State.User to = r.get("toCustomerId") == null ? null : server.state().userById(number(r, "toCustomerId"));
        json.put("beReplyUserId", to == null ? 0 : to.customerId);
        json.put("beReplyUserNickname", to == null ? "" : to.userNick);
        json.put("beReplyUserPic", to == null ? "" : to.logo);
        json.put("beReplyUserVipLevel", to == null ? "" : "Lv.1");
        return json;
    }

    /**
     * The customer id of the post's contributor, as comments name their writers; "" for none.
     */
    private String authorOf(Map<String, Object> p) {
        Map<String, Object> c = p == null ? null : contributor(text(p, "contributorId"));
        return c == null || c.get("customerId") == null ? "" : text(c, "customerId");
    }

    /**
     * The browse and collection counts of a post card.
     */
    private static Map<String, Object> card(Map<String, Object> p) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("browseVolume", text(p, "browse"));
        card.put("browseVolumeTotal", text(p, "browse"));
        card.put("browseVolumeTotalDisplay", shown(number(p, "browse")));
        card.put("collectionVolume", text(p, "collections"));
        card.put("collectionVolumeTotal", text(p, "collections"));
        card.put("collectionVolumeTotalDisplay", shown(number(p, "collections")));
        return card;
    }

    private Map<String, Object> day(Map<String, Object> p) {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("daysId", text(p, "id"));
        day.put("daysLessuNum", text(p, "title"));
        day.put("picUrl", pic(p));
        return day;
    }

    /**
     * A label; full adds its picture, posts and followers.
     */
    private Map<String, Object> label(Map<String, Object> l, boolean full) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("labelId", text(l, "labelId"));
        json.put("labelTitle", text(l, "title"));
        json.put("effectStatus", text(l, "hot"));
        if (full) {
            json.put("labelLogo", pic(l));
            json.put("useThisLabelNum", String.valueOf(latest(null, text(l, "labelId")).size()));
            json.put("userFollowNum", text(l, "fans"));
        }
        return json;
    }

    private List<Object> labelList(Map<String, Object> p) {
        List<Object> list = new ArrayList<>();
        for (Object id : (List<?>) p.get("labels")) {
            for (Map<String, Object> l : labels) {
                if (text(l, "labelId").equals(id)) {
                    list.add(label(l, false));
                }
            }
        }
        return list;
    }

    private Map<String, Object> contributorJson(Map<String, Object> c) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("contributorId", text(c, "contributorId"));
        json.put("contributorNickname", text(c, "nickname"));
        json.put("avatarUrl", pic(c));
        return json;
    }

    private int postsOf(String key, String value) {
        int n = 0;
        for (Map<String, Object> p : posts) {
            n += text(p, key).equals(value) ? 1 : 0;
        }
        return n;
    }

    private Map<String, Object> contributor(String id) {
        for (Map<String, Object> c : contributors) {
            if (text(c, "contributorId").equals(id)) {
                return c;
            }
        }
        return new LinkedHashMap<>();
    }

    private Map<String, Object> post(String id) {
        for (Map<String, Object> p : posts) {
            if (text(p, "id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value, String missing) throws ApiException {
        for (Map<String, Object> item : list) {
            if (text(item, key).equals(value)) {
                return item;
            }
        }
        throw ApiException.fail(missing);
    }

    private String pic(Map<String, Object> item) {
        return item.get("pic") == null ? "" : server.url() + "static/" + text(item, "pic");
    }

    private static String flag(Integer me, Map<Integer, Set<String>> marks, String key) {
        return me != null && marks.containsKey(me) && marks.get(me).contains(key) ? "1" : "0";
    }

    private static Set<String> set(Map<Integer, Set<String>> marks, int customerId) {
        return marks.computeIfAbsent(customerId, k -> new LinkedHashSet<String>());
    }

    /**
     * e.g. 980 -> "980", 12000 -> "1w+".
     */
    private static String shown(int n) {
        return n >= 10000 ? "1w+" : String.valueOf(n);
    }

    private static int number(Map<String, Object> map, String key) {
        return Shop.integer(map.get(key));
    }

    private static String text(Map<String, Object> map, String key) {
        return map.get(key) == null ? "" : Json.text(map.get(key));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<Map<String, Object>>();
    }

}
