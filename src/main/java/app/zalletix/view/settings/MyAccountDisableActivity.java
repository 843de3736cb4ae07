/*
 * Lets a signed-in customer request account deactivation. Pressing the disable button first checks
 * a list kept in AppSession for the current customer id; a repeat request only shows a waiting
 * message. Otherwise a confirmation dialog appears, and confirming adds the id to that list, shows
 * a message and closes the page. The remark field is bound but not read in this class.
 */
package app.zalletix.view.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * 账号注销界面
 */
public class MyAccountDisableActivity extends LdyBaseActivity {

    /*********************Field********************************/
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.remark_et)
    EditText remarkEt;
    @Bind(R.id.btn_disable)
    Button btnDisable;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_account_disable;
    }

    @Override
    protected void onCreate() {
        initTitle();
    }

    private void initTitle(){
        setU1cityBaseToolBar(toolbar, "账号注销");
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @OnClick(R.id.btn_disable)
    public void onViewClicked() {
        // Quick repeat taps are ignored so the dialog cannot be opened twice.
        if (!fastClickAvoider.isFastClick()){
            // The customer id is turned into a string the same way here and in addDisableApply, so
            // a stored request is found on the next tap.
            if (AppSession.getDisableApplyIds().contains("" + AppSession.getCustomerId())){
                showToast("已经提交过申请，请耐心等待！");
            }else showDisableDialog();
        }
    }

    private void showDisableDialog(){
        DialogHelper.getInstance().createBuilder(mContext)
                .content("确定申请注销账号吗？")
                .icon(ResourceUtils.getDrawable(R.drawable.ic_launcher_zalletix))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The id is recorded before the page closes, so returning to this page
                        // shows the waiting message instead of the dialog.
                        AppSession.addDisableApply(""+ AppSession.getCustomerId());
                        showToast("申请已提交，请耐心等待！");
                        finishAnimation();
                    }
                })
                .show();
    }
}
