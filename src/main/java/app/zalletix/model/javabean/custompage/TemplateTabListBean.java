/*
 * Holds a list of tab entries together with a title, a logo and share texts for a template page,
 * and is Serializable so the bean can be written with Java serialization. Most accessors pass
 * strings through unchanged. The one exception is the selected template id, which is stored as
 * text and handed out as an int.
 */
package app.zalletix.model.javabean.custompage;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class TemplateTabListBean implements Serializable {

    /**
     * The getter returns this same list reference, so changes a caller makes to the list are seen
     * by every other holder of this bean.
     */
    private List<TabListBean> templateTabList;
    private String title;
    private String shareIconUrl;
    /**
     *自定义模板
     */
    private String platformTemplateId;
    /**
     * 默认首页id
     */
    private String selectedTemplateId;
    /**
     * 拼团商城logo
     */
    private String businessLogo;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享细标题
     */
    private  String shareSubTitle;

    public String getPlatformTemplateId() {
        return platformTemplateId;
    }
    public void setPlatformTemplateId(String platformTemplateId) {
        this.platformTemplateId = platformTemplateId;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }


    public  String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Converts the stored text with NumberUtil.toInt on every call, so the setter takes a String
     * but the getter yields an int. Copying the value from one bean into another therefore needs
     * String.valueOf on the way back in.
     */
    public int getSelectedTemplateId() {
        return NumberUtil.toInt(selectedTemplateId);
    }

    public void setSelectedTemplateId(String selectedTemplateId) {
        this.selectedTemplateId = selectedTemplateId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }

    public void setTemplateTabList(List<TabListBean> templateTabList) {
        this.templateTabList = templateTabList;
    }
}
