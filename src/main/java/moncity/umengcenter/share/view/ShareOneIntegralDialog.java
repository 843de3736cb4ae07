package moncity.umengcenter.share.view;

import android.content.Context;

/**
 * The share panel telling how many points one share earns, up to a maximum. The numbers come from
 * the business share settings as text.
 */
public class ShareOneIntegralDialog extends ShareDialog {

    public ShareOneIntegralDialog(Context context) {
        super(context);
    }

    public void setIntegral(String integral, String maxIntegral) {
        StringBuilder tips = new StringBuilder("分享可获得").append(integral).append("积分");
        if (maxIntegral != null && maxIntegral.length() > 0) {
            tips.append("，最多可获得").append(maxIntegral).append("积分");
        }
        setTips(tips);
    }
}
