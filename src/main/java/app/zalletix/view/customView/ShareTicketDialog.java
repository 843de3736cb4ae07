/*
 * A dialog with a message set through setContent and one button. The button closes it, and so does
 * the back key because it is cancelable. Width is four fifths of the screen and height wraps the
 * content.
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
 * 分享券提示框：显示一段提示和“我知道了”按钮。
 */
public class ShareTicketDialog extends BaseDialog {

    private TextView contentTv;

    public ShareTicketDialog(Activity context) {
        super(context, R.layout.dialog_share_ticket_tip);
        setCancelable(true);
        contentTv = (TextView) findViewById(R.id.share_ticket_dialog_content_tv);
        findViewById(R.id.share_ticket_dialog_ok_tv).setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Only sets the text view, so it works before or after show.
     */
    public void setContent(String content) {
        contentTv.setText(content);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
