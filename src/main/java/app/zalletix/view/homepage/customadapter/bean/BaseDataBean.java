/*
 * Holds one homepage module for a multi-item list: a payload of any type plus the module's type,
 * style, height and width, all kept as strings. The parser fills the bean through its setters. The
 * adapter then reads getItemType, which turns the type and style pair into one view-type number
 * through a nested switch. The height and width getters run the stored strings through
 * NumberUtil.toInt on every call. Implementing Serializable lets the whole bean be serialized only
 * when the payload object is serializable too.
 */
package app.zalletix.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

import static app.zalletix.view.homepage.customadapter.CustomModularType.*;

public class BaseDataBean<T> implements MultiItemEntity, Serializable {

    /**
     * The parser stores a different model class here per module type, for example BannarAd for
     * type 0 or HomeHeadBean for types 2 and 8, and leaves it null for types it does not
     * recognise.
     */
    private T data;

    // 模块类型
    private String modularType;

    // 模块样式
    private String modularStyle;

    // 模块高度（具体意义随模块种类变化而不同）
    private String modularHeight;

    //模块宽度
    private String modularWidth;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Height is kept as the received string and converted on each read rather than once in the
     * setter.
     */
    public int getModularHeight() {
        return NumberUtil.toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return NumberUtil.toInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    /**
     * Types 0, 2, 9, 10 and 11 convert the style to an int before matching, while types 1, 3, 4, 6
     * and 7 match the raw string exactly. For those string cases a style such as "01" or "1.0"
     * falls to UNKNOWN_TYPE, and a null style makes the string switch throw NullPointerException.
     */
    @Override
    public int getItemType() {
        // Result values must stay distinct across module types, because the adapter picks a layout
        // from this number alone. Any module type not listed falls through to UNKNOWN_TYPE.
        switch (NumberUtil.toInt(modularType)) {

            // Each inner switch ends in a default that returns, so no outer case falls through
            // into the next label; removing one would let type 0, for example, continue into the
            // type 1 checks.
            case 0:
                switch (NumberUtil.toInt(modularStyle)) {
                    case 0:
                        return SINGLE_IMAGE;
                    case 1:
                        return AD_BANNER_VIEWPAGER;
                    case 2:
                        return DIVIDE_TWO;
                    case 3:
                        return DIVIDE_THREE;
                    case 4:
                        return AD_MULTI_PIC;
                    case 5:
                        return BANNER_FOUR_PIC;
                    case 6:
                        return IMAGES_VIEWPAGER;
                    case 7:
                        return BANNER_TOP_BOTTOM;
                    case 8:
                        return LEFT_RIGHT_BANNER;
                    //横向-竖向
                    case 9:
                        // Styles 9 and 10 map to AD_FOUR_PIC_SECOND and AD_FOUR_PIC_FIRST, the
                        // reverse of their order.
                        return AD_FOUR_PIC_SECOND;
                    //竖向-横向
                    case 10:
                        return AD_FOUR_PIC_FIRST;
                    case 11:
                        return MULTIPLE_ROW_COLUMN;
                    default:
                        return UNKNOWN_TYPE;
                }
            case 1: //商品
                switch (modularStyle) {
                    // Styles "0" and "3" share HORIZONTAL_ITEM.
                    case "0": //橱窗
                        return HORIZONTAL_ITEM;

                    case "1": //长列表
                        return GRID_VIEW;

                    case "2": //功能
                        return SINGLE_GOODS_CAROUSEL;

                    case "3":
                        return HORIZONTAL_ITEM;
                    default:
                        return UNKNOWN_TYPE;
                }
            // Type 12 returns STORE_LIST_CLASSIFY so it cannot collide with type 2's
            // DYNAMIC_LAYOUT.
            case 12:
                return STORE_LIST_CLASSIFY;
            case 2: //头设置
                switch (NumberUtil.toInt(modularStyle)) {
                    case 0:
                    case 1:
                        return DYNAMIC_LAYOUT;
                    case 2:
                    case 3:
                        return QUICK;
                    default:
                        return UNKNOWN_TYPE;
                }
            case 3: //分类
                switch (modularStyle) {
                    case "0":
                        return PROMOTION_LEFT_SLIDE;

                    case "1":
                        return PROMOTION_BIG_PIC_LEFT_SLIDE;

                    case "2":
                        return PROMOTION_SINGLE_PIC_CAROUSEL;
                    default:
                        return UNKNOWN_TYPE;
                }

            case 4: //促销
                switch (modularStyle) {
                    case "0":
                        return STORE_HOT_NEWS;
                    case "1":
                        return STORE_NEWS_WITH_TITLE;
                    case "2":
                        return STORE_NEWS_WITH_SMALL_PIC;
                    case "3":
                        return STORE_NEWS_WITH_GOODS;
                    case "4":
                        return STORE_NEWS_WITH_BANNER;
                    case "5":
                        return STORE_NEWS_ONE_BIG_N_SMALL;
                    default:
                        return UNKNOWN_TYPE;
                }
            case 5: //间隔
                // Types 5, 8 and 12 ignore the style entirely, so any style value gives the same
                // view type for them.
                return SPACE_DECORATION;
            case 6: //活动
                switch (modularStyle) {
                    case "0":
                        // Styles "0" and "1" give the same view type; only other strings reach
                        // UNKNOWN_TYPE.
                        return LIVE_SHOW;
                    case "1":
                        return LIVE_SHOW;
                    default:
                        return UNKNOWN_TYPE;
                }
            case 7://品牌
                switch (modularStyle) {
                    case "0":
                        return ALL_BRANCH;
                    default:
                        return UNKNOWN_TYPE;
                }
            case 8: //分享有礼
                return GUIDER_ITEM;
            case 9: //服务
                switch (NumberUtil.toInt(modularStyle)) {
                    // Styles 0 and 3 share SERVICE_HORIZONTAL, so 903 is never produced.
                    case 0:
                        return SERVICE_HORIZONTAL;
                    case 1:
                        return SERVICE_GRID;
                    case 2:
                        return SERVICE_FOLDING_CAROUSEL;
                    case 3:
                        return SERVICE_HORIZONTAL;
                    case 4:
                        return SERVICE_VERTICAL_LIST;
                    default:
                        return UNKNOWN_TYPE;
                }
            case 10: //单次卡
                switch (NumberUtil.toInt(modularStyle)) {
                    case 0:
                        return MY_CARD_HOLDER_TYPE.AD_AND_CARD;
                    case 1:
                        return MY_CARD_HOLDER_TYPE.TWO_CARDS;
                    case 2:
                        return MY_CARD_HOLDER_TYPE.SCROLL_BANNER;
                    case 3:
                        return MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP;
                    // Unknown once-card styles get the shared fallback UNKNOWN_TYPE.
                    default:
                        return UNKNOWN_TYPE;
                }
            case 11: //视频，样式1为全部视频
                // Only a converted style of 1 yields ALL_VIDEO; every other result gives
                // VIDEO_TYPE.DEFAULT, so type 11 never returns UNKNOWN_TYPE.
                return NumberUtil.toInt(modularStyle) == 1 ? ALL_VIDEO : VIDEO_TYPE.DEFAULT;
            case 1000: //店铺公告
                // Types 1000 and 2000 return the literal numbers 1001 and 2001 whatever the style.
                // The parser has no case for them, so these beans come from its default branch and
                // carry no payload.
                return 1001;
            case 2000: //专属分组
                return 2001;
        }
        // UNKNOWN_TYPE is the shared fallback for any unmapped type or style.
        return UNKNOWN_TYPE;

    }
}
