package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * String checks and null-safe text helpers.
 */
public class StringUtils2 {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True for null, "" and whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when the text is a plain decimal number such as "12" or "3.5".
     */
    public static boolean isNumeric(String str) {
        return !isBlank(str) && str.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Sets the text, showing "" for null.
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView == null)
            return;
        textView.setText(text == null ? "" : text);
    }

    /**
     * "积分" and "200" show "200积分".
     */
    public static void setLabeledText(TextView textView, String label, String text) {
        setText(textView, (text == null ? "" : text) + (label == null ? "" : label));
    }

    /**
     * "券号：" and "A1" show "券号：A1". With an empty value the view is hidden unless showWhenEmpty.
     */
    public static void setPrefixedText(TextView textView, String prefix, String value, boolean showWhenEmpty) {
        if (textView == null)
            return;
        if (isEmpty(value) && !showWhenEmpty) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        setText(textView, (prefix == null ? "" : prefix) + (value == null ? "" : value));
    }

    /**
     * Value for a URL query parameter: null gives "", anything else is URL-encoded as UTF-8.
     */
    public static String toUrlParam(Object value) {
        if (value == null)
            return "";
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Money amount with at most two decimals and no trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Text drawn over video: a dark shadow keeps it readable on light frames.
     */
    public static void applyStyle(TextView textView) {
        if (textView == null)
            return;
        textView.setShadowLayer(2.0f, 1.0f, 1.0f, Color.parseColor("#80000000"));
    }

    /**
     * Re-formats a date string from one pattern to another; an unparseable date is returned as it is.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        if (isEmpty(date))
            return "";
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Nickname for display: null gives "", a mainland mobile number is masked to "138****0000".
     */
    public static String formatNick(String nick) {
        if (nick == null)
            return "";
        String trimmed = nick.trim();
        if (PhoneValidator.isMobile(trimmed))
            return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
        return trimmed;
    }

    /**
     * Removes emoji and other characters outside the Basic Multilingual Plane, which the server
     * cannot store, and symbol-range emoji such as U+2600..U+27BF.
     */
    public static String filterText(String text) {
        if (text == null)
            return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D)
                continue;
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }
}
