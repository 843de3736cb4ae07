/*
 * Checks the server for a newer app version and, when asked, downloads and installs it, reporting
 * results through VersionUpdateListener. checkVersion sends the device info request only when the
 * UPDATE_RELEASE string resource is "true". The listener then gets onUpgrade for a flagged update
 * or onNormal otherwise. downloadUpdate runs on a worker thread behind a non-cancelable progress
 * dialog. When a patch URL is given, it first reuses a cached package or merges a patch onto the
 * installed APK, checking MD5s against the server values, and falls back to downloading the full
 * APK. A forced update installs straight away, while an optional one posts an event so the UI can
 * prompt the user.
 */
package app.zalletix.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.center.EventPoster;
import app.zalletix.core.App;
import app.zalletix.model.modelWork.AppInfoRequestWork;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.Component.download.DownLoadManager;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.ApkUtils;
import com.sylarix.androidframe.utils.PatchUtils;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import java.io.File;
import java.util.Date;

public class VersionUpgradePresenter {

    /**
     * May be null; every callback checks it first.
     */
    private VersionUpdateListener upgradeListener;
    private Activity activity;

    public VersionUpgradePresenter(Activity activity, VersionUpdateListener upgradeListener) {
        this.activity = activity;
        this.upgradeListener = upgradeListener;
    }

    public void checkVersion(boolean showNetworkErrorToast) {
        // Used only to log how long the version request took, in milliseconds.
        final long startTime = new Date().getTime();
        ApiRequest apiRequest = new ApiRequest(activity) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                LogUtil.d("getVersionInfo:" + (new Date().getTime() - startTime));
                UpdataInfoModel updateInfo = GsonProvider.getInstance().fromJson(response.getResult(), UpdataInfoModel.class);
                if (upgradeListener != null) {
                    // A null parse result or a false update flag both count as "no update",
                    // reported with hasError false.
                    if (updateInfo != null && updateInfo.getUpdateFlag()) {
                        upgradeListener.onUpgrade(updateInfo);
                    } else {
                        upgradeListener.onNormal(false);
                    }
                }
            }

            @Override
            public void onResult(int result) {
                LogUtil.d("getVersionInfo:" + (new Date().getTime() - startTime));
                if (upgradeListener != null) {
                    // This callback reports onNormal with hasError true, separate from the
                    // parsed-data path above.
                    upgradeListener.onNormal(true);
                }
            }
        };
        // The toast setting is only ever switched off here, otherwise the request's own default
        // applies.
        if (!showNetworkErrorToast) {
            apiRequest.setShowNetworkErrorToast(false);
        }
        // Builds without UPDATE_RELEASE set to "true" make no request and report a normal state
        // right away.
        if ("true".equals(App.getContext().getString(R.string.UPDATE_RELEASE))) {
            new AppInfoRequestWork().sendDeviceRequest(activity, apiRequest);
        } else {
            if (upgradeListener != null) {
                upgradeListener.onNormal(false);
            }
        }
    }

    public void downloadUpdate(final UpdataInfoModel info) {
        // A null info returns before any dialog is created.
        if (info == null) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();

        // Downloading, hashing and patching run off the UI thread; dialog changes for the merge
        // step are sent back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file;

                    // 有补丁包地址时先尝试增量更新，不成功则下载全量包
                    boolean dowanPatchInfo = !StringUtils.isEmpty(info.getPathUrl());
                    if (dowanPatchInfo) {
                        //所有的缓存文件均位于外部cache中
                        String rootPath = activity.getExternalCacheDir() + File.separator;
                        //合成后的新安装包
                        String currentPackagePath =  rootPath + info.getVersionCode();
                        //补丁包文件
                        String patchPath = rootPath + "smartUpgrade.patch";

                        //验证是否已经缓存最新安装包
                        if(!TextUtils.isEmpty(currentPackagePath)) {
                            String newMd5 = FileUtils.getFileMD5ToString(currentPackagePath);
                            String newServiceMd5 = info.getNewPackageMD5();
                            // If the cached file already matches the server's new-package MD5, it
                            // is reused and no download happens.
                            if (newMd5.equals(newServiceMd5)) {
                                file = new File(currentPackagePath);
                                //如果是强制更新，直接进行安装，否则提示客户安装
                                if(info.isForceUpdate()){
                                    installApk(file);
                                    pd.dismiss();
                                } else {
                                    EventPoster.getInstance().postUpdateInfo(info);
                                    pd.dismiss();
                                }
                                return;
                            }
                        }

                        //获取本地安装包并对比Md5
                        String oldPackagePath = ApkUtils.getInstalledApkPath(activity, "app.zalletix.ygsljx");

                        // A patch is only valid against the exact installed build, so its MD5 must
                        // equal the server's current-package MD5 before a patch is downloaded.
                        if(!TextUtils.isEmpty(oldPackagePath)) {
                            String oldMd5 = FileUtils.getFileMD5ToString(oldPackagePath);
                            String oldServiceMd5 = info.getCurrentPackageMD5();
                            if (oldMd5.equals(oldServiceMd5)) {
                                //下载补丁包
                                file = DownLoadManager.downloadPatch(info.getPathUrl(), pd);

                                //如果是强制更新，更新进度显示，否则不显示
                                if(info.isForceUpdate()) {
                                    // On the UI thread. The shown dialog keeps the horizontal
                                    // layout it was made with, so the message is set before the
                                    // style changes.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pd.setMessage("资源合并中...");
                                            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            pd.setCancelable(false);
                                            pd.show();
                                        }
                                    });
                                }

                                //Apk合并，合并新旧Apk
                                boolean result = PatchUtils.patch("app.zalletix.ygsljx",
                                    oldPackagePath, currentPackagePath, patchPath);

                                if(result) {
                                    //获取合并后的新包，并对比他的Md5
                                    String newMd5 = FileUtils.getFileMD5ToString(currentPackagePath);
                                    String serviceNewMd5 = info.getNewPackageMD5();
                                    if (newMd5.equals(serviceNewMd5)) {
                                        //如果是强制更新，直接进行安装，否则提示客户安装
                                        if (info.isForceUpdate()) {
                                            installApk(new File(currentPackagePath));
                                            pd.dismiss();
                                        } else {
                                            EventPoster.getInstance().postUpdateInfo(info);
                                            pd.dismiss();
                                        }
                                        return;
                                    }
                                }
                            }
                        }

                        // Reached when the patch route fails at any check. The full APK is then
                        // installed directly, whatever the force flag says.
                        file = DownLoadManager.downloadApk(info.getUpdateUrl(), pd);
                        sleep(1000);//sleep 1000ms
                        installApk(file);
                        pd.dismiss();
                    } else {
                        //server没有返回补丁包，则直接下载全量包
                        file = DownLoadManager.downloadApk(info.getUpdateUrl(), pd);
                        sleep(1000);//sleep 1000ms
                        installApk(file);
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // The worker thread has no Looper, so one is prepared so that a Toast can
                        // be shown from it. Looper.loop below then keeps this thread running the
                        // queue.
                        Looper.prepare();
                    }
                    ToastUtils.show(activity.getApplicationContext(), "下载新版本失败");
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // A failed forced update closes every activity; an optional one tells the
                    // listener there is no update to act on.
                    if (info.isForceUpdate()) {
                        com.blankj.utilcode.util.ActivityUtils.finishAllActivities(true);
                    }
                    if (!info.isForceUpdate() && upgradeListener != null) {
                        upgradeListener.onNormal(false);
                    }
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Looper.loop();
                    }
                }
            }
        }.start();

    }

    private void launchInstalledApp(UpdataInfoModel info) {
        // Looks up the launch intent for the package name the server reports for the new version.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(info.getNewPackageName());
        activity.startActivity(intent);
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a content URI from the FileProvider authority with read/write grants is
        // needed instead of a file URI. From O onward, installation is handed to
        // AppUtils.installApp and the method returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, "app.zalletix.ygsljx.updateProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                com.blankj.utilcode.util.AppUtils.installApp(file);
                return;
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts the installer with request code 999, so the activity can tell this result apart
        // in onActivityResult.
        activity.startActivityForResult(intent, 999);
    }

    /**
     * onUpgrade receives update info the server flagged; onNormal(hasError) means no update is
     * being applied, with hasError true when it comes from the request's onResult callback.
     */
    public interface VersionUpdateListener {

        void onUpgrade(UpdataInfoModel info);

        void onNormal(boolean hasError);
    }
}
