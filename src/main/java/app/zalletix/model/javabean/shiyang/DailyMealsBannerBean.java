/*
 * Holds one daily-meal banner: an id, a field named daysLessuNum and a cover picture link, all
 * stored as strings with plain accessors.
 */
package app.zalletix.model.javabean.shiyang;

public class DailyMealsBannerBean {
    private String daysId;//每日一餐编号
    /**
     * daysLessuNum is stored as text, and nothing here parses or checks it.
     */
    private String daysLessuNum;
    private String picUrl;//封面图

    public String getDaysId() {
        return daysId;
    }

    public void setDaysId(String daysId) {
        this.daysId = daysId;
    }

    public String getDaysLessuNum() {
        return daysLessuNum;
    }

    public void setDaysLessuNum(String daysLessuNum) {
        this.daysLessuNum = daysLessuNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
