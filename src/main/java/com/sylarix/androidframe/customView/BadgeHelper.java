package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows a TextView as a red round badge with white text.
 */
public class BadgeHelper {

    private final TextView badge;
    private final Activity activity;

    public BadgeHelper(TextView badge, Activity activity) {
        this.badge = badge;
        this.activity = activity;
    }

    /**
     * @param textSizeSp the text size in sp
     * @param paddingDp  the space around the text in dp
     */
    public void show(String text, int textSizeSp, int paddingDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = Math.round(paddingDp * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF5252"));
        background.setCornerRadius(100 * density);
        badge.setBackground(background);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding(padding * 2, padding, padding * 2, padding);
        badge.setMinWidth(Math.round(textSizeSp * density) + padding * 2);
        badge.setText(text);
    }
}
