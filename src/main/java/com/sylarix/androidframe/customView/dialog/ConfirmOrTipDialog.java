/*
 * Reuses the two-button dialog with a centred, padded text as its content. In TIP mode it drops
 * the cancel button and relabels confirm, which keeps the base class's default of closing the
 * dialog.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A short message in a dialog. As a TIP it has one button, "知道了", that closes it.
 */
public class ConfirmOrTipDialog extends BaseConfirmDialog {

    public enum EnumDialogType {
        TIP
    }

    private final TextView tipTv;

    public ConfirmOrTipDialog(Activity activity, EnumDialogType type) {
        super(activity);
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        tipTv = new TextView(activity);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tipTv.setTextColor(Color.parseColor("#333333"));
        tipTv.setPadding(padding, padding, padding, padding);
        setBaseDialogContentView(tipTv);
        // A null type leaves both buttons as the base class made them.
        if (type == EnumDialogType.TIP) {
            // GONE, not INVISIBLE, so the weighted confirm button fills the row.
            cancelTv.setVisibility(View.GONE);
            setConfirmText("知道了");
        }
    }

    public void setTipContent(String content) {
        tipTv.setText(content);
    }
}
