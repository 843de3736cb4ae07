package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

/**
 * 直播打赏的礼物：图片、名称和所需积分
 */
public class Reward implements Serializable {

    /**
     * A live gift whose id, name, picture and point cost are read-only, plus a selected flag that
     * is the only value with a setter.
     */
    private String ruleId;
    private String ruleName;
    private String rulePic;
    private long integral;
    /**
     * Defaults to false; setSelected changes only this object.
     */
    private boolean selected;

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRulePic() {
        return rulePic;
    }

    public long getIntegral() {
        return integral;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
