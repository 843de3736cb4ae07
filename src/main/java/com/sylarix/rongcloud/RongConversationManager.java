/*
 * Gives shared access to RongCloud's conversation list and to removal of private conversations.
 * List results are delivered asynchronously to one listener held only by a weak reference. It also
 * holds string identifiers for message types, in the library's prefix:name form.
 */
package com.sylarix.rongcloud;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.List;

public class RongConversationManager {

    /**
     * A weak reference keeps the registered listener from being held alive by this singleton. If
     * the listener has been collected or never set, list results are dropped silently.
     */
    private WeakReference<OnRongConversationListener> listenerRef;


    public static RongConversationManager getInstance() {

        return ConversationManagerHolder.INSTANCE;
    }

    private static class ConversationManagerHolder {

        private static final RongConversationManager INSTANCE = new RongConversationManager();
    }


    /**
     * The request is asynchronous, and the result arrives later through the listener. Returning
     * this only allows call chaining; it carries no data. The raw callback's result is cast to
     * List<Conversation> before being handed on.
     */
    public RongConversationManager getConversationList2() {

        RongIM.getInstance()
              .getConversationList(new RongIMClient.ResultCallback() {

                  @Override
                  public void onSuccess(Object o) {

                      handleConversationList((List<Conversation>) o);
                  }


                  public void handleConversationList(List<Conversation> list) {

                      if (listenerRef != null && listenerRef.get() != null) listenerRef.get()
                                                                .getConversationListSuccess(list);
                  }


                  @Override
                  public void onError(RongIMClient.ErrorCode errorCode) {

                      if (listenerRef != null && listenerRef.get() != null) listenerRef.get()
                                                                .getConversationListFail();
                  }
              });
        return this;
    }


    /**
     * Only PRIVATE conversations with the given target are removed, and no result is reported
     * back.
     */
    public void removeConversation2(String targetId) {

        RongIM.getInstance()
              .removeConversation(Conversation.ConversationType.PRIVATE, targetId);
    }


    /**
     * Replaces any earlier listener, because only one is kept. Passing null wraps null, which the
     * callbacks treat the same as having no listener.
     */
    public void setOnRongConversationListener(OnRongConversationListener listener) {

        listenerRef = new WeakReference<>(listener);
    }


    public interface OnRongConversationListener {

        void getConversationListSuccess(List<Conversation> list);


        void getConversationListFail();
    }


    /**
     * Identifiers with the RC: prefix match the object names of the library's own message content
     * classes, such as TextMessage for RC:TxtMsg. The UC: ones below follow the same prefix:name
     * pattern.
     */
    public static final String TEXT_MESSAGE_TYPE = "RC:TxtMsg";

    public static final String IMAGE_MESSAGE_TYPE = "RC:ImgMsg";

    public static final String VOICE_MESSAGE_TYPE = "RC:VcMsg";

    public static final String IMAGE_TEXT_MESSAGE_TYPE = "RC:ImgTextMsg";

    public static final String FILE_MESSAGE_TYPE = "RC:FileMsg";

    public static final String LBS_MESSAGE_TYPE = "RC:LBSMsg";

    public static final String SIGHT_MESSAGE_TYPE = "RC:SightMsg";

    public static final String INFO_NOTIFY_MESSAGE_TYPE = "RC:InfoNtf";

    public static final String REAL_TIME_LOCATION_START_TYPE = "RC:RLStart";

    /**
     * 商品消息
     */
    public static final String ITEM_MESSAGE_TYPE = "UC:ItemMessage";

    /**
     * 贴文消息
     */
    public static final String ARTICLE_MESSAGE_TYPE = "UC:ArticleMessage";

    /**
     * 折扣卡
     */
    public static final String BLACK_CARD_MESSAGE_TYPE = "UC:BlackCardMessage";

    /**
     * 优惠券
     */
    public static final String COUPON_MESSAGE_TYPE = "UC:CouponMessage";

    /**
     * 联系商家
     */
    public static final String CONTACT_SERVICE_MESSAGE_TYPE = "UC:ContactServiceMessage";

}
