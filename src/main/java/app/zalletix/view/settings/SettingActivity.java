/*
 * Runs the settings screen titled "更多": it shows the image cache size, clears that cache, checks
 * for app updates, offers a call to the business phone, opens related screens and logs out.
 * onCreate() wires the toolbar, labels, debug visibility and throttled Rx click streams.
 * onResume() goes through getData() and initData() to measure the cache size again and show or
 * hide the call-center row. Cache measuring and deletion run in AsyncTasks whose results update
 * mCacheSize and the cacheSize field. VersionUpgradePresenter reports back through onUpgrade and
 * onNormal, and an AccountChangedEvent from EventBus closes the screen.
 */
package app.zalletix.view.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.AccountChangedEvent;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.message.SystemMsgActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.file.FileSizeUtils;
import com.sylarix.androidframe.common.system.AppInfoUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own VersionUpdateListener, so the presenter created in onCreate() calls back into
 * onUpgrade and onNormal on this activity.
 */
public class SettingActivity extends LdyBaseActivity implements VersionUpgradePresenter.VersionUpdateListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_sysmsg)
    RelativeLayout mSysmsgRl;
    @Bind(R.id.rl_opinion)
    TextView mRlOpinion;
    @Bind(R.id.my_setting_account_security)
    TextView mMySettingAccountSecurity;
    @Bind(R.id.cache_size)
    TextView mCacheSize;
    @Bind(R.id.my_setting_clear_cache)
    RelativeLayout mMySettingClearCache;
    @Bind(R.id.my_setting_version)
    TextView mMySettingVersion;
    @Bind(R.id.my_setting_version_update)
    RelativeLayout mMySettingVersionUpdate;
    @Bind(R.id.tv_callcenter)
    TextView mTvCallcenter;
    @Bind(R.id.my_setting_csphone)
    TextView mMySettingCsphone;
    @Bind(R.id.rl_my_setting_csphone)
    RelativeLayout mRlMySettingCsphone;

    @Bind(R.id.btn_loginout)
    Button mBtnLoginout;
    @Bind(R.id.my_setting_debug)
    RelativeLayout mySettingDebug;

    /**
     * Holds the last formatted size from CacheSizeTask; it stays blank until a task finishes and
     * is also the total shown in the deletion progress text.
     */
    private String cacheSize = "";
    private CacheSizeTask getSizeTask;
    @Bind(R.id.debug_devider)
    ImageView debugDevider;
    @Bind(R.id.tv_debug)
    TextView tvDebug;
    @Bind(R.id.tv_about_me)
    TextView mTvAboutMe;
    private MaterialDialog mCallPhoneDialog;

    private VersionUpgradePresenter versionUpgradePresenter;
    private VersionUpdateDialog versionUpdateDialog;
    /**
     * Kept for the activity's lifetime so that isFastClick can filter repeated version-update
     * clicks against earlier ones.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Window in milliseconds for throttleFirst: the first click passes and later clicks inside the
     * window are dropped. For example, clicks at 0, 400 and 1200 ms open the target screen at 0
     * and at 1200 only.
     */
    private final static long RX_THROTTLE_TIME = 1000;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    /**
     * Closes the settings screen whenever the account changes; the event is delivered on the main
     * thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent startEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate(); without it the bus would keep a reference to the
        // destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "更多");
        // Runs before AppSession.userInfo is read for the about label below.
        AppSession.loadCustomerInfo();
        versionUpgradePresenter = new VersionUpgradePresenter(this, this);
        // Measures the cache size off the main thread. initData() starts another task each time
        // getData() runs from onResume().
        getSizeTask = new CacheSizeTask();
        getSizeTask.execute();
        if (!StringUtils2.isBlank(PrefsUtils.getBusinessMobile(this))) {
        }
        // Hidden here; initData() shows the row again only when a business mobile number is
        // stored.
        mRlMySettingCsphone.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        mMySettingVersion.setText(AppInfoUtils.getVersionName(this));
        tvDebug.setText("调试");
        mTvAboutMe.setText("关于" + AppSession.userInfo.getBusinessName());
        // When the API_SETTING string resource equals "1", both the debug row and its divider are
        // hidden; any other value leaves the debug entry reachable.
        if ("1".equals(getString(R.string.API_SETTING))) {
            debugDevider.setVisibility(View.GONE);
            mySettingDebug.setVisibility(View.GONE);
        }

        addClickListener();
    }

    private void addClickListener() {
        // Each stream is throttled by RX_THROTTLE_TIME, so a quick double tap starts the target
        // screen once.
        RxView.clicks(mSysmsgRl).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, SystemMsgActivity.class));
                    }
                });

        RxView.clicks(mRlOpinion).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                startActivity(new Intent(mContext, OpinionActivity.class));
                            }
                        });

        RxView.clicks(mMySettingAccountSecurity).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                startActivity(new Intent(mContext, AccountSecurityActivity.class));
                            }
                        });

        RxView.clicks(mTvAboutMe).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Passes the current version name as the "version" extra to the
                                // about screen; any exception is printed and the click is
                                // otherwise ignored.
                                try {
                                    String version = AppInfoUtils.getVersionName(mContext);
                                    Intent intent = new Intent(mContext, AboutActivity.class);
                                    intent.putExtra("version", version);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Measures the cache again and refreshes the call-center row every time the screen comes
        // back to the foreground.
        getData();
        // Paired with onPageEnd in onPause(), both using the same page name.
        StatService.onPageStart(mContext, "更多");
    }

    /**
     * Starts a fresh CacheSizeTask, replacing the reference held in getSizeTask. It then shows the
     * customer-phone row with the stored number, or hides the row when that number is blank.
     */
    public void initData() {
        getSizeTask = new CacheSizeTask();
        getSizeTask.execute();
        if (!StringUtils2.isBlank(PrefsUtils.getBusinessMobile(this))) {
            showCallCenter();
        } else {
            findViewById(R.id.rl_my_setting_csphone).setVisibility(View.GONE);
        }
    }

    private void showCallCenter() {
        mRlMySettingCsphone.setVisibility(View.VISIBLE);
        // The stored number goes into mMySettingCsphone, which both the call dialog and the call
        // intent read later.
        StringUtils2.setText(mMySettingCsphone, PrefsUtils.getBusinessMobile(this));
        mTvCallcenter.setText("商家客服电话");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // versionUpdateDialog is assigned only in onUpgrade, so this path does nothing until
        // onUpgrade has run. The dialog is re-initialised only when the update info reports
        // isUnInstall.
        if (requestCode == 999 && versionUpdateDialog != null && versionUpdateDialog.getUpdateInfoBean() != null
                && versionUpdateDialog.getUpdateInfoBean().isUnInstall()) {
            versionUpdateDialog.init();
        }
    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoBean) {
        // A new dialog is built for each upgrade report. Accepting in it asks the presenter to
        // download that update; cancelling does nothing.
        versionUpdateDialog = new VersionUpdateDialog(this, updataInfoBean);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updataInfoBean) {
                versionUpgradePresenter.downloadUpdate(updataInfoBean);

            }

            @Override
            public void onCancel() {
            }
        });

        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
        // The version label then shows "新版本" followed by the version code that was reported.
        mMySettingVersion.setText("新版本" + updataInfoBean.getVersionCode());
    }

    @Override
    public void onNormal(boolean isError) {
        // isError separates a failed check, which only shows a toast, from an up-to-date result,
        // which also rewrites the version label.
        if (isError) {
            ToastUtils.show(mContext, "获取版本信息失败，请重新操作");
        } else {
            ToastUtils.show(mContext, "当前安装版本已是最新版本");
            mMySettingVersion.setText("当前已为最新版本");
        }
    }

    @OnClick({R.id.my_setting_clear_cache, R.id.my_setting_version_update, R.id.rl_my_setting_csphone,
            R.id.btn_loginout})
    public void onViewClicked(View view) {
        // The four annotated ids are told apart by view.getId(); any other id falls through the
        // switch with no action.
        switch (view.getId()) {
            case R.id.my_setting_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.my_setting_version_update:
                //防止重复快速点击
                if (!fastClickAvoider.isFastClick()) {
                    versionUpgradePresenter.checkVersion(false);
                }
                break;
            case R.id.rl_my_setting_csphone:
                showPhoneCallDialog();
                break;
            case R.id.btn_loginout:
                // The logout analytics event is sent on the click itself, before the user confirms
                // in the dialog.
                MobclickAgent.onEvent(mContext, "memberSignOutEvent");
                loginOutDialog();
                break;
        }
    }

    @OnClick(R.id.my_setting_debug)
    public void onViewClicked() {
        startActivity(new Intent().setClass(this, DebugActivity.class));
    }

    protected void getData() {
        if (!AppSession.isLogin()) {
        }
        initData();
    }

    private void showClearCacheDialog() {
        // Deletion starts only from the positive button; dismissing the dialog leaves the cache as
        // it is.
        DialogHelper.getInstance().createBuilder(mContext).title("提示").content("确定删除数据？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteImageCache();
                    }
                }).show();
    }

    /**
     * Produces the formatted combined size of the image_manager_disk_cache folders under the
     * internal and external cache directories.
     */
    private class CacheSizeTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return computeCacheSize();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // An empty result leaves both the field and the label unchanged.
            if (StringUtils2.isEmpty(result)) return;
            cacheSize = result;
            // The text ".00B" is shown as an empty label instead of as a size.
            if (SettingActivity.this.cacheSize.equals(".00B")) {
                cacheSize = "";
            }
            mCacheSize.setText(cacheSize);
        }

        protected String computeCacheSize() {
            File filesCacheFileMath;
            File filesCacheFile;
            long filesCacheSize = 0;
            // This local cacheSize is a byte count that shadows the activity's String field of the
            // same name.
            long cacheSize = 0;

            filesCacheFileMath = new File(getExternalCacheDir() + "/image_manager_disk_cache");
            filesCacheFile = new File(getCacheDir() + "/image_manager_disk_cache");
            if (filesCacheFileMath != null) {
                filesCacheSize = FileSizeUtils.getDirSize(new File(getExternalCacheDir() + "/image_manager_disk_cache"));
            }
            if (filesCacheFile != null) {
                cacheSize = FileSizeUtils.getDirSize(new File(getCacheDir() + "/image_manager_disk_cache"));
            }
            // Adds both byte counts before formatting them once; for example, 300 internal bytes
            // plus 200 external bytes are formatted as a single 500.
            return FileSizeUtils.formatSize(cacheSize + filesCacheSize);
        }
    }

    protected void deleteImageCache() {
        // Deletes the plain files directly inside both image cache folders on a background thread
        // while a horizontal progress dialog counts them. Subfolders are neither entered nor
        // removed.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在删除...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new AsyncTask<Void, String, String>() {

            @Override
            protected String doInBackground(Void... params) {
                File filescache;
                File fileCache;
                boolean flagescache;
                boolean flagCache;
                long deleteTotleSize = 0;
                int count = 0;
                filescache = new File(getCacheDir() + "/image_manager_disk_cache");
                flagescache = (filescache != null) && (filescache.listFiles() != null);
                fileCache = new File(getExternalCacheDir() + "/image_manager_disk_cache");
                flagCache = (fileCache != null) && (fileCache.listFiles() != null);

                int filescacheSize = flagescache ? filescache.listFiles().length : 0;
                int fileCacheSize = flagCache ? fileCache.listFiles().length : 0;
                // The maximum counts every entry listed in both folders, so 4 internal and 2
                // external entries give 6, while progress advances only for each file that is
                // actually deleted.
                progressDialog.setMax(filescacheSize + fileCacheSize);

                if (flagescache) {
                    // 执行删除
                    for (File item : filescache.listFiles()) {
                        if (item.isFile()) {
                            deleteTotleSize += (int) item.length();
                            if (item.delete()) {
                                count++;
                                progressDialog.setProgress(count);
                                // Each successful delete publishes the running byte total,
                                // formatted, to onProgressUpdate.
                                publishProgress(FileSizeUtils.formatSize(deleteTotleSize));
                            }
                        }
                    }
                }
                // The external folder is handled second with the same counter, so progress
                // continues from where the internal folder stopped.
                if (flagCache) {
                    for (File item : fileCache.listFiles()) {
                        if (item.isFile()) {
                            deleteTotleSize += (int) item.length();
                            if (item.delete()) {
                                count++;
                                progressDialog.setProgress(count);
                                publishProgress(FileSizeUtils.formatSize(deleteTotleSize));
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                progressDialog.dismiss();
                // The dialog closes and the size label is blanked; the cacheSize field keeps its
                // old text until the next CacheSizeTask runs.
                mCacheSize.setText("");
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                if (!StringUtils2.isBlank(values[0])) {
                    // Shows the amount deleted so far over the size last measured by
                    // CacheSizeTask, so the right-hand side stays fixed during the run.
                    progressDialog.setProgressNumberFormat(values[0] + "/" + cacheSize);
                }
            }
        }.execute();
    }

    private void loginOutDialog() {
        DialogHelper.getInstance().createBuilder(mContext).title("确定退出登录？").icon(ResourceUtils.getDrawable(R.drawable.ic_launcher_zalletix))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button logs out, through AppSession.logout with an
                        // empty second argument.
                        AppSession.logout(mContext, "");
                    }
                }).show();
    }

    /*拨打电话的提示框*/
    private void showPhoneCallDialog() {
        // The dialog is built once and then reused. Its phone text is copied at build time, while
        // the call reads mMySettingCsphone when permission is granted, so a later change to the
        // number reaches the call but not the dialog text.
        if (mCallPhoneDialog == null) {
            mCallPhoneDialog = DialogHelper.getInstance().createBuilder(mContext)
                    .customView(R.layout.dialog_callphone, false).build();

            TextView tvTitle = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_title);
            TextView tvPhone = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_phone);
            TextView btnCancel = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView btnOK = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_ok);

            tvTitle.setText("拨打商家客服电话");
            StringUtils2.setText(tvPhone, mMySettingCsphone.getText().toString());
            btnCancel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallPhoneDialog.dismiss();
                        }
                    });
            btnOK.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK does not dial directly; it asks for CALL_PHONE first, and
                            // getPermission closes the dialog on either outcome.
                            getPermission();
                        }
                    });
        }
        mCallPhoneDialog.show();
    }

    /**
     * 打电话权限申请的方法
     */
    private void getPermission() {
        String[][] permissions = null;
        String[] permsArr = {"android.permission.CALL_PHONE"};
        // Permissions are passed as groups; here there is a single group holding only CALL_PHONE.
        permissions = new String[][]{permsArr};
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                // ACTION_CALL with a tel: URI dials straight away instead of opening the dialer,
                // which is why the permission is requested first.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mMySettingCsphone.getText()));
                toCallPhone(intent);
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }

            @Override
            public void onPermissionFailure() {
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }
        }, permissions);
    }

    private void toCallPhone(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "更多");
    }

}
