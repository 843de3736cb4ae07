/*
 * Holds the integer codes that identify page modules and serve as RecyclerView item view types.
 * The adapter registers a layout for each code and then switches on the same codes when binding.
 * Several groups are built by chaining, with each constant one more than the one before, so
 * inserting a constant into a chain shifts every later value. Codes are not unique across groups:
 * the values 0, 3, 5, 6, 7, 10 and 12 each have two names here.
 */
package app.zalletix.view.homepage.customadapter;

/**
 * 自定义模块的TYPE
 */
public class CustomModularType {

    public static final int UNKNOWN_TYPE = 0;
    public static final int FOUNDPAGE_TYPE = 1;
    public static final int CUSTOMPAGE_TYPE = 2;
    public static final int TYPE_THREE  =  3;
    public static final int TYPE_FOUR= 4;
    public static final int TYPE_FIVE = 5   ;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7   ;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10   ;
    public static final int TYPE_ELEVEN = 11;

    /**
     * Same value as UNKNOWN_TYPE. The adapter has no case for 0, so a module with this code binds
     * through its default branch to the unknown view.
     */
    public static final int UNKNOWN_TYPE_ALT = 0;

    public static final int NEWS_ARRIVAL = 1000;

    public  static final int MAIN_AD = 2000;

    /**
     * Fields of an interface are implicitly public static final, so VIDEO_TYPE.DEFAULT is a
     * compile-time constant and can be used as a switch case label.
     */
    public static interface VIDEO_TYPE {
        int DEFAULT = 11001;
    }

    public  static final int PLATFORM_TYPE = 12 ;

    public  static  final  int STORE_LIST_CLASSIFY = 12321 ;

    /**
     * These share numbers with TYPE_THREE, TYPE_FIVE, TYPE_SIX, TYPE_SEVEN, TYPE_TEN and
     * PLATFORM_TYPE. A switch can use only one name from each pair, because duplicate case labels
     * do not compile.
     */
    public static final int HORIZONTAL_ITEM = 3;
    public static final int GRID_VIEW = 6;
    public static final int SINGLE_GOODS_CAROUSEL = 5;
    public static final int DYNAMIC_LAYOUT = 12;
    public static final int QUICK = 14;
    public static final int LIVE_SHOW = 7;
    public static final int SPACE_DECORATION = 10;

    public static final int SINGLE_IMAGE = 100;
    /**
     * Chain starting at SINGLE_IMAGE = 100: this is 101, DIVIDE_TWO is 102, and so on up to
     * MULTIPLE_ROW_COLUMN = 111.
     */
    public static final int AD_BANNER_VIEWPAGER = 1 + SINGLE_IMAGE;
    public static final int DIVIDE_TWO = 1 + AD_BANNER_VIEWPAGER;
    public static final int DIVIDE_THREE = 1 + DIVIDE_TWO;
    public static final int AD_MULTI_PIC = 1 + DIVIDE_THREE;
    public static final int BANNER_FOUR_PIC = 1 + AD_MULTI_PIC;
    public static final int IMAGES_VIEWPAGER = 1 + BANNER_FOUR_PIC;
    public static final int BANNER_TOP_BOTTOM = 1 + IMAGES_VIEWPAGER;
    public static final int LEFT_RIGHT_BANNER =1 + BANNER_TOP_BOTTOM;

    public static final int AD_FOUR_PIC_FIRST = 1 + LEFT_RIGHT_BANNER;
    public static final int AD_FOUR_PIC_SECOND = 1 + AD_FOUR_PIC_FIRST;

    public static final int MULTIPLE_ROW_COLUMN = 1 + AD_FOUR_PIC_SECOND;/*多行列*/

    /*服务类*/

    public static final int SERVICE_HORIZONTAL = 1 + 899;//不规则一行多个 展示.
    /**
     * SERVICE_HORIZONTAL is 1 + 899 = 900, so this is 901 and SERVICE_FOLDING_CAROUSEL is 902.
     */
    public static final int SERVICE_GRID = 1 + SERVICE_HORIZONTAL;
    public static final int SERVICE_FOLDING_CAROUSEL = 1 + SERVICE_GRID;//服务折叠轮播样式
    /**
     * Computed from the literal 903 rather than from the chain, so this is 904 and no constant in
     * this group takes 903.
     */
    public static final int SERVICE_VERTICAL_LIST = 1 + 903;//服务垂直列表样式


    public static final int PROMOTION_LEFT_SLIDE = 300;/*侧滑*/
    /**
     * Promotion codes run 300, 301, 302.
     */
    public static final int PROMOTION_BIG_PIC_LEFT_SLIDE = 1+ PROMOTION_LEFT_SLIDE;/*侧滑*/
    public static final int PROMOTION_SINGLE_PIC_CAROUSEL = 1+ PROMOTION_BIG_PIC_LEFT_SLIDE;/*单张轮播广告*/

    public static final int STORE_HOT_NEWS = 40;
    /**
     * Store news codes run from 40 (STORE_HOT_NEWS) to 45 (STORE_NEWS_WITH_BANNER).
     */
    public static final int STORE_NEWS_WITH_TITLE = 1+ STORE_HOT_NEWS;
    public static final int STORE_NEWS_WITH_SMALL_PIC = 1+STORE_NEWS_WITH_TITLE;
    public static final int STORE_NEWS_WITH_GOODS = 1+STORE_NEWS_WITH_SMALL_PIC;
    public static final int STORE_NEWS_ONE_BIG_N_SMALL =1+STORE_NEWS_WITH_GOODS ;
    public static final int STORE_NEWS_WITH_BANNER =1+STORE_NEWS_ONE_BIG_N_SMALL ;

    public static final int ALL_BRANCH = 70;

    /**
     * 32768 is 2^15, well above every other code here, so it matches none of them.
     */
    public static final int ALL_VIDEO = 32768;//全部视频

    public  static final int  GUIDER_ITEM = 15 ;


    /**
     * Card codes are not in declaration order: TWO_CARDS is 10002 and SCROLL_BANNER is 10004.
     */
    public static interface MY_CARD_HOLDER_TYPE{
        int AD_AND_CARD = 10001;//广告+卡
        int SCROLL_BANNER = 10004;//banner 轮播
        int SMALL_CARDS_WITH_SLIP = 10003;//小图+轮播
        int TWO_CARDS = 10002;//2个小图
    }

}
