/*
 * Holds one label entry: its id, number, logo, title and effect status, plus several count fields
 * covering fans, fictitious fans, published content and a fans total. All nine fields are strings
 * with plain getters and setters, and nothing here converts them.
 */
package app.zalletix.model.javabean.shiyang;

public class MyFollowLabelBean {
    private String labelId;
    private String labelNo;
    private String labelLogo;
    private String labelTitle;
    /**
     * fansVolume, fictitiousFansVolume and fansTotail are three separate strings; nothing here
     * adds them up or derives one from another.
     */
    private String fansVolume;
    /**
     * effectStatus is free text, and nothing here maps it to named states.
     */
    private String effectStatus;
    private String fictitiousFansVolume;
    /**
     * This count is held as text, so any arithmetic on it needs parsing by the caller.
     */
    private String publishContentTotail;
    private String fansTotail;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelNo() {
        return labelNo;
    }

    public void setLabelNo(String labelNo) {
        this.labelNo = labelNo;
    }

    public String getLabelLogo() {
        return labelLogo;
    }

    public void setLabelLogo(String labelLogo) {
        this.labelLogo = labelLogo;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getFansVolume() {
        return fansVolume;
    }

    public void setFansVolume(String fansVolume) {
        this.fansVolume = fansVolume;
    }

    public String getEffectStatus() {
        return effectStatus;
    }

    public void setEffectStatus(String effectStatus) {
        this.effectStatus = effectStatus;
    }

    public String getFictitiousFansVolume() {
        return fictitiousFansVolume;
    }

    public void setFictitiousFansVolume(String fictitiousFansVolume) {
        this.fictitiousFansVolume = fictitiousFansVolume;
    }

    public String getPublishContentTotail() {
        return publishContentTotail;
    }

    public void setPublishContentTotail(String publishContentTotail) {
        this.publishContentTotail = publishContentTotail;
    }

    public String getFansTotail() {
        return fansTotail;
    }

    public void setFansTotail(String fansTotail) {
        this.fansTotail = fansTotail;
    }
}
