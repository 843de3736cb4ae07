/*
 * Shows a one-button notice that the user was removed from the live room, and closes the host
 * activity once it is confirmed.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.widget.BaseDialog;

public class KickOutDialog extends BaseDialog {

    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;

    @Bind(R.id.tv_line)
    View tvLine;
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;
    private Activity activity;


    public KickOutDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm);
        this.activity = activity;
        // Binding comes before init(), so the fields that initView() changes are already bound by
        // the time init() can reach it.
        ButterKnife.bind(this, this);
        init();

        // Back presses and outside touches cannot close the dialog, so the OK button is the only
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void initView() {
        super.initView();
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.dialog_confirm_ok_tv)
    public void onViewClicked() {

        dismiss();
        activity.finish();

    }
}
