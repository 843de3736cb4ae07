package moncity.umengcenter.share.view;

import android.content.Context;

/**
 * The share panel telling how many points each share of an item or an article earns, up to a
 * daily maximum.
 */
public class ShareIntegralDialog extends ShareDialog {

    /**
     * shareType 1 is an item, 2 an article.
     */
    private static final int TYPE_ARTICLE = 2;

    public ShareIntegralDialog(Context context) {
        super(context);
    }

    public void setIntegral(int integral, int maxIntegral, int shareType) {
        String what = shareType == TYPE_ARTICLE ? "文章" : "商品";
        setTips("分享" + what + "可获得" + integral + "积分，每天最多可获得" + maxIntegral + "积分");
    }
}
