/*
 * Sends content-service calls through one ApiClient. Covered calls are the daily and selected
 * lists and details, the collection, like and follow toggles, contributor and label pages,
 * comments and replies, reports, and message-center lists. A caller gets the shared instance from
 * getInstance and calls one request method with ids and paging values. The method builds a fresh
 * map for every call, so no request data is kept between calls. The only instance state is the
 * ApiClient built at construction, which cancelRequest reaches with a caller's tag.
 */
package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;

import com.sylarix.androidframe.common.system.AppInfoUtils;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.common.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method copies its arguments into a String map under the server's parameter names. It passes
 * the map to the ApiClient with AppSession.contentUrl and the server method name, and results arrive
 * through the given ApiRequest.
 */
public class ContentApi {
    /**
     * volatile lets the double-checked lock in getInstance publish the instance only after its
     * constructor's writes are visible, so another thread never sees a half-built object through
     * this field.
     */
    private static volatile ContentApi instance = null;
    /**
     * Assigned only in the constructor and used by every request method and by cancelRequest;
     * nothing replaces it afterwards.
     */
    private ApiClient requestManager = null;

    /**
     * The app version, device id, app key and content URL are read once here. The shared instance
     * keeps the values from its first construction.
     */
    public ContentApi() {
        // The version name and the deviceUniqueIndentify field are read from this context, so a
        // null return here would fail on that field access before any client exists.
        App app = App.getContext();
        requestManager = new ApiClient(app, AppInfoUtils.getVersionName(app),
                app.deviceUniqueIndentify, AppSession.appKey,
                AppSession.contentUrl);
    }

    /**
     * The unlocked check skips the lock on every call after the first; the second check inside the
     * lock stops two threads that both saw null from each building a client. The constructor is
     * public, so an instance made with new has its own separate ApiClient.
     */
    public static ContentApi getInstance() {
        if (instance == null) {
            synchronized (ContentApi.class) {
                if (instance == null) {
                    instance = new ContentApi();
                }
            }
        }
        return instance;
    }

    public void cancelRequest(Object tag) {
        // Only requests sent through this instance's ApiClient can be reached here; how a tag
        // matches them is decided by ApiClient.
        requestManager.cancel(tag);
    }

    /**
     * APP获取日常接口
     */
    public void getDaysContentList(String customerId, String storeId, int pageIndex, int pageSize, ApiRequest apiRequest) {
        // Integer paging is turned into text by concatenation, so pageIndex 1 and pageSize 20 are
        // sent as "1" and "20". Zero or negative values are sent unchanged, with no range check in
        // this method.
        Map<String, String> params = new HashMap<>();

        // HashMap accepts null values, so a null argument reaches ApiClient as a null entry.
        // None of these puts throws, so the catch filters nothing.
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex + "");
            params.put("PageSize", pageSize + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The URL argument is read from AppSession at the moment of the call, while the client
        // itself was built with the contentUrl read at first construction. The second argument
        // names the server method.
        requestManager.postSigned(AppSession.contentUrl, "getDaysContentList",
                params, apiRequest);
    }

    /**
     * APP获取日常详情接口
     */
    public void getDaysContentInfo(String customerId, String storeId, String daysId, ApiRequest apiRequest) {
        // A detail request carries the single item id under DaysId beside the two identity keys,
        // and no paging keys.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("DaysId", daysId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getDaysContentInfo",
                params, apiRequest);
    }

    /**
     * APP获取精选详情接口
     */
    public void getSelectedContentInfo(String customerId, String storeId, String selectedId, ApiRequest apiRequest) {
        // Same three-key shape as getDaysContentInfo, with SelectedId as the item key and
        // getSelectedContentInfo as the server method.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("SelectedId", selectedId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getSelectedContentInfo",
                params, apiRequest);
    }

    /**
     * APP获取精选列表接口
     */
    public void getSelectedContentList(String customerId, String storeId, int pageIndex, int pageSize, ApiRequest apiRequest) {
        // Same four keys and the same int-to-text paging as getDaysContentList; only the server
        // method name differs.
        Map<String, String> params = new HashMap<>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex + "");
            params.put("PageSize", pageSize + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getSelectedContentList",
                params, apiRequest);
    }

    /**
     * 更改收藏状态接口
     */
    public void updateCollection(String customerId, String storeId, String contentId, String contentType, String status,
                                 ApiRequest apiRequest) {
        // ContentId, ContentType and Status are forwarded as the caller's strings with no check.
        // updateFollow and updateLikeContent send exactly these five keys too and differ only in
        // the server method name.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("ContentId", contentId);
            params.put("ContentType", contentType);
            params.put("Status", status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "updateCollection",
                params, apiRequest);
    }

    /**
     * 关注他人
     */
    public void updateFollow(String customerId, String storeId, String contentId, String contentType, String status,
                             ApiRequest apiRequest) {
        // The follow target is carried under the ContentId and ContentType keys, the same keys the
        // collection and like toggles use.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("ContentId", contentId);
            params.put("ContentType", contentType);
            params.put("Status", status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "updateFollow",
                params, apiRequest);
    }

    /**
     * 更改点赞状态接口
     */
    public void updateLikeContent(String customerId, String storeId, String contentId, String contentType, String status,
                                  ApiRequest apiRequest) {
        // Identical map to updateCollection; the server method name is the only difference.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("ContentId", contentId);
            params.put("ContentType", contentType);
            params.put("Status", status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "updateLikeContent",
                params, apiRequest);
    }

    /**
     * 评论点赞接口
     */
    public void updateLikeComment(String customerId, String storeId, String commentId, String commentType, String status,
                                  ApiRequest apiRequest) {
        // Unlike updateLikeContent, the target goes under CommentId and CommentType. A content id
        // passed here would be sent under the comment key.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("CommentId", commentId);
            params.put("CommentType", commentType);
            params.put("Status", status);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "updateLikeComment",
                params, apiRequest);
    }

    /**
     * APP获取用户个人收藏接口
     */
    public void getMyCollections(String customerId, String storeId, int pageIndex, int pageSize, ApiRequest apiRequest) {
        // Same four keys and paging conversion as getDaysContentList, sent under getMyCollections.
        Map<String, String> params = new HashMap<>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex + "");
            params.put("PageSize", pageSize + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getMyCollections",
                params, apiRequest);
    }

    /**
     * APP获取作者内容接口
     */
    public void getContributorCollections(String customerId, String storeId, String contributorId, String orderBy,
                                          int pageIndex, int pageSize, ApiRequest apiRequest) {
        // OrderBy is passed through untouched. getContributorCollectionsOrdered calls the same
        // server method with the same six keys, so for equal inputs, such as pageIndex 2 here and
        // "2" there, both build identical maps.
        Map<String, String> params = new HashMap<>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("ContributorId", contributorId);
            params.put("OrderBy", orderBy);
            params.put("PageIndex", pageIndex + "");
            params.put("PageSize", pageSize + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getContributorCollections",
                params, apiRequest);
    }

    /**
     * APP获取个人信息接口
     */
    public void getContributorByEasyAgentId(String customerId, String storeId, ApiRequest apiRequest) {
        // Only CustomerId and StoreId are sent; this method takes no separate contributor id.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getContributorByEasyAgentId",
                params, apiRequest);
    }

    /**
     * APP获取用户关注帖子接口
     */
    public void getFeedingInfo(String customerId, String storeId, String pageIndex, String pageSize, ApiRequest apiRequest) {
        // Here paging arrives as Strings and is put as given, so a null or non-numeric value
        // reaches ApiClient unchanged, unlike the int-based list methods.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getFeedingInfo",
                params, apiRequest);
    }

    /**
     * APP获取用户关注专辑接口分页接口
     */
    public void getFollowingInfo(String customerId, String storeId, String pageIndex, String pageSize, ApiRequest apiRequest) {
        // Same four keys and pass-through paging as getFeedingInfo, under getFollowingInfo.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getFollowingInfo",
                params, apiRequest);
    }

    /**
     * APP获取专辑分页接口
     */
    public void getLabel(String labelId, String searchType, String customerId, String storeId,
                         String pageIndex, String pageSize, ApiRequest apiRequest) {
        // LabelId and SearchType join the usual identity and paging keys. The order of these puts
        // does not change the map's contents.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("LabelId", labelId);
            params.put("SearchType", searchType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getLabel",
                params, apiRequest);
    }

    /**
     * APP获取用户关注推荐接口
     */
    public void getMyFollowContributors(String customerId, String storeId, String pageIndex, String pageSize, ApiRequest apiRequest) {
        // Same four pass-through keys as getFeedingInfo, under getMyFollowContributors.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getMyFollowContributors",
                params, apiRequest);
    }

    /**
     * APP获取用户关注专辑推荐接口
     */
    public void getMyFollowLabels(String customerId, String storeId, String pageIndex, String pageSize, ApiRequest apiRequest) {
        // Same four pass-through keys as getFeedingInfo, under getMyFollowLabels.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getMyFollowLabels",
                params, apiRequest);
    }

    /**
     * 按排序方式获取作者内容
     **/
    public void getContributorCollectionsOrdered(String customerId, String contributorId, String orderBy, String storeId,
                                                 String pageIndex, String pageSize, ApiRequest apiRequest) {
        // Arguments come in a different order from getContributorCollections: contributorId and
        // orderBy precede storeId, and paging is a String. Callers moving between the two must
        // reorder their arguments, though the resulting map and server method are the same.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("ContributorId", contributorId);
            params.put("OrderBy", orderBy);
            params.put("StoreId", storeId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getContributorCollections",
                params, apiRequest);
    }

    /**
     * 加载内容评论列表
     *
     * @param customerId   登陆账号ID
     * @param contentId    内容唯一ID
     * @param isShowReply  1-返回回复0-不返回回复
     * @param lastCommentId  最后一条评论ID，（加载更多时传入）
     * @param pageSize 分页大小
     */
    public void getContentCommentList(String customerId, String storeId, String contentId, String isShowReply, String lastCommentId,
                                      String pageSize, ApiRequest apiRequest) {
        // No PageIndex key is sent. Paging continues from LastCommentId, and PageSize is the only
        // size bound passed.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("ContentId", contentId);
            params.put("IsShowReply", isShowReply);
            params.put("LastCommentId", lastCommentId);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getContentCommentList",
                params, apiRequest);
    }

    /**
     * 分页加载评论下的回复列表
     *
     * @param customerId   登陆账号ID
     * @param commentId    评论唯一ID
     * @param excludeReplyIdList  不包含Id列表（过滤掉当前屏幕上能看到的回复）格式为Id，Id
     * @param lastReplyId 每页最后一条回复ID
     * @param pageSize 分页大小
     */
    public void getContentReplyCommentList(String customerId, String storeId, String commentId, String excludeReplyIdList,
                                           String lastReplyId, String pageSize, ApiRequest apiRequest) {
        // ExcludeReplyIdList must already be joined into one string by the caller; this method
        // neither builds nor checks it.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("CommentId", commentId);
            params.put("ExcludeReplyIdList", excludeReplyIdList);
            params.put("LastReplyId", lastReplyId);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getContentReplyCommentList",
                params, apiRequest);
    }

    /**
     * 获取举报原因列表
     *
     * @param customerId 登陆账号ID
     * @param storeId
     */
    public void getViolationList(String customerId, String storeId, ApiRequest apiRequest) {
        // Sends only the two identity keys.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getViolationList",
                params, apiRequest);
    }

    /**
     * 新增举报信息
     *
     * @param customerId 登陆账号ID
     * @param storeId
     * @param commentId 评论内容Id
     * @param commentType 评论类型(0：评论，1：回复，2：日常，3：精选)
     * @param reasonId 举报理由Id
     */
    public void addAccusationInfo(String customerId, String storeId, String commentId, String commentType, String reasonId,
                                  ApiRequest apiRequest) {
        // The reported item is always keyed as CommentId with CommentType, whatever kind of item
        // the type value names.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("CommentId", commentId);
            params.put("CommentType", commentType);
            params.put("ReasonId", reasonId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "addAccusationInfo",
                params, apiRequest);
    }

    /**
     * 新增评论
     *
     * @param customerId 登陆账号ID
     * @param storeId
     * @param contentId 被评论内容Id
     * @param contentType 评论内容类型(0：日常，1：精选)
     * @param content 评论内容
     * @param contentContributorEasyId 评论作者的EasyID
     */
    public void addCommentInfo(String customerId, String storeId, String contentId, String contentType, String content, String contentContributorEasyId,
                               ApiRequest apiRequest) {
        // Content is put exactly as given, with no length or emptiness check before posting.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("ContentId", contentId);
            params.put("ContentType", contentType);
            params.put("Content", content);
            params.put("ContentContributorEasyId", contentContributorEasyId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "addCommentInfo",
                params, apiRequest);
    }

    /**
     * 删除评论/回复
     *
     * @param customerId 登陆账号ID
     * @param storeId
     * @param commentId 评论Id
     * @param commentType 评论类型(0:评论，1：回复)
     */
    public void delCommentInfo(String customerId, String storeId, String commentId, String commentType,
                               ApiRequest apiRequest) {
        // No content id is sent; the target is identified only by CommentId together with
        // CommentType.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("CommentId", commentId);
            params.put("CommentType", commentType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "delCommentInfo",
                params, apiRequest);
    }

    /**
     * 新增回复信息
     * @param customerId 登陆账号ID
     * @param storeId
     * @param repliedId 评论/回复id
     * @param repliedType 评论类型(0：评论，1：回复)
     * @param content
     * @param contentContributorEasyId 回复作者EasyID
     */
    public void addReplyCommentInfo(String customerId, String storeId, String repliedId, String repliedType,
                                    String content, String contentContributorEasyId, ApiRequest apiRequest) {
        // Unlike addCommentInfo, the target goes under RepliedId and RepliedType rather than
        // ContentId and ContentType; Content and ContentContributorEasyId use the same keys as
        // there.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("RepliedId", repliedId);
            params.put("RepliedType", repliedType);
            params.put("Content", content);
            params.put("ContentContributorEasyId", contentContributorEasyId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "addReplyCommentInfo",
                params, apiRequest);
    }

    /**
     * 获取消息中心信息
     *
     * @param customerId  登陆账号ID
     * @param storeId
     */
    public void getMessageCenterInfo(String customerId, String storeId, ApiRequest apiRequest){
        // Sends only the two identity keys under getMessageCenterInfo.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getMessageCenterInfo",
                params, apiRequest);
    }



    /**
     * 赞和收藏消息列表信息
     *
     * @param customerId 登陆账号ID
     * @param storeId
     * @param lastReadId 最后一条阅读消息ID
     */
    public void getLikesAndCollectionMessageList(String customerId, String storeId, String lastReadId, int pageSize, ApiRequest apiRequest){
        // Only this message list takes an int pageSize, converted by concatenation, so 10 is sent
        // as "10". getCommentAndAtMessageList and getFansMessageList take it as a String.
        Map<String, String> params = new HashMap<>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("LastReadId", lastReadId);
            params.put("PageSize", pageSize+"");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getLikesAndCollectionMessageList",
                params, apiRequest);
    }

    /**
     * 评论和@消息列表信息
     *
     * @param customerId 登陆账号ID
     * @param storeId
     * @param lastReadId 最后一条阅读消息ID
     */
    public void getCommentAndAtMessageList(String customerId, String storeId, String lastReadId, String pageSize, ApiRequest apiRequest){
        // Paging continues from LastReadId rather than a page index, and pageSize is put unchanged
        // as a String.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("LastReadId", lastReadId);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getCommentAndAtMessageList",
                params, apiRequest);
    }

    /**
     * 粉丝消息列表信息
     *
     * @param customerId 登陆账号ID
     * @param storeId
     * @param lastReadId 最后一条阅读消息ID
     */
    public void getFansMessageList(String customerId, String storeId, String lastReadId, String pageSize, ApiRequest apiRequest){
        // Same four keys as getCommentAndAtMessageList; only the server method name differs.
        Map<String, String> params = new HashMap<String, String>();

        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("LastReadId", lastReadId);
            params.put("PageSize", pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestManager.postSigned(AppSession.contentUrl, "getFansMessageList",
                params, apiRequest);
    }
}
