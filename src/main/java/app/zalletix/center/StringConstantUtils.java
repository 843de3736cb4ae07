/*
 * Gathers string keys, action names and small integer codes into one static holder, so the code
 * that writes an extra, setting or action and the code that reads it can use the same name. Nested
 * interfaces group related codes. There are no methods and no mutable state. Every field except
 * DIMEN_24 is a compile-time constant that javac copies into each class using it, so a changed
 * value takes effect only where those classes are recompiled. Lookups match on the string value,
 * so fields with equal values, such as the two order_id, money_id and return_goods_id keys,
 * address the same entry.
 */
package app.zalletix.center;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Every member is static and no constructor is declared, so Java supplies a public no-argument
 * one; none of the constants needs an instance.
 */
public class StringConstantUtils {
    /**
     * Lowercase values such as this one and action_refresh_order sit beside uppercase ones further
     * down. Where they serve as Intent actions or Bundle keys, Android compares them
     * case-sensitively, so a value cannot be retyped in another case and still match.
     */
    public static final String ACTION_ORDER_GOTO = "action_order_goto";

    public static final String ACTION_REFRESH_ORDER = "action_refresh_order";

    public static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB";

    public static final String ACTION_CHANGE_ORDER_TO_SEND = "ACTION_CHANGE_ORDER_TO_SEND";

    /**
     * Each ACTION_REFRESH_ value from here to ACTION_REFRESH_PHOTOS_WELFARE is a distinct string,
     * so something listening for one value does not match the others.
     */
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE = "ACTION_REFRESH_FOR_ROB_WELFARE";

    public static final String ACTION_REFRESH_GOODS_CATEGORY = "ACTION_REFRESH_GOODS_CATEGORY";

    public static final String ACTION_REFRESH_GOODS_BRAND = "ACTION_REFRESH_GOODS_BRAND";

    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND";

    public static final String ACTION_REFRESH_DYNAMIC_WELFARE = "ACTION_REFRESH_DYNAMIC_WELFARE";

    public static final String ACTION_REFRESH_PHOTOS_WELFARE = "ACTION_REFRESH_PHOTOS_WELFARE";

    /**
     * 关闭导购号
     */
    public static final String ACTION_CLOSE_GUIDER_CODE = "ACTION_CLOSE_GUIDER_CODE";
    /**
     * 刷新退货物流信息
     */
    public static final String REFRESH_RETURN_GOODS_EXPRESS_INFO = "REFRESH_RETURN_GOODS_EXPRESS_INFO";
    /**
     * 刷新退货单详情页面
     */
    public static final String REFRESH_RETURN_GOODS_DETAIL = "REFRESH_RETURN_GOODS_DETAIL";
    /**
     * 刷新退款详情页面
     */
    public static final String REFRESH_REFUND_DETAIL = "REFRESH_REFUND_DETAIL";
    /**
     * 删除评论广播
     */
    public static final String DELETE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";
    /**
     * 删除回复广播
     */
    public static final String DELETE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";
    /**
     * 回复评论广播
     */
    public static final String REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";
    /**
     * 回复动态广播
     */
    public static final String REPLY_DYNAMIC = "REPLY_DYNAMIC";
    /**
     * 点赞动态广播
     */
    public static final String UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";
    /**
     * 点赞显第一的评论
     */
    public static final String UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";
    /**
     * 刷新第三方商品
     */
    public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";


    //下拉列表
    public final static int DROP_DOWN_LIST_FOUR = 4;
    /**
     * The DROP_DOWN_LIST_ constants are named only by their number and are declared out of order
     * (4, 5, 6, 1, 2, 20). The name adds nothing beyond the value, so what each number selects is
     * decided where it is used.
     */
    public final static int DROP_DOWN_LIST_FIVE = 5;
    public final static int DROP_DOWN_LIST_SIX = 6;
    public final static int DROP_DOWN_LIST_ONE = 1;
    public final static int DROP_DOWN_LIST_TWO = 2;
    public final static int DROP_DOWN_LIST_TWENTY = 20;
    /**
     * 距离
     */
    public final static String DISTANCE_KEY = "distance";
    /**
     * vip等级
     */
    public final static String EXTRA_VIP_LEVEL_KEY = "EXTRA_VIP_LEVEL";
    /**
     * 礼物列表
     */
    public final static String EXTRA_GIFT_LIST_KEY = "EXTRA_GIFT_LIST_MODEL";

    /**
     * 是否从退单过来获取抽奖or领取优惠券
     */
    public final static String IS_FROM_REFUND_ORDER_KEY = "IS_FROM_REFUND_ORDER";

    /**
     * 是否第一次获取数据
     */
    public final static String IS_FIRST_VISIT = "is_first_visit";

    /**
     * h5地址变更了
     */
    public final static String H5_URL_CHANGED = "ldy_h5_url_changed";
    /**
     * 日常餐集合页是否显示过
     */
    public final static String IS_SHOWED_DAILY_MEALS = "is_showed_daily_meals_collection";


    public final static String TOTAL_DYNAMIC_NUM = "total_dynamic_num";

    /**
     * 礼物列表
     */
    public final static String PREFERENCES_GIFT_LIST = "PREFERENCES_GIFT_LIST_MODEL";

    public final static int GIFT_LIST_TWO = 2;
    public final static int GIFT_LIST_ONE = 1;


    /**
     * 门店订单0
     */
    public final static int STORE_ORDER_ZERO = 0;
    /**
     * 门店订单1
     */
    public final static int STORE_ORDER_ONE = 1;
    /**
     * 预售活动订单2
     */
    public final static int PRESALE_ORDER = 2;

    /**
     * 门店订单上方“物流配送”切换0
     */
    public final static int STORE_ORDER_TAB_LOGISTICS = 0;
    /**
     * 门店订单上方“自提”切换1
     */
    public final static int STORE_ORDER_TAB_SELF_PICK = 1;
    /**
     * 门店订单上方“快递自提”切换3
     */
    public final static int STORE_ORDER_TAB_EXPRESS_PICK = 3;
    /**
     * 预售活动-门店订单
     */
    public final static int PRESALE_STORE_ORDER = 2;
    /**
     * 预售活动-活动订单
     */
    public final static int PRESALE_ACTIVITY_ORDER = 2;

    /**
     * 申请门店的状态
     */
    public final static String APPLY_STORE_BUSINESS_TYPE = "APPLYSTOREBUSINESSTYPE";
    /**
     * 顾客手机入口
     */
    public final static int CUSTOMER_PHONE_ENTRY = 0;
    /**
     * 店员手机入口
     */
    public final static int CLERK_PHONE_ENTRY = 1;
    /**
     * 0 字符
     */
    public final static String ZERO_STRING = "0";
    /**
     * -1 字符
     */
    public final static String MINUS_ONE_STRING = "-1";
    /**
     * 全局变量显示数字最大显示的数字
     */
    public final static int MAX_GLOBAL_DISPLAY_NUM = 99;
    /**
     * 个人积分、直通车、消费码、卡券等页面 显示数字最大显示的数字
     */
    public final static int MAX_PAGE_DISPLAY_NUM = 9;
    /**
     * viewpager初始化页面
     */
    public final static int VIEWPAGER_INIT_PAGE = 5;

    /**
     * 14 is also the value of ORDER_PAY_PAGE_FOURTEEN further down. The two are separate fields,
     * so changing one leaves the other at 14.
     */
    public final static int VIEWPAGER_PAGE_FOURTEEN = 14;


    /**
     * 推送Notification广播Action
     */
    public final static String PUSH_NOTIFICATION_ACTION = "com.android.u1city.shop.push.notification";
    /**
     * 退出notification广播Action
     */
    public final static String EXIT_NOTIFICATION_ACTION = "com.android.u1city.shop.exit.notification";
    /**
     * 通知栏广播的常量flag
     */
    public final static String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";
    /**
     * 社区首页通知栏广播的常量flag
     */
    public final static String EXTRA_TAB_STATE = "extra_tab_state";

    /**
     * Fields in an interface are implicitly public, static and final, so the modifiers written
     * here change nothing. The members of every nested interface below, including those written
     * with no modifiers, are constants in the same way. The four codes run 0 to 3 with no gaps and
     * can serve as switch case labels.
     */
    public interface NET_STATUS_CODE {
        public final static int NETSTATUS_INAVAILABLE = 0;//网络不可用
        public final static int NETSTATUS_WIFI = 1;//Wifi网络可用
        public final static int NETSTATUS_MOBILE = 2;//移动网络可用
        public final static int NETSTATUS_4G = 3;//移动网络4G可用
    }

    /**
     * The search types start at 1, so 0 is none of the three.
     */
    public interface SEARCH_TYPE {
        //普通搜索
        public final static int NORMAL = 1;
        //闪电送
        public final static int SPEEDINESS_DELIVERY = 2;
        //次日达
        public final static int NEXT_DAY_SERVICE = 3;
    }
    /**
     * FROM_MAP is 1 and NOT_FROM_MAP is 0, declared in that order. A flag left at 0, the default
     * of an int field or of getIntExtra with 0 as fallback, therefore reads as NOT_FROM_MAP.
     */
    public interface IS_FROM_MAP_GET_PICK_STORE_DATA {
        //从地图获取自提门店数据
        public final static int FROM_MAP = 1;
        //不是从地图获取自提门店数据
        public final static int NOT_FROM_MAP = 0;
    }
    /**
     * 当前的位置
     */
    public final static String CURRENT_LOCATION_KEY = "CurrentLocation";
    /**
     * 当前的城市
     */
    public final static String CURRENT_CITY_KEY = "currentCity";
    /**
     * 当前的城市编号
     */
    public final static String CURRENT_CITY_CODE_KEY = "currentCityCode";
    /**
     * 当前的城市编码
     */
    public final static String DEFAULT_CODE_ZERO = "000000";

    public final static String RECOMMEND_END_TIME = "recommend_end_time";
    public final static String RECOMMEND_START_TIME = "recommend_start_time";

    /**
     * The value is the camelCase isGuide rather than the field name, so a literal lookup must use
     * isGuide.
     */
    public final static String IS_GUIDE = "isGuide";//"隐藏主页面Guide"

    //发现找人页传递的状态,是在门店 区域 全国 那
    public final static String FOUND_PAGE_TYPE_KEY = "FOUND_PAGE_TYPE" ;

    /**
     * The stored value is spelled REFREASH, unlike the field name. Anything that builds this key
     * by hand instead of through the constant must use the value exactly as written, or the lookup
     * finds nothing.
     */
    public final static String EXTRA_HAS_TO_CALL_REFRESH = "EXTRA_HAS_TO_CALL_REFREASH" ;

    /**
     * 公告、新闻、活动标志位
     */
    public interface STORE_INFOMATION_REF {
        //公告
        public final static String NEWS = "guiderNew";
        //活动
        public final static String ACTIVE = "guiderActivity";
        //专业知识
        public final static String KONWLEDGE = "guiderKnowledge";
        //进行中
        public final static String ACTIVE_GOING = "1";
        //未开始
        public final static String ACTIVE_NOT_START = "0";
        //已结束
        public final static String ACTIVE_ENDED = "2";
    }

    /**
     * STORE_ID_KEY, GUIDE_ID_KEY, GUIDE_ADDRESS_KEY and GUIDE_DISTANCE_KEY each hold a distinct
     * string, so they name four separate entries in the same Bundle or map.
     */
    public final static String STORE_ID_KEY = "STORE_ID";

    public final static String GUIDE_ID_KEY = "GUIDE_ID" ;

    public final static String GUIDE_ADDRESS_KEY = "GUIDE_ADDRESS" ;

    public final static String GUIDE_DISTANCE_KEY = "GUIDE_DISTANCE";
    /**
     * 导购号店铺种类
     */
    public final static int GUIDER_STORE_KIND_ZERO = 0;
    /**
     * GUIDER_STORE_KIND_ runs 0, 1, 2, with the zero value declared above. GUIDER_STORE_COUNT_TWO
     * below also equals 2 but is a separate constant.
     */
    public final static int GUIDER_STORE_KIND_ONE = 1;
    public final static int GUIDER_STORE_KIND_TWO = 2;


    public final static int GUIDER_STORE_COUNT_TWO = 2;

    public final static String CASH_COUPON_BEAN_KEY = "CashCouponBean" ;

    public final static String DETAIL_SUBBRANCH_INFO = "detail_subbranch_info" ;
    /**
     * 导购手机号
     */
    public final static String GUIDER_PHONE = "guider_phone";
    /**
     * 商品详情输入手机号
     */
    public static final int PHONE_NUMBER_LENGTH = 11;
    /**
     * 订单列表切换后的索引
     */
    public final static String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";
    /**
     * 门店订单
     */
    public final static String STORE_ORDER_KEY = "store_order";
    /**
     * 订单类型
     */
    public final static String MODEL_ORDER_KEY = "model_order";

    /**
     * 订单ID
     */
    public final static String ORDER_ID_KEY = "order_id";
    //需要显示配送进度
    public final static String MULTI_PACKAGE_KEY = "multi_package";
    /**
     * 从退款列表跳转
     */
    public final static String FROM_REFUND_LIST_KEY = "from_refund_list";
    //从退货单详情跳转
    public final static String FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";
    //从订单详情跳转
    public final static String FROM_ORDER_DETAIL = "FROM_ORDER_DETAIL";
    /**
     * 标记能否编辑申请信息
     */
    public final static String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";
    /**
     * 退款申请成功广播
     */
    public final static String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    /**
     * 申请订单，广播退款类型，仅退款还是退货退款
     */
    public final static String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    /**
     * 申请订单，广播中退款员Id
     */
    public final static String ORDER_REFUND_ID = "ORDER_REFUND_ID";
    /**
     * This value and ORDER_REFUND_APPLY_SUCCESS above are distinct strings, so code matching one
     * does not react to the other.
     */
    public final static String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    /**
     * 判断是否是申请退款
     */
    public final static String REFUND_TYPE_FROM = "refund_type_from";
    /**
     * 退货单Key
     */
    public final static String RETURN_GOODS_ID = "return_goods_id";
    /**
     * 退货退款，传参退单ID关键字
     */
    public final static String ORDER_ID_VALUE_KEY = "order_id";
    /**
     * 不是退货退款，传参退款ID关键字
     */
    public final static String MONEY_ID_KEY = "money_id";

    public final static String REFUND_ACCOUNT_MODEL = "refund_account_model";
    /**
     * 主动消息，顾客ID关键字
     */
    public final static String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";


    /**
     * REFUND_KIND_ uses 1 and 2, while REFUND_TAB_ and REFUND_STATUS_ further down start at 0. The
     * sets are independent even where the numbers coincide.
     */
    public final static int REFUND_KIND_ONE = 1;
    public final static int REFUND_KIND_TWO = 2;

    //不是退货回传退款ID的key
    public final static String MONEY_ID_ALT_KEY = "money_id";
    //主动退款回传退单ID的Key
    public final static String RETURN_GOODS_ID_ALT_KEY = "return_goods_id";

    /**
     * The ORDER_STATUS_ codes are split. 9, 1 and 2 are here, and 3, 4, 5, 6, 10, 11 and 12 follow
     * further down. 7 and 8 have no name in this class.
     */
    public final static int ORDER_STATUS_NINE = 9;
    public final static int ORDER_STATUS_ONE = 1;
    public final static int ORDER_STATUS_TWO = 2;

    /**
     * Built from MAX_GLOBAL_DISPLAY_NUM by concatenation, which still forms a constant expression:
     * 99 plus "+" yields "99+". Setting the cap to 999 would make this "999+" at the next compile,
     * so the number and its text stay in step.
     */
    public final static String BADGE_99_PLUS = MAX_GLOBAL_DISPLAY_NUM + "+";

    /**
     * Same pattern with MAX_PAGE_DISPLAY_NUM: 9 plus "+" gives the two-character "9+".
     */
    public final static String BADGE_9_PLUS = MAX_PAGE_DISPLAY_NUM + "+";

    /**
     * Three ASCII full stops, so its length is 3, not the 1 of the single ellipsis character. Any
     * length arithmetic on text built with it must count all three.
     */
    public final static String ELLIPSIS = "...";

    /**
     * The consumption codes are strings, "0" for online and "1" for store, so they are compared
     * with equals. ONLINE has the same text as ZERO_STRING, and STORE the same as ONE_STRING.
     */
    public interface CONSUMPTION_TYPE {
        //线上消费
        public final static String ONLINE = "0";
        //门店消费
        public final static String STORE = "1";
    }

    /**
     * The CONSUMPTION_KIND_ ints 2 and 1 are a separate set from the string codes in
     * CONSUMPTION_TYPE. An int 1 and the string "1" are different types, so neither ever equals
     * the other.
     */
    public final static int CONSUMPTION_KIND_TWO = 2;
    public final static int CONSUMPTION_KIND_ONE = 1;
    /**
     * ONE_STRING holds "1", the same value as ONE_VALUE_STRING further down. The two are
     * interchangeable wherever only the value matters.
     */
    public final static String ONE_STRING = "1";

    /**
     * TAB_INDEX_ runs 0 to 3 with no gap, matching zero-based positions.
     */
    public final static int TAB_INDEX_ZERO = 0;
    public final static int TAB_INDEX_ONE = 1;
    public final static int TAB_INDEX_TWO = 2;

    public final static int TAB_INDEX_THREE = 3;
    /**
     * MESSAGE_TYPE_ has only 1, 3 and 4; 2 has no name here.
     */
    public final static int MESSAGE_TYPE_ONE = 1;
    public final static int MESSAGE_TYPE_THREE = 3;
    public final static int MESSAGE_TYPE_FOUR = 4;
    /**
     * 卡券过期时间
     */
    public final static String COUPON_EXPIRE_KEY = "couponExipre";
    /**
     * -赠送券
     */
    public final static String SEND_COUPON_KEY = "sendCoupon";
    /**
     * -获取积分
     */
    public final static String GET_INTEGRAL_KEY = "getIntegral";
    /**
     * -生日
     */
    public final static String BIRTHDAY_KEY = "birthday";



    public final static int REMIND_TYPE_ONE = 1;
    public final static int REMIND_TYPE_TWO = 2;
    /**
     * SWITCH_OFF/SWITCH_ON and STATUS_NO/STATUS_YES are both 0 and 1, so the two pairs are equal
     * as numbers though their names differ.
     */
    public final static int SWITCH_OFF = 0;
    public final static int SWITCH_ON = 1;
    public final static int STATUS_NO = 0;

    public final static int STATUS_YES = 1;

    /**
     * 订单类型
     */
    public final static String ORDER_TYPE_KEY = "order_type";

    /**
     * 快递配送
     */
    public final static int DELIVERY_EXPRESS = 0;
    /**
     * 同城配送
     */
    public final static int DELIVERY_CITY = 1;

    /**
     * Delivery codes are the strings "1" to "6" and must be compared with equals. Using == between
     * a received String and these literals compares references and can be false for equal text.
     * These start at "1", while DELIVERY_EXPRESS and DELIVERY_CITY above are the ints 0 and 1.
     */
    public interface DELIVERY_TYPE {
        //快递配送
        public final static String EXPRESS_DELIVERY = "1";
        //闪电送
        public final static String QUICK_DELIVERY = "2";
        //自提((旧总部不使用))
        public final static String SELF_FETCH_IN_STORE = "3";
        //次日达(自提)
        public final static String NEXT_DAY_FETCH = "4";
        //扫码购
        public final static String SCAN_PAY = "5";
        //门店消费
        public final static String CONSUMPTION_IN_STORE = "6";
    }

    /**
     * Integer and string forms sit side by side here: D_MAIL 2 pairs with D_MAIL_STR "2", and
     * BONDED 1 with BOUND_STR "1". NORMAL 0 and DUTIABLE 3 have no string form, so a comparison
     * against a string field has constants only for codes 1 and 2.
     */
    public interface GOODS_TYPE {
        /**
         * 普通商品
         */
        public final static int NORMAL = 0;
        /**
         * 保税商品
         */
        public final static int BONDED = 1;
        /**
         * 代发商品
         */
        public final static int D_MAIL = 2;

        /**
         * 代发商品
         */
        public final static String D_MAIL_STR = "2";
        /**
         * 保税商品
         */
        public final static String BOUND_STR = "1";
        /**
         * 行邮商品
         */
        public final static int DUTIABLE = 3;
    }

    /**
     * These continue the ORDER_STATUS_ set begun with 9, 1 and 2 earlier; together the two groups
     * cover 1 to 6 and 9 to 12.
     */
    public final static int ORDER_STATUS_THREE = 3;
    public final static int ORDER_STATUS_FOUR = 4;
    public final static int ORDER_STATUS_FIVE = 5;
    public final static int ORDER_STATUS_SIX = 6;
    public final static int ORDER_STATUS_TEN = 10;
    public final static int ORDER_STATUS_ELEVEN = 11;
    public final static int ORDER_STATUS_TWELVE = 12;
    /**
     * SOURCE_TYPE_ has 1, 2 and 5; 3 and 4 have no name.
     */
    public final static int SOURCE_TYPE_ONE = 1;
    public final static int SOURCE_TYPE_TWO = 2;
    public final static int SOURCE_TYPE_FIVE = 5;
    /**
     * ORDER_TAB_ and REFUND_TAB_ both run 0 to 3, so a value alone does not show which tab set it
     * belongs to.
     */
    public final static int ORDER_TAB_ZERO = 0;
    public final static int ORDER_TAB_ONE = 1;
    public final static int ORDER_TAB_TWO = 2;
    public final static int ORDER_TAB_THREE = 3;
    public final static int REFUND_TAB_ZERO = 0;
    public final static int REFUND_TAB_ONE = 1;
    public final static int REFUND_TAB_TWO = 2;
    public final static int REFUND_TAB_THREE = 3;
    /**
     * REFUND_STATUS_ has 0, 1, 3, 5, 8 and 9. A status such as 2 or 4 has no name in this class.
     */
    public final static int REFUND_STATUS_ZERO = 0;
    public final static int REFUND_STATUS_ONE = 1;
    public final static int REFUND_STATUS_THREE = 3;
    public final static int REFUND_STATUS_FIVE = 5;
    public final static int REFUND_STATUS_EIGHT = 8;
    public final static int REFUND_STATUS_NINE = 9;
    public final static int APPLY_TYPE_ZERO = 0;
    public final static int APPLY_TYPE_ONE = 1;

    /**
     * RETURN_KIND_ declares 2 first, then 1, 3 and 4; together they cover 1 to 4.
     */
    public final static int RETURN_KIND_TWO = 2;
    public final static int RETURN_KIND_ONE = 1;
    public final static int RETURN_KIND_THREE = 3;
    public final static int RETURN_KIND_FOUR = 4;
    public final static int GOODS_STATE_ONE = 1;
    public final static int GOODS_STATE_TWO = 2;
    public final static int EXPRESS_KIND_ONE = 1;
    public final static int EXPRESS_KIND_TWO = 2;
    /**
     * ACCOUNT_KIND_ runs 1 to 3, while EXPRESS_KIND_, APPLY_KIND_ and GOODS_STATE_ around it stop
     * at 2.
     */
    public final static int ACCOUNT_KIND_ONE = 1;
    public final static int ACCOUNT_KIND_TWO = 2;
    public final static int ACCOUNT_KIND_THREE = 3;
    public final static int APPLY_KIND_ONE = 1;
    public final static int APPLY_KIND_TWO = 2;
    /**
     * REQUEST_CODE_ELEVEN is declared before REQUEST_CODE_TEN. Where they serve as activity
     * request codes, results are matched by number, so each must differ from any other request
     * code used by the same screen.
     */
    public final static int REQUEST_CODE_ELEVEN = 11;
    public final static int REQUEST_CODE_TEN = 10;

    /**
     * 订单类型（是否显示退款入口）
     */
    public final static String REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    /**
     * 系订单下商品列表
     */
    public final static String EXTRA_REFUND_GOODS_SELECTION = "EXTRA_REFUND_GOODS_SELECTION";
    /**
     * 申请取消理由
     */
    public final static String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";

    /**
     * 取消配送单的理由
     */
    public final static int DELIVERY_REASON = 0;
    /**
     * 未支付的主订单取消
     */
    public final static int UNPAY_MAIN_CANCEL = 1;
    /**
     * 未支付的子单取消
     */
    public final static int UNPAY_CHILD_CANCEL = 2;
    /**
     * 已支付的未发货的主订单取消
     */
    public final static int PAYED_MAIN_CANCEL = 3;
    /**
     * 已支付的未发货的子单取消
     */
    public final static int PAYED_CHILD_CANCEL = 4;

    /**
     * Each of these seven keys uses its own field name as its value, so an entry seen by its
     * string can be traced straight back to the field.
     */
    public final static String ITEM_LIST_SHOW_TYPE = "ITEM_LIST_SHOW_TYPE";
    public final static String CACHE_LOCATION = "CACHE_LOCATION";
    public final static String CACHE_LOCATION_CITY_PHONECODE = "CACHE_LOCATION_CITY_PHONECODE";
    public final static String HOME_REFRESH_MIN = "HOME_REFRESH_MIN";
    public final static String FOUND_REFRESH_MIN = "FOUND_REFRESH_MIN";
    public final static String GUIDE_ENTRY = "GUIDE_ENTRY";
    public final static String ACTION_CLOSE_WELCOME = "ACTION_CLOSE_WELCOME";

    //会员码广播action
    public final static String EXTRA_MEMBER_QRCODE = "EXTRA_MEMBER_QRCODE";
    /**
     * The QR code and bar code keys are distinct strings, so a value stored under one is not
     * returned when read under the other.
     */
    public final static String EXTRA_MEMBER_BARCODE = "EXTRA_MEMBER_BARCODE";

    /**
     * 购物车跳转确认订单的action
     */
    public final static String REFRESH_SHOPPING_CART = "REFRESH_SHOPPING_CART";


    /**
     * Four separate keys for a position, a parent id, a child id and a type name. Each is its own
     * entry, so restoring all four values needs all four names.
     */
    public final static String GOODS_TYPE_SELECT_POSITION = "GOODS_TYPE_SELECT_POSITION";
    public final static String GOODS_TYPE_SELECT_PARENTID = "GOODS_TYPE_SELECT_PARENTID";
    public final static String GOODS_TYPE_SELECT_CHILDID = "GOODS_TYPE_SELECT_CHILDID";//二级分类选中时Id
    public final static String GOODS_TYPE_SELECT_TYPENAME = "GOODS_TYPE_SELECT_TYPENAME";

    /**
     * 支付失败转订单列表
     */
    public final static String FROM_PAY_FAIL = "FROM_PAY_FAIL";
    /**
     * IM模块的变量
     */
    public final static String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";
    /**
     * 更新某个店铺的yi选门店列表的Key
     */
    public final static String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";

    public final static String ORDER_PAY_PARAM_PAGETYPE = "ORDER_PAY_PARAM_PAGETYPE";
    public final static String ORDER_PAY_SUCCEED_PARAM_ORDERNO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public final static String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";


    /**
     * 订单详情页跳转传参常量
     */
    /**
     * 订单列表去付款
     */
    public final static int ORDERLIST_INTO_PAY = 0;
    /**
     * 确认订单去支付
     */
    public final static int CONFIRM_ORDER = 1;
    /**
     * 商品详情页（分享）
     */
    public final static int PRODUCT_DETAIL_SHARE = 2;

    /**
     * ORDER_PAY_PAGE_ continues the page codes above (ORDERLIST_INTO_PAY 0, CONFIRM_ORDER 1,
     * PRODUCT_DETAIL_SHARE 2) from 3 to 14, so the set is an unbroken run from 0 to 14. A new code
     * taking 15 keeps every value unique.
     */
    public final static int ORDER_PAY_PAGE_THREE = 3;
    public final static int ORDER_PAY_PAGE_FOUR = 4;
    public final static int ORDER_PAY_PAGE_FIVE = 5;

    public final static int ORDER_PAY_PAGE_SIX = 6;
    public final static int ORDER_PAY_PAGE_SEVEN = 7;
    public final static int ORDER_PAY_PAGE_EIGHT = 8;
    public final static int ORDER_PAY_PAGE_NINE = 9;

    public final static int ORDER_PAY_PAGE_TEN = 10;
    public final static int ORDER_PAY_PAGE_ELEVEN = 11;
    public final static int ORDER_PAY_PAGE_TWELVE = 12;
    public final static int ORDER_PAY_PAGE_THIRTEEN = 13;

    public final static int ORDER_PAY_PAGE_FOURTEEN = 14;


    /**
     * CURRENT_STORE_ID is a String key, while CURRENT_STORE_FLAG below is the int 1. They share a
     * prefix but hold different kinds of value.
     */
    public final static String CURRENT_STORE_ID = "CURRENT_STORE_ID";

    public final static int CURRENT_STORE_FLAG = 1;
    public final static String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";

    public final static String CURRENT_BRAND_STOREID = "CURRENT_BRAND_STOREID";

    public final static String CURRENT_BRAND_NAME = "CURRENT_BRAND_NAME";


    //高德中经纬度

    public final static String AMAP_LAT = "AMAP_LAT";

    public final static String AMAP_LNG = "AMAP_LNG";

    public final static String AMAP_ADDRESS = "AMAP_ADDRESS";


    /**
     * 广播类型
     */
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";
    /**
     * These action values equal their field names, so each matches only itself. Compare
     * ACTION_LOGIN_OUT, whose value differs from its name.
     */
    public static final String ACTION_SIGNINSUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";

    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";
    /**
     * 是否开启了发现模块
     */
    public final static String IS_OPEN_FOUND = "IS_OPEN_FOUND" ;

    /**
     *  主要是IM模块对金币的配置
     */
    public final static String IS_COLOR_MODEL = "IS_COLOR_MODEL";
    /**
     * 是否开启原生支付
     */
    public final static String IS_OPEN_NATIVE_PAY = "IS_OPEN_NATIVE_PAY" ;
    /**
     * 是否开启品牌筛选
     */
    public final static String IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER" ;
    /**
     * 是否开启退款
     */
    public final static String OPEN_REFUND_LIST = "OPEN_REFUND_LIST" ;

    /**
     * 进入主页跳转到商品tab页
     */
    public final static String ACTION_TO_GOODS_FRAGMENT ="ACTION_TO_GOODS_FRAGMENT";

    public final static String ACTION_TO_HOME_FRAGMENT ="ACTION_TO_HOME_FRAGMENT";
    /**
     * 进入主页跳转到找人tab页
     */
    public final static String ACTION_TO_FOUND_FRAGMENT ="ACTION_TO_FOUND_FRAGMENT";

    public final static int FRAGMENT_INDEX_ONE = 1;



    public final static String IS_HOMEPAGE_TITLE = "IS_HOMEPAGE_TITLE";
    public final static String IS_FOUNDPAGE_TITLE = "IS_FOUNDPAGE_TITLE";
    public final static String IS_HOMEPAGE_TYPE = "IS_HOMEPAGE_TYPE";
    public final static String CACHE_NEW_HOME = "CACHE_NEW_HOME";



    /**
     * A lowercase value, unlike most ACTION_ fields; matching is by the exact string
     * action_add_brand_success.
     */
    public final static String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success";


    /**
     * 更新聊天账号
     */
    public static final String ACTION_IM_REINIT = "ACTION_IM_REINIT";

    public static final String EXTRA_PRO_ID = "EXTRA_PRO_ID";

    /**
     * This action and ACTION_REFRESH_INTEGRAL_TASK above are distinct strings despite the shared
     * prefix.
     */
    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";

    public static final String ACTION_REFRESH_DELIVERYLIST = "ACTION_REFRESH_DELIVERYLIST";

    public static final String ADSHOWDIALOG = "ADSHOWDIALOG";


    /**
     * 积分记录值
     */
    public final static int INTEGRAL_RECORD_ZERO = 0;
    /**
     * The INTEGRAL_RECORD_ values are declared out of order, with SEVEN and EIGHT before SIX.
     * Taken together they cover every number from 0 to 8 exactly once.
     */
    public final static int INTEGRAL_RECORD_ONE = 1;
    public final static int INTEGRAL_RECORD_TWO = 2;
    public final static int INTEGRAL_RECORD_THREE = 3;
    public final static int INTEGRAL_RECORD_FOUR = 4;
    public final static int INTEGRAL_RECORD_FIVE = 5;
    public final static int INTEGRAL_RECORD_SEVEN = 7;
    public final static int INTEGRAL_RECORD_EIGHT = 8;
    public final static int INTEGRAL_RECORD_SIX = 6;

    //客服电话
    public final static String CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";
    /**
     * CUSTOMER_SERVICE_PHONE and CUSTOMER_SERVICE_NICK name two entries, and
     * IS_OPEN_CUSTOMER_SERVICE below is a third, separate key.
     */
    public final static String CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";
    //是否开启客服系统
    public final static String IS_OPEN_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";

    //登录账号
    public final static String LOGIN_PHONE = "login_phone";

    /**
     * The values login_phone and change_login are lowercase, unlike the field names, so literal
     * lookups must use the lowercase form.
     */
    public final static String CHANGE_LOGIN = "change_login";

    public final static String LASTEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";

    public final static String IS_FROM_PRODUCT = "IS_FROM_PRODUCT";

    public final static String COUPON_TYPE = "CouponType";


    /**
     * Coupon kinds are 0, 1, 3, 4 and 5; 2 has no name. Three of the five carry names other than
     * their number.
     */
    public final static int COUPON_KIND_ZERO = 0;
    //礼品券
    public final static int GIFT_COUPON = 1;
    public final static int COUPON_KIND_THREE = 3;
    //优惠券
    public final static int DISCOUNT_COUPON = 4;
    //优惠码
    public final static int COUPON_CODE = 5;

    public final static String RECORD_ID = "recordId";
    public final static String COUPON_ID = "couponId";

    public final static String BUSINESS_MOBILE = "businessMobile" ;


    public final static String GUIDER_ALIAS = "guiderAlias";

    /**
     * GUIDER_FLAG is the int 1, like CURRENT_STORE_FLAG. The two are separate constants that share
     * a value.
     */
    public final static  int GUIDER_FLAG = 1;

    public final static String EXTRA_FROM_H5 = "EXTRA_FROM_H5";

    /**
     * EXTRA_FROM_H5 and this key are distinct, so one being present says nothing about the other.
     */
    public static final String EXTRA_FROM_CASHONDELIVERY ="EXTRA_FROM_CASHONDELIVERY";

    public final static String ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";

    /**
     * These three keys have camelCase values (isNewUPOS, isOpenScanCodePay, isOpenStoreSwitch),
     * unlike the uppercase IS_OPEN_ keys earlier. Each is found only by its exact spelling.
     */
    public final static String IS_NEW_UPOS = "isNewUPOS";
    public final static String IS_OPEN_SCAN_CODE_PAY = "isOpenScanCodePay";
    public final static String IS_OPEN_STORE_SWITCH = "isOpenStoreSwitch";

    /**
     * SHOW_MODE_ runs 0 to 3 with no gap.
     */
    public final static int SHOW_MODE_ZERO = 0;
    public final static int SHOW_MODE_ONE = 1;
    public final static int SHOW_MODE_TWO = 2;

    public final static int SHOW_MODE_THREE = 3;
    /**
     * ONE_VALUE_STRING duplicates ONE_STRING. TWO_VALUE_STRING is "2", the same text as D_MAIL_STR
     * and DELIVERY_TYPE.QUICK_DELIVERY.
     */
    public final static String ONE_VALUE_STRING = "1";
    public final static String TWO_VALUE_STRING = "2";

    public final static String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";

    /**
     * 第三方公司的js接口跳回来的标记是否需要加载默认的微信登录
     */
    public final static String EXTRA_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";
    public final static String GUIDER_USE_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
    public final static String DEFAULT_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";
    /**
     * 刷新web页面
     */
    public final static String REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";
    /**
     * 是否需要显示引导页
     */
    public final static String IS_NEED_SHOW_SHIYANG_TIPS = "IS_NEED_SHOW_SHIYANG_TIPS";

    /**
     * TIPS_TYPE_ runs 1 to 3 and, like SEARCH_TYPE, starts at 1.
     */
    public final static int TIPS_TYPE_ONE = 1;
    public final static int TIPS_TYPE_TWO = 2;
    public final static int TIPS_TYPE_THREE = 3;

    /**
     * 选区模式
     */
    public final static int SELECT_AREA_MODE = 0;
    /**
     * 商品选门店模式
     */
    public final static int GOODS_SELECT_STORE_MODE = 1;

    /**
     * 大按钮扫码购是否显示
     */
    public final static String IS_OPEN_SCAN_PURCHASE = "isOpenScanPurchase";
    /**
     * 标签显示类型
     */
    public final static String PROMOTION_TAG_SHOW_TYPE = "promotionTagShowType";
    /**
     * 协议信息
     */
    public final static String FIRST_LEVEL_ID = "firstLevelId";
    /**
     * The level keys are camelCase. THREE_LEVEL_ID stores threeLevelId, so that spelling, not a
     * "third" form, is what a lookup must use.
     */
    public final static String FIRST_LEVEL_NAME = "firstLevelName";
    public final static String SECOND_LEVEL_ID = "secondLevelId";
    public final static String THREE_LEVEL_ID = "threeLevelId";
    public final static String SECOND_LEVEL_NAME = "secondLevelName";

    public final static String TICKET_DETAIL = "ticketDetail";


    /**
     * 分享城市列表和店铺
     */
    public final static String SHARE_CONFIG = "SHARE_CONFIG";
    /**
     * 发票选择对应需要的供应商ID
     */
    public final static String SUPPLIER_ID = "SUPPLIER_ID";

    /**
     * PhoneAreaCodeType and PhoneAreaCode below differ only by the Type suffix, so they are
     * separate entries.
     */
    public final static String PHONE_AREA_CODE_TYPE = "PhoneAreaCodeType";
    /**
     * 是否支持微信授权登录
     */
    public final static String SUPPORT_WECHAT_LOGIN = "SupportWechatLogin";
    /**
     * 是否支持标识 oauth(统一认证中心)登录方式
     */
    public final static String SUPPORT_OAUTH_LOGIN = "SupportOauthLogin";
    /**
     * 手机号前缀区号
     */
    public final static String PHONE_AREA_CODE = "PhoneAreaCode";
    /**
     * 手机号的区域
     */
    public final static String PHONE_AREA = "PhoneArea";
    /**
     * 手机号的国际编码
     */
    public final static String PHONE_CODE = "PhoneCode";
    /**
     * 注册手机号
     */
    public final static String REGISTER_PHONE = "RegisterPhone";

    /**
     * 存储选择的配送地址key
     */
    public final static String SELECT_ADDRESS_INFO = "SelectAddressInfo";


    public final static String SYSFRDREQ = "sysfrdreq";
    /**
     * 顾客登录日期
     */
    public final static String CUSTOMER_LOGIN_DATE = "CUSTOMER_LOGIN_DATE";
    /**
     * 是否是svip用户
     */
    public final static String CUSTOMER_IS_SVIP = "CUSTOMER_IS_SVIP";
    /**
     * svip链接
     */
    public final static String CUSTOMER_SVIP_URL = "CUSTOMER_SVIP_URL";
    /**
     * 是否第一次点击我的
     */
    public final static String FIRST_CLICK_ME = "FIRST_CLICK_ME";
    /**
     * svip
     */
    public final static String CUSTOMER_SVIP_LABEL = "CUSTOMER_SVIP_LABEL";
    public final static String CUSTOMER_SVIP_NAME = "CUSTOMER_SVIP_NAME";

    public final static String CUSTOMER_CARD_ZONE_TYPE = "CUSTOMER_CARD_ZONE_TYPE";

    public final static String LIVE_ACCOUNT_SUFFICIENT = "LIVE_ACCOUNT_SUFFICIENT";

    public final static String CARD_NO = "CARD_NO";

    public final static String CARD_ID = "CARD_ID";

    //代客场景

    public final static String SERVICE_ID = "SERVICE_ID";
    /**
     * SERVICE_ID and SERVICE_NAME are distinct from CUSTOM_CFIG_SP_KEYS.CURRENT_SERVICE_STORE_ID,
     * which holds its own value.
     */
    public final static String SERVICE_NAME = "SERVICE_NAME";
    /**
     * 首页定位图标是否显示
     */
    public static final String KEY_IS_HOME_LOCATION_ICON_SHOW = "KEY_IS_HOME_LOCATION_ICON_SHOW";

    /**
     * Unlike every other field, this is computed at run time when the class is first initialized,
     * by converting 24 dp to pixels with the screen density in effect then. At density 3.0 it
     * holds 72, and at 2.0 it holds 48. The value is taken once, so a later density change is not
     * reflected. Reading it also forces class initialization, which reading the literal constants
     * does not.
     */
    public static final int DIMEN_24 = SizeUtils.dp2px(24.0F);

    /**
     * Holds non-ASCII text, so the source must be compiled with the encoding it is saved in,
     * usually UTF-8. A mismatch garbles the label at compile time.
     */
    public static final String QUICK_DELIVERY_LABEL = "快速送";

    public static final String NEW_API = "NEW_API";

    /**
     * The values are short camelCase keys. IS_FROM_HOME_ADDRESS_SWITCH stores isFormAddressSwitch,
     * which differs from the field name, so a hand-typed key must match that value exactly.
     */
    public interface INTENT_KEYS {
        String ADDRESS_INFO = "key_addressInfo";
        String IS_FROM_CAR = "fromCar";
        String IS_FROM_HOME_ADDRESS_SWITCH = "isFormAddressSwitch";
        String CITY_DELIVERY_LIST = "cityDeliveryList";
        String LOCATION_DETAIL_LIST = "locationAddressList";
        String MAPINFO = "mapInfo";
        String DELIVERY_DETAIL_LIST = "deliveryDetailList";
        String FROM_ADDRESS_DETAIL = "fromDetail";
        String QUICK_DELIVERY_ALIAS = "quickDeliveryAlias";
        String ADDRESS_DEFAULT = "addressDefault";
        String IS_CROSS_BORDER = "isCrossBorder";
        String IS_CROSS_BORDER_BIZ = "isCrossBorderBusiness";
    }

    /**
     * Values repeat inside this interface. The list flags and the range flags both use "0" and
     * "1". TEMP_ADDRESS, FROM_HOME_ADDRESS and CROSS_BORDER_FLAG are all 1, and DEFAULT_ADDRESS
     * and NOT_FROM_HOME_ADDRESS are both 0. A value alone cannot tell these apart; its meaning
     * comes from the field or extra it was read from.
     */
    public interface ADDRESS_MANAGER_REF {
        String NOT_DEFAULT_ADDRESS_IN_LIST = "0";
        String DEFAULT_ADDRESS_IN_LIST = "1";
        String ADDRESS_OUT_OF_RANGE_FLAG = "0";
        String ADDRESS_IN_RANGE_FLAG = "1";
        int NOT_FROM_HOME_ADDRESS = 0;
        int FROM_HOME_ADDRESS = 1;
        int TEMP_ADDRESS = 1;
        int CROSS_BORDER_FLAG = 1;
        //从地址管理过来的默认地址
        int DEFAULT_ADDRESS = 0;
        //从次日达确认临时位置过来
        int NEXT_DAY_ARRIVE_TEMP_ADDRESS = 2;
    }

    /**
     * REMOVE is 0 and ADD is 1, so an int left at its default of 0 reads as REMOVE.
     */
    public interface CART_OPERATION_STYLE {
        int REMOVE = 0;
        int ADD = 1;
    }

    /**
     * The status codes are strings, AVAILABLE "1" and INAVAILABLE "0", so they are compared with
     * equals rather than ==.
     */
    public interface LIVE_ACCOUNT_STATUS {
        String AVAILABLE = "1";
        String INAVAILABLE = "0";
    }

    /**
     * 自提地址类型
     */
    public final static String SPEEDINESS_ADDRESS_TYPE = "SPEEDINESS_ADDRESS_TYPE";
    /**
     * 自提地址
     */
    public final static String SPEEDINESS_ADDRESS = "SPEEDINESS_ADDRESS";
    /**
     * 扫码购自提地址
     */
    public final static String SCAN_PURCHASE_ADDRESS = "SCAN_PURCHASE_ADDRESS";
    //直播间支付成功
    public final static String LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";

    public final static String LIVE_ADD_CART = "LIVE_ADD_CART";

    public final static String LIVE_SHARE = "LIVE_SHARE";

    /**
     * The value is action_lgoin_out, spelled differently from the field name. Senders and
     * receivers agree only if both use this constant or that exact string.
     */
    public final static String ACTION_LOGIN_OUT = "action_lgoin_out";

    public final static String LIVE_PAY_DATA = "LIVE_PAY_DATA";

    /**
     * The currency sign is a single non-ASCII character, so like QUICK_DELIVERY_LABEL it depends
     * on the source encoding at compile time. Prepending it adds one char to a string's length.
     */
    public final static String CURRENCY_SYMBOL = "¥";

    public final static String REGION_CODE = "RegionCode";

    /**
     * Sale states run 0 to 2 with NORMAL at 0, so an unset int reads as NORMAL.
     */
    public interface GOODS_SALE_STATE {
        int NORMAL = 0;
        //下架
        int UNDER_CARRIAGE = 1;
        //抢光
        int SELL_OUT = 2;
    }

    public final static String CITY_DELIVERY = "CityDelivery";
    public static final String CUSTOMER_LEVEL = "CUSTOMER_LEVEL";




    /**
     * The values here equal the member names. CURRENT_SERVICE_STORE_ID is a different string from
     * the class-level CURRENT_STORE_ID, so the two name different entries.
     */
    public interface CUSTOM_CFIG_SP_KEYS {
        String IS_CHECK_NET_TYPE_KEY = "IS_CHECK_NET_TYPE_KEY";

        String APP_MAIN_CENTER_TAB_TYPE = "APP_MAIN_CENTER_TAB_TYPE";

        String APP_MAIN_CENTER_TAB_TITLE = "APP_MAIN_CENTER_TAB_TITLE";

        String APP_MAIN_CENTER_TAB_NORMAL_PIC = "APP_MAIN_CENTER_TAB_NORMAL_PIC";

        String APP_MAIN_CENTER_TAB_SELECTED_PIC = "APP_MAIN_CENTER_TAB_SELECTED_PIC";

        //当前服务的门店id(可能是代客)
        String CURRENT_SERVICE_STORE_ID = "CURRENT_SERVICE_STORE_ID";

        String IS_FIRST_LOAD_STORE_MAIN = "IS_FIRST_LOAD_STORE_MAIN";
    }

    /**
     * Holds a single key whose value, noti_bargainDetail, mixes a lowercase prefix with camelCase
     * and must be matched exactly as written.
     */
    public interface UMENG_PUSH_CUSTOM {
        String BARGIN_PUSH_MSG_KEY = "noti_bargainDetail";
    }

    /**
     * The bargain status codes run 1 to 3 with no 0, so an int left at 0 matches none of them.
     */
    public interface MY_BARGIN_STATUS_CODE {
        int BARGINGIN = 1;
        int BARGIN_SUCCESS = 2;
        int BARGIN_FAIL = 3;
    }

    /**
     * Display text parallel to MY_BARGIN_STATUS_CODE, but nothing in this class maps a code to its
     * label. Code that shows a status picks the label itself, for example 2 with BARGIN_SUCCESS.
     * The first member is BARGINING here and BARGINGIN among the codes.
     */
    public interface MY_BARGIN_STATUS_LABEL {
        String BARGINING = "进行中";
        String BARGIN_SUCCESS = "砍价成功";
        String BARGIN_FAIL = "砍价失败";
    }

    //主页两个接口的地址
    public final static String HOMEPAGE_DATA1 = "HOMEPAGEDATA1";
    /**
     * Both values drop the underscore (HOMEPAGEDATA1, HOMEPAGEDATA2), so literal lookups must use
     * that form.
     */
    public final static String HOMEPAGE_DATA2 = "HOMEPAGEDATA2";

    /**
     * Each key from here through EXTRA_INTENT_FROM uses its field name as its value.
     */
    public final static String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";
    public final static String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public final static String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    public final static String SELF_GUIDER_ID = "SELF_GUIDER_ID";
    public final static String SHARE_ITEM_INTEGRAL_NUM = "SHARE_ITEM_INTEGRAL_NUM";
    public final static String MAX_ITEM_INTEGRAL_NUM = "MAX_ITEM_INTEGRAL_NUM";
    public final static String SELF_STORE_ID = "SELF_STORE_ID";
    public final static String CURRENT_LIVE_ID = "CURRENT_LIVE_ID";
    public final static String EXTRA_TMALLSHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";
    public final static String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";

    /**
     * The actions from here to ACTION_REFRESH_PRODETAILINFO are distinct strings equal to their
     * names. ACTION_REFRESH_VOUCHERS and ACTION_REFRESH_VOUCHERS_HIS differ only by a suffix, so a
     * filter listing one does not match the other.
     */
    public final static String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    public final static String ACTION_REFRESH_VOUCHERS_HIS = "ACTION_REFRESH_VOUCHERS_HIS";
    public final static String ACTION_REFRESH_MAINACTIVITY = "ACTION_REFRESH_MAINACTIVITY";
    public final static String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";
    public final static String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";
    public final static String REFRESH_MSG_LIST = "REFRESH_MSG_LIST";
    public final static String ACTION_REFRESH_CUSTOMER_HOME = "ACTION_REFRESH_CUSTOMER_HOME";
    public final static String ACTION_REFRESH_SHOP_CAR_NUM = "ACTION_REFRESH_SHOP_CAR_NUM";
    public final static String ACTION_REFRESH_PRODETAILINFO = "ACTION_REFRESH_PRODETAILINFO";
    //收藏数量变化
    public final static String ACTION_REFRESH_FAVOR_NUM = "ACTION_REFRESH_FAVOR_NUM";
    public final static String ACTION_CLOSE_LOGIN_TAOBAO = "ACTION_CLOSE_LOGIN_TAOBAO";
    public final static String ACTION_CLOSE_PROGRESSBAR = "ACTION_CLOSE_PROGRESSBAR";

    /**
     * A fully qualified class name held as text, which the compiler does not check. Moving or
     * renaming that class leaves this string pointing at nothing, and any lookup by name then
     * fails at run time.
     */
    public final static String MY_INFO_ACTIVITY_CLASS = "app.zalletix.MyInfoActivity";


    /**
     * CORNER_RADIUS is a raw int with no unit conversion, unlike DIMEN_24, which is already in
     * pixels. The code using it decides whether 5 is taken as dp or px.
     */
    public interface ONCE_CARD {
        int CORNER_RADIUS = 5;
    }
}
