/*
 * Shows a rounded, dark panel with a spinner over a caption while a request runs, built entirely
 * in code. show and dismiss are guarded, so callers can invoke them without first checking the
 * window's state.
 */
package com.sylarix.androidframe.dialog.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and "加载中..." shown while a request runs.
 */
public class RequestLoadingDialog extends Dialog implements IRequestLoad {

    private final Context context;

    public RequestLoadingDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside does not close it. The back key still can, since cancelable stays at its
        // default.
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        // The gap above the caption is half the panel padding: density 2 gives 40 px padding and a
        // 20 px gap.
        message.setPadding(0, padding / 2, 0, 0);
        root.addView(message);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        // Skips showing when the host activity is finishing, since its window can no longer hold a
        // dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Only dismisses a dialog that is showing, so repeated or early calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
