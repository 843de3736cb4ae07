package app.zalletix.sdk.IM;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 未读消息角标: a red badge that is hidden while nothing is unread.
 */
public class IMUnReadView extends AppCompatTextView {

    private static final int MAX_SHOWN = 99;

    public IMUnReadView(Context context) {
        this(context, null);
    }

    public IMUnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * @param count      unread messages of the guider chat
     * @param showNumber true shows the count (over 99 as "99+"), false a plain dot
     */
    public void setGuiderCount(int count, boolean showNumber) {
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        setText(showNumber ? (count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count)) : "");
        setVisibility(VISIBLE);
    }
}
