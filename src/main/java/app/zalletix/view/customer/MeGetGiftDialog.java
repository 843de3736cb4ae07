/*
 * Shows the gift tips with a get button and a close button. Any click first dismisses the dialog;
 * then the get button calls onGetGift, and any other click calls onClose.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

/**
 * Offers the gift that comes with the paid membership; "get" hands over to the listener.
 */
public class MeGetGiftDialog extends BaseDialog {

    private final OnGetGiftListener listener;
    private TextView tvTips;

    /**
     * @param giftTips what the gift is
     */
    public MeGetGiftDialog(Activity context, String giftTips, OnGetGiftListener listener) {
        super(context, R.layout.dialog_me_get_gift);
        this.listener = listener;
        init();
        // tvTips is assigned in initView, so the text can be set only after init().
        tvTips.setText(giftTips);
    }

    @Override
    public void initView() {
        tvTips = (TextView) findViewById(R.id.me_get_gift_tips_tv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.me_get_gift_get_tv).setOnClickListener(this);
        findViewById(R.id.me_get_gift_close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // With no listener, a click only closes the dialog.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.me_get_gift_get_tv) {
            listener.onGetGift();
        } else {
            listener.onClose();
        }
    }

    public interface OnGetGiftListener {
        void onGetGift();

        void onClose();
    }
}
