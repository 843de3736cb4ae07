/*
 * Carries one published item's fields as fifteen Strings, and each getter returns exactly what its
 * setter stored; no value is parsed, checked or derived here, so any numeric or date handling
 * happens in the caller.
 */
package app.zalletix.model.javabean.shiyang;

public class UserHomepageContentBean {

    /**
     * Every field starts as null and stays null until its setter runs, so readers should expect
     * null for anything the source did not supply.
     */
    private String contentId;
    private String contentTitle;
    private String contentPic;
    /**
     * The plain, total and display forms of the browse count are three independent fields;
     * updating one does not touch the others.
     */
    private String browseVolume;
    private String browseVolumeTotal;
    private String browseVolumeTotalDisplay;
    /**
     * The collection count follows the same pattern as the browse count: three separate strings
     * with no link kept between them.
     */
    private String collectionVolume;
    private String collectionVolumeTotal;
    private String collectionVolumeTotalDisplay;
    /**
     * These two sit apart from the counts above; no code here adds them into any total.
     */
    private String fictitiousBrowseVolume;
    private String fictitiousCollectionVolume;
    /**
     * Stored as free text with no enforced format, so sorting or comparing times requires parsing
     * by the caller.
     */
    private String createTime;
    private String contributorId;
    /**
     * Both are codes held as text; compare them with equals, since == on Strings tests identity.
     */
    private String selectedType;
    private String status;

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public String getBrowseVolumeTotal() {
        return browseVolumeTotal;
    }

    public void setBrowseVolumeTotal(String browseVolumeTotal) {
        this.browseVolumeTotal = browseVolumeTotal;
    }

    public String getBrowseVolumeTotalDisplay() {
        return browseVolumeTotalDisplay;
    }

    public void setBrowseVolumeTotalDisplay(String browseVolumeTotalDisplay) {
        this.browseVolumeTotalDisplay = browseVolumeTotalDisplay;
    }

    public String getCollectionVolume() {
        return collectionVolume;
    }

    public void setCollectionVolume(String collectionVolume) {
        this.collectionVolume = collectionVolume;
    }

    public String getCollectionVolumeTotal() {
        return collectionVolumeTotal;
    }

    public void setCollectionVolumeTotal(String collectionVolumeTotal) {
        this.collectionVolumeTotal = collectionVolumeTotal;
    }

    public String getCollectionVolumeTotalDisplay() {
        return collectionVolumeTotalDisplay;
    }

    public void setCollectionVolumeTotalDisplay(String collectionVolumeTotalDisplay) {
        this.collectionVolumeTotalDisplay = collectionVolumeTotalDisplay;
    }

    public String getFictitiousBrowseVolume() {
        return fictitiousBrowseVolume;
    }

    public void setFictitiousBrowseVolume(String fictitiousBrowseVolume) {
        this.fictitiousBrowseVolume = fictitiousBrowseVolume;
    }

    public String getFictitiousCollectionVolume() {
        return fictitiousCollectionVolume;
    }

    public void setFictitiousCollectionVolume(String fictitiousCollectionVolume) {
        this.fictitiousCollectionVolume = fictitiousCollectionVolume;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
    }
}
