/*
 * Describes one content item listed under a label: its id, type, title, picture link, and browse
 * and collection counts, each in raw and display form. All fields are strings held as given with
 * plain accessors; no parsing or formatting happens here.
 */
package app.zalletix.model.javabean.shiyang;

public class LabelDetailBean {
    private String contentId;
    private String browseVolume;
    private String collectionVolume;
    /**
     * contentType is free text, and nothing here limits it to a fixed set of values.
     */
    private String contentType;
    private String picUrl;
    /**
     * The title is kept as given, with no length or emptiness check.
     */
    private String contentTile;

    /**
     * The display fields are separate from the raw counts; changing browseVolume does not update
     * browseVolumeDisplay, and the collection pair behaves the same way.
     */
    private String browseVolumeDisplay;
    private String collectionVolumeDisplay;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public String getCollectionVolume() {
        return collectionVolume;
    }

    public void setCollectionVolume(String collectionVolume) {
        this.collectionVolume = collectionVolume;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContentTile() {
        return contentTile;
    }

    public void setContentTile(String contentTile) {
        this.contentTile = contentTile;
    }

    public String getBrowseVolumeDisplay() {
        return browseVolumeDisplay;
    }

    public void setBrowseVolumeDisplay(String browseVolumeDisplay) {
        this.browseVolumeDisplay = browseVolumeDisplay;
    }

    public String getCollectionVolumeDisplay() {
        return collectionVolumeDisplay;
    }

    public void setCollectionVolumeDisplay(String collectionVolumeDisplay) {
        this.collectionVolumeDisplay = collectionVolumeDisplay;
    }
}
