/*
 * A two-button confirmation dialog with a message and an optional top title, sized to a given
 * window width. The constructor finds the views and routes both buttons to the dialog's own
 * onClick, which only dismisses. The getters expose the text views for callers to fill in, and the
 * setters replace a button's click handling.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.module.widget.BaseDialog;

/**
 * 通用确认框：可选的顶部标题、提示内容和左右两个按钮。两个按钮默认只关闭弹框，
 * 调用方设置监听后由监听决定是否关闭。
 */
public class ConfirmDialog extends BaseDialog {

    private TextView topTittle;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Four fifths of the screen wide.
     */
    public ConfirmDialog(Activity context) {
        // Integer width: a 1080 px screen gives 1080 * 4 / 5 = 864 px.
        this(context, ScreenUtils.getScreenWidth(context) * 4 / 5);
    }

    /**
     * @param width window width in px
     */
    public ConfirmDialog(Activity context, int width) {
        super(context, R.layout.dialog_confirm_two_button);
        setCancelable(true);
        topTittle = (TextView) findViewById(R.id.confirm_dialog_top_title_tv);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title_tv);
        leftButton = (TextView) findViewById(R.id.confirm_dialog_left_tv);
        rightButton = (TextView) findViewById(R.id.confirm_dialog_right_tv);
        // Until replaced, either button only dismisses the dialog.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * The optional title above the message; hidden until a caller shows it.
     */
    public TextView getTopTittle() {
        return topTittle;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Replaces the default dismiss, so the listener must call dismiss() itself if the dialog
     * should close.
     */
    public void setLeftButtonListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
