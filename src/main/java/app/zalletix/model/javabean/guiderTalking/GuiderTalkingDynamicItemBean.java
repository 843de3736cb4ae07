/*
 * One guider post whose like count and like state are stored as server text but read as an int and
 * a boolean; the setters take text back so a local like can update both.
 */
package app.zalletix.model.javabean.guiderTalking;

import com.sylarix.androidframe.common.number.NumberUtil;

/**
 * 导购的一条动态：内容、点赞、首条评论和置顶
 */
public class GuiderTalkingDynamicItemBean {

    private String themeId;
    private String themeContent;
    private String praiseNum;
    /**
     * "1" 已赞，其他未赞
     */
    private String isPraised;
    private String firstComment;
    private String isTop;

    public String getThemeId() {
        return themeId;
    }

    public String getThemeContent() {
        return themeContent;
    }

    public int getPraiseNum() {
        // Parses the text on each call; e.g. "12" gives 12.
        return NumberUtil.toInt(praiseNum);
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraised() {
        // Compared constant-first, so a null value gives false rather than throwing.
        return "1".equals(isPraised);
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public String getFirstComment() {
        return firstComment;
    }

    public String getIsTop() {
        return isTop;
    }
}
