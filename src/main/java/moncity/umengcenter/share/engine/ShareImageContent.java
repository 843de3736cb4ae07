package moncity.umengcenter.share.engine;

/**
 * A poster image to share: the picture (empty for the share's own image) and the hint printed
 * under its QR code, e.g. "扫码查看更多商品信息".
 */
public class ShareImageContent {

    private String imageUrl;
    private String scanHint;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getScanHint() {
        return scanHint;
    }

    public void setScanHint(String scanHint) {
        this.scanHint = scanHint;
    }
}
