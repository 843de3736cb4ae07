/*
 * Wraps one TextView, centred from the start, and sets it up step by step. Each setter applies its
 * value to that view at once and returns the builder, so the calls chain, and build() hands back
 * the same view.
 */
package com.sylarix.androidframe.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the text buttons of an action row: layout params, background, listener, text colour
 * and text, then build().
 */
public class ButtonBuilder {

    private final TextView button;

    public ButtonBuilder(Activity activity) {
        button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
    }

    public ButtonBuilder setParams(LinearLayout.LayoutParams params) {
        button.setLayoutParams(params);
        return this;
    }

    public ButtonBuilder setBackgroundRes(int backgroundRes) {
        button.setBackgroundResource(backgroundRes);
        return this;
    }

    public ButtonBuilder setClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        return this;
    }

    public ButtonBuilder setTextColor(int color) {
        button.setTextColor(color);
        return this;
    }

    public ButtonBuilder setText(CharSequence text) {
        button.setText(text);
        return this;
    }

    /**
     * Returns the same view on every call, so a second build() gives the button already
     * configured, not a new one.
     */
    public TextView build() {
        return button;
    }
}
