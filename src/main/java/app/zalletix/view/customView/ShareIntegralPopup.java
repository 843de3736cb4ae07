/*
 * Shows a one-line tip in a PopupWindow below an anchor view and hides it after five seconds, on a
 * tap on the tip, or on a touch outside. show replaces any tip already shown and schedules
 * autoHide on the anchor. hide only dismisses. release also cancels the timer and drops both
 * references.
 */
package app.zalletix.view.customView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 分享得积分提示：在分享按钮下方弹出的小气泡，点击或隐藏后消失。
 */
public class ShareIntegralPopup {

    private static final long AUTO_HIDE_MS = 5000;

    private PopupWindow popupWindow;
    private View anchor;

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Shows the tip under anchor. A window token is needed, so it does nothing until anchor is
     * attached.
     */
    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        hide();
        // Cancels the previous anchor's timer so it cannot close the new tip early.
        if (this.anchor != null) {
            this.anchor.removeCallbacks(autoHide);
        }
        this.anchor = anchor;
        TextView tip = new TextView(anchor.getContext());
        // 6 dp in pixels, e.g. 12 px at density 2, with twice that at the sides.
        int padding = (int) (6 * anchor.getResources().getDisplayMetrics().density);
        tip.setPadding(padding * 2, padding, padding * 2, padding);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.parseColor("#CC000000"));
        tip.setText("分享可得积分哦~");
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches on, a touch outside the tip dismisses the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
        anchor.postDelayed(autoHide, AUTO_HIDE_MS);
    }

    /**
     * Keeps popupWindow and any pending timer; release clears those.
     */
    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Hides the tip and drops the anchor and window, for the host's onDestroy.
     */
    public void release() {
        hide();
        if (anchor != null) {
            anchor.removeCallbacks(autoHide);
            anchor = null;
        }
        popupWindow = null;
    }
}
