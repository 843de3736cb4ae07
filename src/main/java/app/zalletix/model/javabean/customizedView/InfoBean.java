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
    private int itemTotal;
    private List<InfoItemBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }
}
