/*
 * Serializable label record with an id, a title and a status string. Title and status can be
 * rewritten after parsing, while the id has only a getter.
 */
package app.zalletix.model.javabean.shiyang;

import java.io.Serializable;

/**
 * 食养标签；effectStatus "1" 表示生效
 */
public class LabelBean implements Serializable {

    private String labelId;
    private String labelTitle;
    /**
     * Stored as raw text with no parsing or validation, so null stays null.
     */
    private String effectStatus;

    public String getLabelId() {
        return labelId;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getEffectStatus() {
        return effectStatus;
    }

    public void setEffectStatus(String effectStatus) {
        this.effectStatus = effectStatus;
    }
}
