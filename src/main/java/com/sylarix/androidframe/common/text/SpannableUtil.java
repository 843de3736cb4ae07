package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Size and colour spans over a range [start, end).
 */
public class SpannableUtil {

    /**
     * Text size in pixels for the range of builder, which is returned.
     */
    public static SpannableStringBuilder setSpanSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * A new builder holding text, with the range in an ARGB colour.
     */
    public static SpannableStringBuilder setColorSpan(CharSequence text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The same with a colour string such as "#FF5252".
     */
    public static SpannableStringBuilder setColorSpan(CharSequence text, String color, int start, int end) {
        return setColorSpan(text, Color.parseColor(color), start, end);
    }
}
