package moncity.umengcenter.share;

import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.engine.ShareMiniProgramContent;

/**
 * What is shared: a titled link with a text and a thumbnail image, optionally a poster image
 * (imageContent) or a WeChat mini program (miniProgramContent).
 */
public class ShareContent {

    private String title;
    private String content;
    private String url;
    private String imageUrl;
    /**
     * True when the text was written for this share rather than taken from the page.
     */
    private boolean customContent;
    private ShareImageContent imageContent;
    private ShareMiniProgramContent miniProgramContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The thumbnail: a web URL or a local file path.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCustomContent() {
        return customContent;
    }

    public void setCustomContent(boolean customContent) {
        this.customContent = customContent;
    }

    public ShareImageContent getImageContent() {
        return imageContent;
    }

    public void setImageContent(ShareImageContent imageContent) {
        this.imageContent = imageContent;
    }

    public ShareMiniProgramContent getMiniProgramContent() {
        return miniProgramContent;
    }

    public void setMiniProgramContent(ShareMiniProgramContent miniProgramContent) {
        this.miniProgramContent = miniProgramContent;
    }

    @Override
    public String toString() {
        return "ShareContent{title='" + title + "', content='" + content + "', url='" + url
                + "', imageUrl='" + imageUrl + "', customContent=" + customContent + "}";
    }
}
