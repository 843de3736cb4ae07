/*
 * Builds the dialog's whole view tree in code: a caller-filled content area, a thin divider and a
 * row of two equal buttons. Subclasses can fill the content and adjust the buttons as soon as
 * super() returns. Each button dismisses the dialog until a caller's listener replaces that
 * default.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a content view given by the caller and a row of two buttons, cancel and confirm.
 * Either button closes the dialog unless the caller sets its own listener.
 */
public class BaseConfirmDialog extends Dialog {

    private final FrameLayout contentContainer;
    protected final TextView cancelTv;
    protected final TextView confirmTv;

    public BaseConfirmDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        contentContainer = new FrameLayout(activity);
        root.addView(contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is half a dp tall, rounded, and at least 1 px. Density 3 gives round(1.5) =
        // 2 px; density 0.75 gives 0, which is raised to 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(density / 2))));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelTv = createButton(activity, "取消");
        confirmTv = createButton(activity, "确定");
        // Width 0 with weight 1 splits the row evenly, and a GONE button leaves the other the full
        // width.
        buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, Math.round(48 * density), 1));
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, Math.round(48 * density), 1));
        root.addView(buttons);

        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px screen, and its height
        // wraps the content.
        setContentView(root, new ViewGroup.LayoutParams(
                Math.round(activity.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // The transparent window background lets only the root's rounded drawable show.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView createButton(Activity activity, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is only the default action. setConfirmListener or setCancelListener replace
                // it, so a custom listener must call dismiss itself if the dialog should close.
                dismiss();
            }
        });
        return button;
    }

    public void setBaseDialogContentView(View contentView) {
        // Clears the previous content first so only one view sits in the container. The new view
        // must have no parent, or addView throws.
        contentContainer.removeAllViews();
        contentContainer.addView(contentView);
    }

    public void setConfirmText(String text) {
        confirmTv.setText(text);
    }

    public void setCancelText(String text) {
        cancelTv.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmTv.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelTv.setTextColor(color);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelTv.setOnClickListener(listener);
    }
}
