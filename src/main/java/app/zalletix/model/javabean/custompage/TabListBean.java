/*
 * Describes one tab of a custom page: a template id, a name, a picture link and a picture width.
 * Only templateId and tabName have setters; the picture fields are read-only here.
 */
package app.zalletix.model.javabean.custompage;

import java.io.Serializable;

/**
 * 自定义页的一个标签页
 */
public class TabListBean implements Serializable {

    private String templateId;
    private String tabName;
    private String tabPicUrl;
    private String picWidth;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabPicUrl() {
        return tabPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }
}
