/*
 * Holds the string constants used by the RongCloud code: the prefixes that mark guide and customer
 * chat ids, preference and Intent extra keys, boolean strings and typing captions; the private
 * constructor blocks instantiation.
 */
package app.zalletix.sdk.rongyun;

/**
 * 融云相关常量类
 */
public final class RongConstants {

    /*
     * 融云公共配置信息
     */
    public static final String APP_KEY = "YOUR_RONG_APP_KEY";
    public static final String EMPTY = "";
    public static final String RONG_PREFIX = "rong";//融云uri 前缀
    public static final String RC_KEY = "rcKey";//融云key
    public static final String LOGIN_TOKEN = "loginToken";//loginToken
    /**
     * RongManager adds this prefix to guide ids when it opens a chat, and strips it before looking
     * up a guide, so 42 and dg_42 refer to the same guide.
     */
    public static final String GUIDER_PREFIX = "dg_";//导购前缀
    public static final String CUSTOMER_PREFIX = "ldy_";//顾客前缀

    private RongConstants() {
    }

    /**
     * 融云Intent传递的参数
     */
    public interface INTENT_KEY {
        String TARGET_ID = "targetId";
        String TITLE = "title";//标题
        String IS_FROM_PUSH = "isFromPush";//是否来自通知的跳转
    }

    /**
     * boolean值
     */
    public interface BOOLEAN_VALUE {
        String TRUE = "true";
        String FALSE = "false";
    }

    /**
     * 融云聊天页面正在输入记录
     */
    public interface TYPING_TITLE {
        public static final String TEXT_INPUT = "对方正在输入...";
        public static final String VOICE_INPUT = "对方正在讲话...";
    }
}
