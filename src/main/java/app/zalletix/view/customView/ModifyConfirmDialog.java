/*
 * Confirmation dialog with a title and two buttons, confirm and keep. The constructor inflates the
 * layout once, keeps its root as customView and sets the window to a fixed width with content
 * height. Callers set the texts and listeners through the setters. The dialog's own onClick is
 * empty, so closing after a press is up to the listeners.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.module.widget.BaseDialog;

public class ModifyConfirmDialog extends BaseDialog {
    private TextView titleTv;
    private Button confirmBtn, keepBtn;
    private View customView;

    public ModifyConfirmDialog(Activity context) {
        super(context);
        setCancelable(true);
        // With a null parent, the root's XML layout params are dropped, which is why the window
        // size is set explicitly below.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_confirm, null);
        setContentView(customView);

        titleTv = (TextView) customView.findViewById(R.id.titleTv);
        confirmBtn = (Button) customView.findViewById(R.id.confirmBtn);
        keepBtn = (Button) customView.findViewById(R.id.keepBtn);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Width is fixed at ScreenUtils.dp2px(context, 255) pixels whatever the screen width is.
        params.width = ScreenUtils.dp2px(context, 255.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Exposes the inflated root so callers can reach views other than the title and the two
     * buttons.
     */
    public View getCustomView() {
        return customView;
    }

    public void setCustomTitle(String title) {
        titleTv.setText(title);
    }

    public void setConfirmText(String text) {
        confirmBtn.setText(text);
    }

    public void setKeepText(String text) {
        keepBtn.setText(text);
    }

    /**
     * Replaces any earlier listener on the button.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        confirmBtn.setOnClickListener(confirmListener);
    }

    public void setKeepListener(View.OnClickListener keepListener) {
        keepBtn.setOnClickListener(keepListener);
    }
}
