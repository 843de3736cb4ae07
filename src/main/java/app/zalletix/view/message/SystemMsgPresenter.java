/*
 * Loads the data shown on the message list screen and pushes it to the view. loadGuiderInfo keeps
 * only conversations whose target id contains "dg_". For each one, in list order, it fetches that
 * guide's profile and fills in the last-message preview, the time and the unread count from the
 * conversation. A request that fails yields null and is dropped, and the finished list reaches the
 * view once, on completion. fetchRongToken requests the customer's IM token, connects the IM
 * manager with it and then asks the view to reconnect. Both chains bind to the activity lifecycle,
 * so the context must be an RxAppCompatActivity.
 */
package app.zalletix.view.message;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.api.RxLifecycle;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.RongTokenBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.rongyun.RongManager;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.common.system.DateFormatUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.LogUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SystemMsgPresenter extends BaseMvpPresenter<SystemMsgContract.View> {


    /**
     * Constructor context passed to each guide-info ApiRequest; the other members use the
     * inherited context.
     */
    private Context mContext;

    public SystemMsgPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 加载店员信息....
     */
    public void loadGuiderInfo(final List<Conversation> conversationList, final double latitude,
                               final double longitude) {
        // Collects results for this call only; each call to loadGuiderInfo starts a fresh list,
        // which onCompleted hands to the view.
        final List<GuideBean> guiders = new ArrayList<>();
        Observable.from(conversationList).filter(new Func1<Conversation, Boolean>() {
            @Override
            public Boolean call(Conversation conversation) {
                // A null or empty target id becomes "", which never contains "dg_", so such
                // conversations are filtered out.
                String id = StringUtils2.isEmpty(conversation.getTargetId()) ? "" : conversation.getTargetId();
                return id.contains("dg_");
            }
        }).concatMap(new Func1<Conversation, Observable<GuideBean>>() {
            @Override
            public Observable<GuideBean> call(final Conversation conversation) {
                return Observable.create(new Observable.OnSubscribe<GuideBean>() {
                    @Override
                    public void call(final Subscriber<? super GuideBean> subscriber) {
                        String id = null;
                        if (conversation != null) {
                            id = StringUtils2.isEmpty(conversation.getTargetId()) ? "" : conversation.getTargetId();
                        }
                        // The "dg_" prefix is stripped before the request, so "dg_123" is sent as
                        // "123". A coordinate of exactly 0 is sent as "" to mean no location, and
                        // 31.2 is sent as "31.2".
                        EasySupportApi.getInstance().getGuiderInfoById(String.valueOf(AppSession.getCustomerId()), id.contains("dg_") ? id.replace("dg_", "") : id, latitude == 0 ? "" : latitude + "", longitude == 0 ? "" : longitude + "",
                                new ApiRequest(mContext, false, false) {
                                    @Override
                                    public void onDataParsed(ApiResponse response) throws Exception {
                                        GuideBean guiderBean = GsonProvider.getInstance().fromJson(response.getResult(), GuideBean.class);
                                        // Writes the conversation's preview, time and unread count
                                        // into the parsed bean before it is emitted.
                                        fillGuideBean(guiderBean, conversation);
                                        subscriber.onNext(guiderBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onResult(int code) {
                                        // A failed guide emits null and completes instead of
                                        // erroring, so one bad request does not abort the rest;
                                        // addGuider drops the null.
                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onDataReceived(ApiResponse apiResponse) {
                                        super.onDataReceived(apiResponse);
                                    }
                                });
                    }
                });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context)).subscribe(new Subscriber<GuideBean>() {
            @Override
            public void onCompleted() {
                // Called once after every filtered conversation has been handled; if none matched
                // "dg_", the view gets an empty list at once.
                if (getView() != null) {
                    getView().GetGuiderInfoByGuiderId(guiders);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached only by an error raised inside the stream; the view then gets onError
                // and no partial list.
                if (getView() != null) {
                    getView().onError();
                }
            }

            @Override
            public void onNext(GuideBean guideBean) {
                addGuider(guideBean);
            }

            private void addGuider(GuideBean guideBean) {
                if (guideBean != null) {
                    guiders.add(guideBean);
                }
            }
        });

    }

    /**
     * Returns the same bean it was given, mutated: first a preview text chosen by the message's
     * object name, then a chat time, then the unread count.
     */
    private GuideBean fillGuideBean(GuideBean guideBean, Conversation conversation) {
        MessageContent latestMessage = conversation.getLatestMessage();
        if (conversation != null) {
            switch (conversation.getObjectName()) {
                // Plain text shows its content, or a "no message" placeholder when the content is
                // empty; a null message body gives "".
                case "RC:TxtMsg":
                    TextMessage textMessage = (TextMessage) latestMessage;
                    if (textMessage != null) {
                        guideBean.setLatestContent(StringUtils2.isEmpty(textMessage.getContent()) ? "暂无消息" : textMessage.getContent());
                    } else {
                        guideBean.setLatestContent("");
                    }
                    break;
                case "RC:ImgMsg":
                    guideBean.setLatestContent("[图片]");
                    break;
                case "RC:FileMsg":
                    guideBean.setLatestContent("[文件]");
                    break;
                case "RC:VcMsg":
                    guideBean.setLatestContent("[语音]");
                    break;
                case "RC:InfoNtf": {
                    InformationNotificationMessage infoNtfMsg = (InformationNotificationMessage) latestMessage;
                    guideBean.setLatestContent(infoNtfMsg != null && !StringUtils2.isEmpty(infoNtfMsg.getMessage()) ? infoNtfMsg.getMessage() : "");
                }
                break;
                // Both location object names map to the same location label.
                case "RC:RLStart":
                case "RC:LBSMsg":
                    guideBean.setLatestContent("[位置]");
                    break;
                case "RC:SightMsg":
                    guideBean.setLatestContent("[视频]");
                    break;
                case "UC:ItemMessage": {
                    // For custom card types the title is shown when present, otherwise a bracketed
                    // type label; a null body also falls back to the label.
                    CustomizeGoodsMsg customizeGoodsMsg = (CustomizeGoodsMsg) latestMessage;
                    if (customizeGoodsMsg != null) {
                        guideBean.setLatestContent(StringUtils2.isEmpty(customizeGoodsMsg.getTitle()) ? "[商品]" : customizeGoodsMsg.getTitle());
                    } else {
                        guideBean.setLatestContent("[商品]");
                    }
                }
                break;
                case "UC:ArticleMessage": {
                    CustomizeInfoMsg customizeInfoMsg = (CustomizeInfoMsg) latestMessage;
                    if (customizeInfoMsg != null) {
                        guideBean.setLatestContent(StringUtils2.isEmpty(customizeInfoMsg.getTitle()) ? "[资讯]" : customizeInfoMsg.getTitle());
                    } else {
                        guideBean.setLatestContent("[资讯]");
                    }
                }
                break;
                case "UC:BlackCardMessage": {
                    CustomizePaidMemberInvitationMsg paidMemberInvitationMsg = (CustomizePaidMemberInvitationMsg) latestMessage;
                    if (paidMemberInvitationMsg != null) {
                        guideBean.setLatestContent(StringUtils2.isEmpty(paidMemberInvitationMsg.getTitle()) ? "[会员邀请]" : paidMemberInvitationMsg.getTitle());
                    } else {
                        guideBean.setLatestContent("[会员邀请]");
                    }
                }
                break;
                case "UC:CouponMessage": {
                    CustomizeVoucherMsg customizeVoucherMsg = (CustomizeVoucherMsg) latestMessage;
                    if (customizeVoucherMsg != null) {
                        // With a coupon name the sentence embeds it, so a name "X" gives
                        // "送您一张X，快去看看吧~"; without a name a generic coupon sentence is used.
                        guideBean.setLatestContent(StringUtils2.isEmpty(customizeVoucherMsg.getCouponName()) ? "送您一张券，快去看看吧~" : String.format("送您一张%s，快去看看吧~", customizeVoucherMsg.getCouponName()));
                    } else {
                        guideBean.setLatestContent("送您一张券，快去看看吧~");
                    }
                }
                break;
                case "UC:ContactServiceMessage": {
                    CustomizeContactServiceMsg contactServiceMsg = (CustomizeContactServiceMsg) latestMessage;
                    if (contactServiceMsg != null) {
                        guideBean.setLatestContent(StringUtils2.isEmpty(contactServiceMsg.getTitle()) ? "[联系客服]" : contactServiceMsg.getTitle());
                    } else {
                        guideBean.setLatestContent("[联系客服]");
                    }
                }
                break;
                default:
                    // Unknown object names leave an empty preview.
                    guideBean.setLatestContent("");
                    break;
            }
            //时间
            if (latestMessage != null) {
                // The sender's user id with "dg_" stripped is compared with the current customer
                // id. A sender "dg_88" while customer 88 is logged in counts as self.
                String fromId = latestMessage.getUserInfo() != null && !StringUtils2.isEmpty(latestMessage.getUserInfo().getUserId()) ? conversation.getLatestMessage().getUserInfo().getUserId() : "";
                fromId = fromId.replace("dg_", "");
                String formatTime;
                // Messages the user sent show the conversation's sent time; everything else shows
                // the received time.
                if (TextUtils.equals(fromId, String.valueOf(AppSession.userInfo.getCustomerId()))) {//发送人为自己
                    formatTime = StringUtils2.isEmpty(conversation.getSentTime() + "") ? "" : DateFormatUtil.formatTime(conversation.getSentTime());
                } else {
                    formatTime = StringUtils2.isEmpty(conversation.getReceivedTime() + "") ? "" : DateFormatUtil.formatTime(conversation.getReceivedTime());
                }
                guideBean.setChatTime(formatTime);
            }
            // The unread count is stored as text, such as "3".
            guideBean.setUnreadCount(String.valueOf(conversation.getUnreadMessageCount()));
        }
        return guideBean;
    }

    /**
     * Three callbacks feed one outcome: parsed data goes to onSuccess, while a RESULT_ERROR code
     * or any received error answer goes to onFailure.
     */
    public void fetchRongToken(){
        RxLifecycle.<ApiResponse>bindToLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCustomerIMToken(new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int code) {
                        // An error answer comes on to onDataReceived; a network error ends here.
                        if (code == RESULT_ERROR) {
                            // Only RESULT_ERROR ends the stream here; other codes leave it to the
                            // parse or received callbacks.
                            subscriber.onError(new Throwable(String.valueOf(code)));
                        }
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // Not delegating to super turns the error answer into onError carrying the
                        // server's message.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        }).compose(RxTransformers.<ApiResponse>bindLifecycle((RxAppCompatActivity) context, getView())).subscribe(new BaseSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The token is connected in the IM manager before the view is told to reconnect,
                // so the view acts on a manager that already holds it.
                RongTokenBean rongTokenBean = GsonProvider.getInstance().fromJson(apiResponse.getResult(), RongTokenBean.class);
                RongManager.getInstance().connectWithToken(rongTokenBean);
                getView().reconnect(rongTokenBean.getCustomerIMToken());
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure is only logged; the view gets no callback from this method.
                LogUtil.e("获取融云token失败");
            }
        });
    }

    @Override
    public void destroy() {

    }
}
