/*
 * TextView that, when useSystemDefault is off, wraps each emoji code point in an AbsoluteSizeSpan
 * of the current text size as the text is set. The span overrides any size span already on that
 * character. Other characters are left as they came.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for chat text with emoji. Unless it uses the system default, each emoji is drawn at
 * the emoji size (the text size) whatever size spans the text carries.
 */
public class EmojiconTextView extends TextView {

    /**
     * While true, setText passes the text through untouched.
     */
    private boolean useSystemDefault = true;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
        // Sets the current text again so that the new mode applies to what is already shown.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!useSystemDefault && text != null && text.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // getTextSize is in pixels and AbsoluteSizeSpan(int) takes pixels, so the two match.
            // Example: 42.6 px rounds to 43.
            int size = Math.round(getTextSize());
            int i = 0;
            while (i < builder.length()) {
                // The loop steps by code point, not by char. An emoji above 0xFFFF takes two
                // chars, and it gets one span covering both of them.
                int codePoint = Character.codePointAt(builder, i);
                int length = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    builder.setSpan(new AbsoluteSizeSpan(size), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i += length;
            }
            text = builder;
        }
        super.setText(text, type);
    }

    private static boolean isEmoji(int codePoint) {
        // A code point counts as emoji only inside these three ranges. Joiners and variation
        // selectors fall outside them and get no span.
        return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x1F000 && codePoint <= 0x1F2FF);
    }
}
