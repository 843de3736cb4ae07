/*
 * Describes an information module of a custom page: id, type, style, title and icon as text, a
 * total count, and the list of information items. Every field has a getter and setter pair.
 * Because the class is Serializable, each InfoItemBean in the list must be serializable too when
 * the module is written with Java serialization.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯模块
 */
public class InfoBean implements Serializable {

    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularTitle;
    private String modularIcon;
    /**
     * Kept apart from the list: nothing here keeps itemTotal equal to the size of modularDataList,
     * so a shortened list can still report a larger total.
     */
    private int itemTotal;
    private List<InfoItemBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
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

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }
}
