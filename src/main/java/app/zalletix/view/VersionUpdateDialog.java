/*
 * Shows an app update prompt driven by an UpdataInfoModel in one of three modes: a new version
 * found, an installer already downloaded, or a move to a replacement package that needs the old
 * one removed. init builds the views for the current mode; it runs from the constructor and again
 * from setHasDownloadedApk. A button click notifies the OnUpdateListener, installs the downloaded
 * file, hands off to the replacement app, or ends the process. Starting a download first requests
 * storage-write permission. A force-update flag turns cancel into exiting the app.
 */
package app.zalletix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.permission.builder.PermissionBuilder;
import com.sylarix.module.widget.BaseDialog;

import java.io.File;
import java.util.Locale;

public class VersionUpdateDialog extends BaseDialog  {

    /**
     * URI scheme used to build the package URI for the system app-details screen.
     */
    private static final String SCHEME = "package";
    private UpdataInfoModel updateInfoBean;
    private boolean hasDownloadedApk;
    private Activity activity;
    private OnUpdateListener onUpdateListener;

    /**
     * Re-runs init, so the views switch to the downloaded layout after construction.
     */
    public void setHasDownloadedApk(boolean hasDownloadedApk) {
        this.hasDownloadedApk = hasDownloadedApk;
        init();
    }

    /**
     * 得到监听器
     */
    public OnUpdateListener getOnUpdateListener() {
        return this.onUpdateListener;
    }

    /**
     * 设置监听器
     */
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void onUpdate(UpdataInfoModel updateInfoBean);

        void onCancel();
    }

    /**
     * init first runs here with hasDownloadedApk still false, so the dialog starts in the
     * found-new-version or uninstall mode.
     */
    public VersionUpdateDialog(Activity activity, UpdataInfoModel updateInfoBean) {
        super(activity, R.layout.dialog_version_upgrade, R.style.dialog_common);
        this.activity = activity;
        this.updateInfoBean = updateInfoBean;
        init();
    }

    public UpdataInfoModel getUpdateInfoBean() {
        return updateInfoBean;
    }

    @Override
    public void init() {
        super.init();
        TextView tv_title = (TextView) findViewById(R.id.dialog_version_update_title_tv);
        TextView tv_version = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        // Downloaded mode places the title 21dp from the left and 57dp from the top. It gives the
        // version line zero height and makes it INVISIBLE, so the line takes no room and is not
        // drawn.
        if (this.hasDownloadedApk) {
            findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_upgrade_new_version_downloaded);
            tv_title.setText("更新安装包已下载完毕\n是否立即更新？");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
            layoutParams.setMargins(SizeUtils.dp2px(21F),SizeUtils.dp2px(57F),0,0);
            tv_title.setLayoutParams(layoutParams);
            tv_version.setHeight(0);
            tv_version.setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_upgrade_found_new_version);
            tv_version.setText(String.format(Locale.CHINA, "", updateInfoBean.getVersionCode()));
        }
        ImageView iv_close = (ImageView) findViewById(R.id.dialog_version_update_close_iv);
        iv_close.setOnClickListener(this);
        // Forced updates and uninstall prompts block back-press and outside-tap dismissal; all
        // others allow it.
        if (updateInfoBean.isForceUpdate() || updateInfoBean.isUnInstall()) {//强制更新或需卸载时，点击外部区域不关闭弹窗
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        TextView tvVersionUpdateContent = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        StringUtils2.setText(tvVersionUpdateContent, updateInfoBean.getDescription());

        LinearLayout updateLayout = (LinearLayout) findViewById(R.id.dialog_version_update_ll);
        LinearLayout uninstallLayout = (LinearLayout) findViewById(R.id.dialog_version_uninstall_ll);
        // Exactly one of the two button rows is visible: the update row, unless the model asks for
        // an uninstall.
        if (!updateInfoBean.isUnInstall()) {
            updateLayout.setVisibility(View.VISIBLE);
            uninstallLayout.setVisibility(View.GONE);
            //取消
            Button btnCancel = (Button) findViewById(R.id.dialog_version_update_cancel_btn);
            btnCancel.setOnClickListener(this);
            if (updateInfoBean.isForceUpdate()) {
                btnCancel.setText("");
            } else {
                if (this.hasDownloadedApk) {
                    btnCancel.setText("");
                }
            }
            //we do
            Button btnWeDo = (Button) findViewById(R.id.dialog_version_update_btn);
            btnWeDo.setOnClickListener(this);
            if (this.hasDownloadedApk) {
                btnWeDo.setText("");
            }
        } else {
            updateLayout.setVisibility(View.GONE);
            uninstallLayout.setVisibility(View.VISIBLE);
            //取消
            Button btn_cancel = (Button) findViewById(R.id.dialog_version_unintall_cancel_btn);
            btn_cancel.setOnClickListener(this);
            // If the replacement package is already installed: the cancel button is hidden, the
            // content is replaced by a fixed notice, its scroll view wraps its content, and the
            // close icon moves to 42dp from the top.
            if (isAppInstalled(context, updateInfoBean.getNewPackageName())) {
                btn_cancel.setVisibility(View.GONE);
                tvVersionUpdateContent.setText("您已安装升级版示例应用");
                findViewById(R.id.dialog_version_update_content_sv).getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dp2px(context,42F);
            }else {
                btn_cancel.setVisibility(View.VISIBLE);
            }

            //卸载
            Button btnUninstall = (Button) findViewById(R.id.dialog_version_update_uninstall_btn);
            btnUninstall.setOnClickListener(this);
            // Checks the package again. If it is installed, the dialog switches to the uninstall
            // background, hides title and version, and shows the content at 15dp, centered
            // horizontally.
            if (isAppInstalled(context, updateInfoBean.getNewPackageName())) {
                btnUninstall.setText("卸载并前往新应用");
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup_uninstall);
                tv_title.setVisibility(View.INVISIBLE);
                tv_version.setVisibility(View.INVISIBLE);
                tvVersionUpdateContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvVersionUpdateContent.setGravity(Gravity.CENTER_HORIZONTAL);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dp2px(context,30F);
            }else {
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup);
                btnUninstall.setText("");
            }
        }
    }

    //通过应用包名判断应用是否已安装
    private boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves
        // packageInfo null and the result false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Close and cancel share one branch. With a listener, a forced update exits the app and
        // any other update reports onCancel; without a listener nothing is reported. Either way
        // the dialog is dismissed.
        switch (v.getId()) {
            case R.id.dialog_version_update_close_iv:
            case R.id.dialog_version_update_cancel_btn:
                if (onUpdateListener != null) {
                    if (updateInfoBean.isForceUpdate()) {
                        AppUtils.exitApp();
                    } else {
                        onUpdateListener.onCancel();
                    }
                }
                dismiss();
                break;
            // A downloaded installer is installed directly. Otherwise the download path starts
            // behind the permission request, and the dialog stays open.
            case R.id.dialog_version_update_btn:
                if (hasDownloadedApk) {
                    installApp();
                } else {
                    onUpdate(false);
                }
                break;
            // Ends the process at once without dismissing the dialog.
            case R.id.dialog_version_unintall_cancel_btn://退出app
                System.exit(0);
                break;
            case R.id.dialog_version_update_uninstall_btn:
                // If the replacement app is present, it is launched, the old app's system details
                // page is opened, and then the process exits. Both activities must be started
                // before System.exit, since nothing after it runs. Otherwise the download path
                // runs, as it does for the update button.
                if (isAppInstalled(context, updateInfoBean.getNewPackageName())) {
                    toNewApp();
                    uninstall();
                    System.exit(0);
                } else {
                    onUpdate(false);
                }
                break;
        }
    }

    /**
     * Dialog.onStop runs when the dialog is dismissed, so the listener's onCancel fires on every
     * dismissal, including a second time after the cancel branch in onClick.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (onUpdateListener != null) {
            onUpdateListener.onCancel();
        }
    }

    private void installApp() {
        // The file name is the version code inside the external cache directory, e.g. version code
        // 120 gives <cache>/120, so the download must have been saved under that name.
        String path = activity.getExternalCacheDir() + File.separator; // 本地下载文件路径
        String fileName = path + updateInfoBean.getVersionCode();
        AppUtils.installApp(fileName);
    }

    /*跳转到新应用*/
    private void toNewApp() {
        // Reached only after isAppInstalled found the package. NEW_TASK lets the launch start from
        // the dialog's context, which need not be an Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(updateInfoBean.getNewPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*卸载旧应用*/
    private void uninstall() {
        //打开旧应用的系统详情页
        Intent intent = new Intent();
        // Opens the system details page for the fixed package name, where the user can uninstall
        // it.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts(SCHEME, "app.zalletix", null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 下载需要读写权限
     **/
    private void onUpdate(boolean isDismissOwn) {
        // On grant, the listener receives the model and starts the download; on denial, a toast is
        // shown.
        new PermissionBuilder(activity)
                .setOnPermissionListener(new OnPermissionListener() {

                    // 你所获得全部权限
                    @Override
                    public void onPermissionSuccessful() {
                        if (null != onUpdateListener) {
                            onUpdateListener.onUpdate(updateInfoBean);
                        }
                    }

                    // 没有权限
                    @Override
                    public void onPermissionFailure() {
                        ToastUtils.show(context, "");
                    }
                })
                .build()
                .request(new String[][]{{"android.permission.WRITE_EXTERNAL_STORAGE"}});
        // Both callers pass false, so the dialog stays open while the permission flow runs.
        if (isDismissOwn) {
            dismiss();
        }
    }
}
