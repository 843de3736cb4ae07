package app.zalletix.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

/**
 * One homepage module for the multi-type list: its payload plus the raw type and style strings.
 * getItemType turns these into the adapter's view type. Serializing it only works if the payload
 * type is also Serializable.
 */
public class BaseDataBean<T> implements MultiItemEntity, Serializable {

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

    @Override
    public int getItemType() {
        // Result values must stay distinct across module types, because the adapter picks a layout
        // from this number alone. Any module type not listed falls through to 0.
        switch (NumberUtil.toInt(modularType)) {

            case 0:
                switch (NumberUtil.toInt(modularStyle)) {
                    case 0:
                        return 100;
                    case 1:
                        return 101;
                    case 2:
                        return 102;
                    case 3:
                        return 103;
                    case 4:
                        return 104;
                    case 5:
                        return 105;
                    case 6:
                        return 106;
                    case 7:
                        return 107;
                    case 8:
                        return 108;
                    //横向-竖向
                    case 9:
                        // Styles 9 and 10 map to 110 and 109, the reverse of their order.
                        return 110;
                    //竖向-横向
                    case 10:
                        return 109;
                    case 11:
                        return 111;
                    default:
                        return 0;
                }
            case 1: //商品
                // This branch and those for types 3, 4, 6 and 7 switch on the raw String.
                // modularStyle must be non-null here, or the switch throws NullPointerException.
                // It must also match exactly: "01" or " 1" fall to default. The int-parsed
                // branches would accept those.
                switch (modularStyle) {
                    // Styles "0" and "3" share view type 3.
                    case "0": //橱窗
                        return 3;

                    case "1": //长列表
                        return 6;

                    case "2": //功能
                        return 5;

                    case "3":
                        return 3;
                    default:
                        return 0;
                }
            // Type 12 returns 12321 so it cannot collide with type 2's 12.
            case 12:
                return 12321;
            case 2: //头设置
                switch (NumberUtil.toInt(modularStyle)) {
                    case 0:
                    case 1:
                        return 12;
                    case 2:
                    case 3:
                        return 14;
                    default:
                        return 0;
                }
            case 3: //分类
                switch (modularStyle) {
                    case "0":
                        return 300;

                    case "1":
                        return 301;

                    case "2":
                        return 302;
                    default:
                        return 0;
                }

            case 4: //促销
                switch (modularStyle) {
                    case "0":
                        return 40;
                    case "1":
                        return 41;
                    case "2":
                        return 42;
                    case "3":
                        return 43;
                    case "4":
                        return 45;
                    case "5":
                        return 44;
                    default:
                        return 0;
                }
            case 5: //间隔
                return 10;
            case 6: //活动
                switch (modularStyle) {
                    case "0":
                        return 7;
                    case "1":
                        return 7;
                    default:
                        return 0;
                }
            case 7://品牌
                switch (modularStyle) {
                    case "0":
                        return 70;
                    default:
                        return 0;
                }
            case 8: //分享有礼
                return 15;
            case 9: //服务
                switch (NumberUtil.toInt(modularStyle)) {
                    // Styles 0 and 3 share 900, so 903 is never produced.
                    case 0:
                        return 900;
                    case 1:
                        return 901;
                    case 2:
                        return 902;
                    case 3:
                        return 900;
                    case 4:
                        return 904;
                    default:
                        return 0;
                }
            case 10: //单次卡
                switch (NumberUtil.toInt(modularStyle)) {
                    case 0:
                        return 10001;
                    case 1:
                        return 10002;
                    case 2:
                        return 10004;
                    case 3:
                        return 10003;
                    // Unknown once-card styles get the shared fallback 0.
                    default:
                        return 0;
                }
            case 11: //视频，样式1为全部视频
                return NumberUtil.toInt(modularStyle) == 1 ? 32768 : 11001;
            case 1000: //店铺公告
                return 1001;
            case 2000: //专属分组
                return 2001;
        }
        // 0 is the shared fallback for any unmapped type or style.
        return 0;

    }
}
