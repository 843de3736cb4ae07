/*
 * Dialog built in code with three full-width rows, each 50 dp high, on a light gray background and
 * pinned to the bottom of the window. The first two rows dismiss the dialog and then start the
 * PictureTaker's camera or album request; "取消" only dismisses. The 1 px bottom margins let the
 * gray show through as divider lines, and an 8 dp gap sets "取消" apart.
 */
package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet asking where the picture comes from: "拍照" (camera) or "从相册选择" (album).
 */
public class PictureTakeDialog extends Dialog {

    public PictureTakeDialog(Activity activity, final PictureTaker pictureTaker) {
        super(activity);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        root.addView(option(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the other activity starts, so it isn't still showing
                // when the user returns.
                dismiss();
                pictureTaker.takeFromCamera();
            }
        }));
        root.addView(option(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                pictureTaker.takeFromAlbum();
            }
        }));
        TextView cancel = option(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(activity, 8);
        // option already set LinearLayout.LayoutParams on the view, so the cast just above holds,
        // and the added 8 dp top margin widens the gap that exposes the background.
        root.addView(cancel);
        setContentView(root);
        // Layout is set after setContentView. Bottom gravity combined with full width makes the
        // dialog span the screen at its foot instead of floating at the default width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView option(Activity activity, String text, View.OnClickListener listener) {
        TextView option = new TextView(activity);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        option.setTextColor(Color.parseColor("#333333"));
        option.setBackgroundColor(Color.WHITE);
        option.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50));
        // One raw pixel rather than dp, so the divider stays a hairline at any density.
        params.bottomMargin = 1;
        option.setLayoutParams(params);
        return option;
    }

    private static int dp(Activity activity, int value) {
        // Example: 50 dp at density 2.75 is 137.5 px, which rounds to 138.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
