/*
 * Holds one label's id and title as text, exposed through getters only.
 */
package app.zalletix.model.javabean.dailymeals;

/**
 * 每日优鲜的标签
 */
public class LabelListBean {

    private String labelId;
    private String labelTitle;

    public String getLabelId() {
        return labelId;
    }

    public String getLabelTitle() {
        return labelTitle;
    }
}
