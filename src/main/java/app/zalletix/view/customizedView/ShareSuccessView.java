/*
 * Shows one white, 12dp, single-line, vertically centred line of text that appends the fixed
 * suffix 已领取 to whatever content it is given.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 分享成功播报的一行：“xxx 已领取”。
 */
public class ShareSuccessView extends TextView {

    public ShareSuccessView(Context context) {
        this(context, null);
    }

    public ShareSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    /**
     * content is the (masked) phone number of the friend who took the ticket.
     */
    public void setContent(String content) {
        // String concatenation turns a null content into the word null before the suffix; "abc"
        // becomes "abc 已领取".
        setText(content + " 已领取");
    }
}
