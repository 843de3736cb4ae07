/*
 * Posts in-app events on the default EventBus so that modules can talk without holding references
 * to each other. Subscribers are chosen by the event's class, so methods that post different
 * classes reach different listeners even when they carry the same data. The cart methods all post
 * CartEvent and differ only in the eventType value inside the Kv data. The instance is created
 * lazily with double-checked locking; no other state is kept between posts.
 */
package app.zalletix.center;

import app.zalletix.model.event.CommentAddedEvent;
import app.zalletix.model.event.CommentRemovedEvent;
import app.zalletix.model.event.StringEvent;
import app.zalletix.model.event.UpdateInfoEvent;
import app.zalletix.model.event.WindowShowEvent;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.utils.Kv;
import app.zalletix.view.homepage.custompage.TabGroupBean;
import app.zalletix.view.homepage.custompage.TabGroupBeanAlt;
import app.zalletix.view.shopcart.event.CartCountEvent;
import app.zalletix.view.shopcart.event.CartEvent;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Class: EventPoster
 * Description:各模块交互的事件都可以由这个统一发起
 */

public class EventPoster {

    /**
     * volatile makes sure that a thread seeing a non-null instance also sees it fully constructed,
     * which the double-checked locking below relies on.
     */
    private static volatile EventPoster instance;

    /**
     * Use {@link #getInstance()} to get the single instance
     */
    public static EventPoster getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (EventPoster.class) {
                if (instance == null) {
                    instance = new EventPoster();
                }
            }
        }
        return instance;
    }

    private EventPoster() {
    }

    public void postCartRefresh() {
        // CartEvent subscribers can tell the cart posts apart only by eventType: 3 here, then 4,
        // 23 and 25 in the methods below.
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 3)));
    }

    public void postCartCheck() {
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 4)));
    }

    public void postCartEvent23() {
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 23)));
    }

    /**
     * 派发Map相关行为
     *
     * @param params 各模块间传递的数据
     */
    public void postMapEvent(Map<String, String> params) {
        // postSticky keeps the map as the latest sticky event of its runtime class, so subscribers
        // that register later with sticky delivery still get it, and each new call replaces the
        // one before.
        EventBus.getDefault().postSticky(params);
    }


    public void postCartCountEvent(int count) {
        // setCount returns the event itself, which is why it can be chained straight into post.
        EventBus.getDefault().post(new CartCountEvent().setCount(count));
    }

    public void postWindowShowing() {
        WindowShowingEvent event = new WindowShowingEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Posts TabGroupBeanAlt while postTabListEvent posts TabGroupBean with the same list and
     * position, so the two reach different subscribers; the order of the setters does not matter.
     */
    public void postTabIndexEvent(List<TabListBean> tabListBeanList, int position) {
        TabGroupBeanAlt tabGroupBeanAlt = new TabGroupBeanAlt();
        tabGroupBeanAlt.setPosition(position);
        tabGroupBeanAlt.setTabList(tabListBeanList);
        EventBus.getDefault().post(tabGroupBeanAlt);
    }

    public void postTabListEvent(List<TabListBean> tabListBeanList, int position) {
        TabGroupBean tabGroupBean = new TabGroupBean();
        tabGroupBean.setTabList(tabListBeanList);
        tabGroupBean.setPosition(position);
        EventBus.getDefault().post(tabGroupBean);
    }

    /**
     * WindowShowEvent is a different class from the WindowShowingEvent posted by
     * postWindowShowing, so the two do not reach each other's subscribers.
     */
    public void postWindowSignal() {
        WindowShowEvent event = new WindowShowEvent();
        EventBus.getDefault().post(event);
    }

    public void postCartEvent25() {
        // Built with setData instead of the constructor, giving the same shape as the other cart
        // events: eventType 25.
        CartEvent event = new CartEvent();
        event.setData(Kv.create("eventType", 25));
        EventBus.getDefault().post(event);
    }

    public void postUpdateInfo(UpdataInfoModel updataInfoModel) {
        UpdateInfoEvent event = new UpdateInfoEvent(updataInfoModel);
        EventBus.getDefault().post(event);
    }

    public void postOrderCount(int status, int count) {
        // Posted after a comment was deleted: status is the comment's position, count the reply's
        // position under it (-1 for the comment itself).
        CommentRemovedEvent event = new CommentRemovedEvent();
        event.setCommentPosition(status);
        event.setReplyPosition(count);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts an empty CommentAddedEvent; subscribers get only the signal, with no data.
     */
    public void postLoginState() {
        CommentAddedEvent event = new CommentAddedEvent();
        EventBus.getDefault().post(event);
    }


    /**
     * Wraps param as it is, null included, in a StringEvent, so subscribers must interpret the
     * string themselves.
     */
    public void postStringEvent(String param) {
        StringEvent stringEvent = new StringEvent(param);
        EventBus.getDefault().post(stringEvent);
    }


}
