/*
 * Sends app-wide Android broadcasts that tell other screens to refresh or switch what they show.
 * Each static method builds an Intent with a fixed action string, adds any extras, and sends it
 * through the given Activity. Receivers match on the action string alone, so a sender and its
 * receivers must spell the same action and extra keys.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Intent;

/**
 * 所有广播相关都集中到这
 */
public class BroadcastSender {
    /**
     * 发送退货申请成功的广播
     *
     * @param activity {@link Activity}
     */
    public static void sendRefundApplySuccess(Activity activity, int refundType, String aftersaleId) {
        // Receivers read refundType as an int under ORDER_REFUND_TYPE and aftersaleId as a String
        // under ORDER_REFUND_ID.
        Intent intent = new Intent();
        intent.setAction("ORDER_REFUND_APPLY_SUCCESS");
        intent.putExtra("ORDER_REFUND_TYPE", refundType);
        intent.putExtra("ORDER_REFUND_ID", aftersaleId);
        activity.sendBroadcast(intent);
    }

    /**
     * 订单列表刷新
     *
     * @param activity {@link Activity}
     */
    public static void sendRefreshOrder(Activity activity, int orderFragmentId) {
        // sendRefreshOrder and sendChangeOrderTab put the tab id under the same key,
        // EXTRA_ORDER_TAB_ID, so a receiver tells them apart only by action.
        Intent orderCloseIntent = new Intent("action_refresh_order");
        orderCloseIntent.putExtra("EXTRA_ORDER_TAB_ID", orderFragmentId);
        activity.sendBroadcast(orderCloseIntent);
    }

    public static void sendChangeOrderTab(Activity activity, int toTabId) {
        Intent intent = new Intent("ACTION_CHANGE_ORDER_TAB");
        intent.putExtra("EXTRA_ORDER_TAB_ID", toTabId);
        activity.sendBroadcast(intent);
    }

    public static void sendChangeOrderToSend(Activity activity){
        activity.sendBroadcast(new Intent("ACTION_CHANGE_ORDER_TO_SEND"));
    }

    public static void sendRefreshReturnGoodsDetail(Activity activity) {
        activity.sendBroadcast(new Intent("REFRESH_RETURN_GOODS_DETAIL"));
    }

    public static void sendRefreshRefundDetail(Activity activity) {
        activity.sendBroadcast(new Intent("REFRESH_REFUND_DETAIL"));
    }

    public static void sendRefreshProDetailInfo(Activity activity) {
        activity.sendBroadcast(new Intent("ACTION_REFRESH_PRODETAILINFO"));
    }

    public static void sendRefreshFavorNum(Activity activity) {
        activity.sendBroadcast(new Intent("ACTION_REFRESH_FAVOR_NUM"));
    }

    /**
     * 通知页面刷新订单状态
     */
    public static void sendRefreshOrderState(Activity activity) {
        // Setting the action after construction gives the same Intent as passing it to the
        // constructor, as the other methods do.
        Intent closeIntent = new Intent();
        closeIntent.setAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        activity.sendBroadcast(closeIntent);
    }

    /**
     * 通知页面刷新 签到成功
     */
    public static void sendRefreshSigninSuccess(Activity activity) {
        Intent signinIntent = new Intent();
        signinIntent.setAction("ACTION_SIGNINSUCCESS_REFRESH");
        activity.sendBroadcast(signinIntent);
    }

    /**
     * 通知主页切换到指定tab：0 首页，1 分类，2 发现（MainActivity 接收）
     */
    public static void sendTabSwitch(Activity activity, int tabIndex) {
        // Only 1 and 2 have their own actions, and every other value falls to default: 0 gives
        // ACTION_TO_HOME_FRAGMENT, and so do -1 or 5.
        Intent intent = new Intent();
        switch (tabIndex) {
            case 1:
                intent.setAction("ACTION_TO_GOODS_FRAGMENT");
                break;
            case 2:
                intent.setAction("ACTION_TO_FOUND_FRAGMENT");
                break;
            default:
                intent.setAction("ACTION_TO_HOME_FRAGMENT");
                break;
        }
        activity.sendBroadcast(intent);
    }

    /**
     * 通知页面刷新 发现
     */
    public static void sendRefreshFound(Activity activity) {
        // No component or package is set, so which receivers get it depends only on the action
        // string.
        Intent signinIntent = new Intent();
        signinIntent.setAction("ACTION_REFRESH_FOUND");
        activity.sendBroadcast(signinIntent);
    }

}
