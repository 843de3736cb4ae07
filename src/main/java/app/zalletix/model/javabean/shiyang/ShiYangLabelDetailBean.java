/*
 * Holds one label's header values together with a list of LabelDetailBean entries; each getter
 * returns exactly what its setter stored, with no conversion or checks.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

public class ShiYangLabelDetailBean {

    /**
     * The only numeric field here: an int that reads 0 until setTotal is called, while every other
     * count in this class is kept as text.
     */
    private int total;
    private String labelId;
    private String labelTitle;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text.
     */
    private String isCare;
    private String useThisLabelNum;
    private String labelLogo;
    private String userFollowNum;

    /**
     * Null until setData is called; the list reference is stored as given.
     */
    private List<LabelDetailBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public String getIsCare() {
        return isCare;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getUseThisLabelNum() {
        return useThisLabelNum;
    }

    public void setUseThisLabelNum(String useThisLabelNum) {
        this.useThisLabelNum = useThisLabelNum;
    }

    public String getLabelLogo() {
        return labelLogo;
    }

    public void setLabelLogo(String labelLogo) {
        this.labelLogo = labelLogo;
    }

    public String getUserFollowNum() {
        return userFollowNum;
    }

    public void setUserFollowNum(String userFollowNum) {
        this.userFollowNum = userFollowNum;
    }

    public List<LabelDetailBean> getData() {
        return data;
    }

    public void setData(List<LabelDetailBean> data) {
        this.data = data;
    }

}
