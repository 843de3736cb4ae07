/*
 * Describes a promotion module of a custom page: type, style, title, a design width and height,
 * and a list of BannerAdBean advertisement images, each field with a getter and setter. Because
 * the class is Serializable, writing it with Java serialization also writes every BannerAdBean in
 * the list, which must then be serializable.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;
import app.zalletix.model.javabean.homepage.BannerAdBean;

/**
 * 促销模块：类型、样式、设计稿宽高和促销广告图列表。
 */
public class PromotionpBean implements Serializable {

    private String modularType;
    private String modularStyle;
    /**
     * Height and width are text, so any size or ratio work on them needs a parse to a number
     * first.
     */
    private String modularHeight;
    private String modularWidth;
    private String modularTitle;
    private List<BannerAdBean> modularDataList;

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

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public List<BannerAdBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<BannerAdBean> modularDataList) {
        this.modularDataList = modularDataList;
    }
}
