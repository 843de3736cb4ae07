/*
 * Maps a fixed set of bracketed codes to emoji and renders text containing them as a
 * SpannableString in which each replaced emoji is sized apart from the surrounding text. The same
 * map supplies the panel's list of codes, so adding an entry both offers it in the panel and makes
 * it render.
 */
package moncity.aliSDK.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the chat's smiley codes such as "[微笑]" into emoji characters.
 */
public class SmilyUtil {

    /**
     * Insertion-ordered, so getSmilyCodes returns the codes in the order they are put below.
     */
    private static final Map<String, String> SMILIES = new LinkedHashMap<>();

    static {
        SMILIES.put("[微笑]", "\uD83D\uDE42");
        SMILIES.put("[大笑]", "\uD83D\uDE04");
        SMILIES.put("[害羞]", "\uD83D\uDE0A");
        SMILIES.put("[色]", "\uD83D\uDE0D");
        SMILIES.put("[调皮]", "\uD83D\uDE1C");
        SMILIES.put("[流泪]", "\uD83D\uDE22");
        SMILIES.put("[惊讶]", "\uD83D\uDE2E");
        SMILIES.put("[生气]", "\uD83D\uDE20");
        SMILIES.put("[赞]", "\uD83D\uDC4D");
        SMILIES.put("[爱心]", "\u2764");
        SMILIES.put("[鼓掌]", "\uD83D\uDC4F");
        SMILIES.put("[玫瑰]", "\uD83C\uDF39");
    }

    /**
     * The context is not used.
     */
    public SmilyUtil(Context context) {
    }

    /**
     * The smiley codes in the order the emoji panel shows them.
     */
    public static String[] getSmilyCodes() {
        return SMILIES.keySet().toArray(new String[SMILIES.size()]);
    }

    /**
     * Returns the text with each known code replaced by its emoji, the emoji drawn at sizeDp; null
     * for null text.
     */
    public SpannableString getSmilySpannable(String text, Context ctx, int sizeDp) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        List<int[]> emojiRanges = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            String matched = null;
            if (text.charAt(i) == '[') {
                // Finds the nearest ']' after i. For "[[微笑]" the first '[' tries "[[微笑]", which is
                // no key, so that '[' is copied and the next '[' matches. With no ']' at all, end
                // is -1 and nothing matches.
                int end = text.indexOf(']', i);
                if (end > i && SMILIES.containsKey(text.substring(i, end + 1))) {
                    matched = text.substring(i, end + 1);
                }
            }
            if (matched != null) {
                String emoji = SMILIES.get(matched);
                // Offsets are taken from the output, because each replacement changes the length
                // of everything before the text that follows.
                emojiRanges.add(new int[]{out.length(), out.length() + emoji.length()});
                out.append(emoji);
                i += matched.length();
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        SpannableString spannable = new SpannableString(out);
        for (int[] range : emojiRanges) {
            // The true argument makes the size dp. Only the emoji ranges get it; the rest of the
            // text keeps the TextView's own size.
            spannable.setSpan(new AbsoluteSizeSpan(sizeDp, true), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
