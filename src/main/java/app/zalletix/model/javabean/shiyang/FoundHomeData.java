/*
 * Bundles four lists that arrive together: banner entries, LabelBean labels, FoodTopicBean
 * selected items and DailyMealsBannerBean day items. Each list is stored and returned by reference
 * with no copying or null checks, so a list that was never set stays null.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

public class FoundHomeData {
    private List<FoundBannerBean> banner;
    private List<LabelBean> labelContent;
    /**
     * The selected items reuse FoodTopicBean, so the fields of each card come from that type.
     */
    private List<FoodTopicBean> selectedContent;
    private List<DailyMealsBannerBean> daysContent;

    public List<LabelBean> getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(List<LabelBean> labelContent) {
        this.labelContent = labelContent;
    }

    public List<FoodTopicBean> getSelectedContent() {
        return selectedContent;
    }

    public void setSelectedContent(List<FoodTopicBean> selectedContent) {
        this.selectedContent = selectedContent;
    }

    public List<FoundBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<FoundBannerBean> banner) {
        this.banner = banner;
    }

    public List<DailyMealsBannerBean> getDaysContent() {
        return daysContent;
    }

    public void setDaysContent(List<DailyMealsBannerBean> daysContent) {
        this.daysContent = daysContent;
    }
}
