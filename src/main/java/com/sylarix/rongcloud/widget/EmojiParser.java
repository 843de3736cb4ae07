package com.sylarix.rongcloud.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情解析: chat text carries emoji as codes such as "[微笑]"; parse turns each known code into its
 * emoji character, drawn a little larger than the text around it.
 */
public class EmojiParser {

    private static final Map<String, String> EMOJIS = new LinkedHashMap<>();

    private EmojiParser() {
    }

    /**
     * Fills the code table once (the context is not needed for the built-in table); later calls
     * keep it.
     */
    public static void init(Context context) {
        synchronized (EMOJIS) {
            if (!EMOJIS.isEmpty()) return;
            put("[微笑]", 0x1F642);
            put("[大笑]", 0x1F604);
            put("[偷笑]", 0x1F60A);
            put("[调皮]", 0x1F61C);
            put("[色]", 0x1F60D);
            put("[亲亲]", 0x1F618);
            put("[得意]", 0x1F60E);
            put("[害羞]", 0x1F633);
            put("[流泪]", 0x1F622);
            put("[大哭]", 0x1F62D);
            put("[发怒]", 0x1F621);
            put("[惊讶]", 0x1F632);
            put("[疑问]", 0x1F914);
            put("[睡]", 0x1F634);
            put("[强]", 0x1F44D);
            put("[握手]", 0x1F91D);
            put("[鼓掌]", 0x1F44F);
            put("[玫瑰]", 0x1F339);
            put("[爱心]", 0x2764);
            put("[礼物]", 0x1F381);
        }
    }

    private static void put(String code, int codePoint) {
        EMOJIS.put(code, new String(Character.toChars(codePoint)));
    }

    /**
     * The known codes with their emoji, in panel order; empty before init.
     */
    public static Map<String, String> getEmojis() {
        synchronized (EMOJIS) {
            return new LinkedHashMap<>(EMOJIS);
        }
    }

    /**
     * @param textSize the size (px) of the surrounding text; emoji are drawn at 1.2 times it
     */
    public static CharSequence parse(String text, float textSize) {
        if (TextUtils.isEmpty(text)) return "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int emojiSize = Math.round(textSize * 1.2f);
        int i = 0;
        while (i < text.length()) {
            int end = text.charAt(i) == '[' ? text.indexOf(']', i) : -1;
            String emoji = null;
            if (end > i) {
                synchronized (EMOJIS) {
                    emoji = EMOJIS.get(text.substring(i, end + 1));
                }
            }
            if (emoji != null) {
                int start = builder.length();
                builder.append(emoji);
                if (emojiSize > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(emojiSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i = end + 1;
            } else {
                builder.append(text.charAt(i));
                i++;
            }
        }
        return builder;
    }
}
