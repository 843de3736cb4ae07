/*
 * Drives the settings screen's version check and the update download against the test server.
 * installed() puts given package bytes on the emulated package manager under the product id, and
 * must run before an update starts, because the tests expect the patch or the full download
 * depending on whether those bytes are the ones the patch was made from. check() logs in, opens
 * settings and taps the version row until the update dialog shows, and checkAndUpdate() then taps
 * that dialog's update button. Each test reads its outcome from toasts, dialogs, files in the
 * external cache directory and the install intent.
 */
package app.zalletix.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.view.MainActivity;
import app.zalletix.view.VersionUpdateDialog;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.utils.json.GsonProvider;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The grey release of 1.0.12200 to customer 13818000006: the patch against the installed package, or the full one. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersionUpdateJobsTest {

    /**
     * Reads the named file from the test server's static folder into memory one byte at a time.
     * The tests use it both for the bytes to install and for the expected MD5 of a result.
     */
    private static byte[] download(String name) throws Exception {
        try (InputStream in = new URL(AppTestRunner.server().url() + "static/" + name).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) out.write(b);
            return out.toByteArray();
        }
    }

    /**
     * The package the device has installed under the product's id, with these bytes; and the
     * manifest's providers created as at the process start (blankj's sets up its utilities, and
     * the update provider forgets the folders of an earlier test).
     */
    private static void installed(byte[] apk) throws Exception {
        // FileProvider keeps its path roots per authority in this static cache. Clearing it
        // through reflection makes the next lookup build the roots again, instead of reusing the
        // folders an earlier test in the same process left there.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Creates blankj's file provider by hand under this authority, with URI grants allowed, as
        // the manifest would at process start.
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "app.zalletix.utilcode.fileprovider";
        provider.grantUriPermissions = true;
        org.robolectric.Robolectric.buildContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class).create(provider);
        // The bytes go to a real file because the package info only carries their path, in
        // sourceDir. Code that reads the installed package opens that path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "installed.apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = "app.zalletix.ygsljx";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = file.getPath();
        // Registers the package under the product id, so any lookup of that id finds these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Settings' version check: the update dialog shows. */
    private static SettingActivity check() throws Exception {
        Screens.logIn("13818000006", "pw180006");
        SettingActivity setting = Screens.start(SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.my_setting_version_update));
        // Waits up to 10000 for the version row to show the new version. Only then must the newest
        // dialog be the showing update dialog.
        Screens.waitForText(setting.findViewById(R.id.my_setting_version), "新版本1.0.12200", 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog && dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("新版本：服务预约更快捷"));
        return setting;
    }

    /** Settings' version check, then the dialog's update button: the download starts. */
    private static SettingActivity checkAndUpdate() throws Exception {
        SettingActivity setting = check();
        // Taps the button in the newest dialog, which check() has just asserted is the update
        // dialog.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_update_btn));
        return setting;
    }

    @Test
    public void aCheckThatCantReachTheServerSaysSoOnce() throws Exception {
        Screens.logIn("13818000006", "pw180006");
        SettingActivity setting = Screens.start(SettingActivity.class);
        // apiUrl is static state shared by every test in the process. It is saved here and
        // restored in finally, so later tests reach the server again even when an assertion fails.
        String apiUrl = AppSession.apiUrl;
        AppSession.apiUrl = Screens.unansweredApiUrl();
        try {
            ShadowToast.reset();
            Screens.tap(setting.findViewById(R.id.my_setting_version_update));
            // Polls up to 50 rounds of 200 for a first toast, then settles 1000 more, so that a
            // second toast arriving late would still be counted by the assertion below.
            for (int t = 0; t < 50 && ShadowToast.shownToastCount() == 0; t++) Screens.settle(200);
            Screens.settle(1000);
            // settings' own message alone, not the network one besides
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("获取版本信息失败，请重新操作", Screens.toastText());
        } finally {
            AppSession.apiUrl = apiUrl;
        }
    }

    @Test
    public void theCloseIconClosesTheUpdateDialog() throws Exception {
        check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.findViewById(R.id.dialog_version_update_close_iv));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePatchIsAppliedCheckedAndOfferedForInstall() throws Exception {
        // The installed bytes are the 1.0.12181 package, so the patch route is expected.
        installed(download("zalletix-1.0.12181.apk"));
        MainActivity main = Screens.start(MainActivity.class);
        Activity setting = checkAndUpdate();
        Dialog asked = ShadowDialog.getLatestDialog();
        // Waits up to 100 rounds of 200 for a dialog newer than the update dialog just tapped. The
        // new dialog marks the end of the download.
        for (int t = 0; t < 100 && ShadowDialog.getLatestDialog() == asked; t++) Screens.settle(200);
        // the merged package passed the MD5 check: the main screen offers to install it
        File merged = new File(setting.getExternalCacheDir(), "1.0.12200");
        assertEquals(FileUtils.getFileMD5ToString(merged), com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(download("zalletix-1.0.12200.apk")));
        assertFalse(new File(setting.getExternalCacheDir(), "zalletix-1.0.12200.apk").exists());   // no full download
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(install instanceof VersionUpdateDialog && install.isShowing());
        Screens.settle(300);
        Dialog progress = null;
        // Keeps the last progress dialog among all shown dialogs. It must exist and must be closed
        // by now.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof android.app.ProgressDialog) progress = d;
        assertTrue(progress != null && !progress.isShowing());         // the download's progress is closed
        String title = ((android.widget.TextView) install.findViewById(R.id.dialog_version_update_title_tv)).getText().toString();
        assertTrue(title, title.startsWith("更新安装包已下载完毕"));
        Screens.tap(install.findViewById(R.id.dialog_version_update_btn));
        // The install button must start a screen whose intent carries the package-archive MIME
        // type.
        Intent intent = Screens.waitForNextScreen(main, 3000);
        assertNotNull(intent);
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void aForcedUpdateMergesThePatchAndInstallsIt() throws Exception {
        installed(download("zalletix-1.0.12181.apk"));
        Screens.logIn("13818000006", "pw180006");
        SettingActivity setting = Screens.start(SettingActivity.class);
        String files = AppTestRunner.server().url() + "static/";
        // Builds the update info by hand with forceUpdate set. currentPackageMD5 is that of the
        // installed bytes and newPackageMD5 that of the full package, so both the patch's base and
        // its result can be checked.
        UpdataInfoModel info = GsonProvider.getInstance().fromJson("{\"updateFlag\":true,\"forceUpdate\":true,\"versionCode\":\"1.0.12200\""
                + ",\"updateUrl\":\"" + files + "zalletix-1.0.12200.apk\",\"pathUrl\":\"" + files + "zalletix-1.0.12181-1.0.12200.patch\""
                + ",\"newPackageName\":\"app.zalletix.ygsljx\",\"newPackageMD5\":\"" + EncryptUtils.encryptMD5ToString(download("zalletix-1.0.12200.apk"))
                + "\",\"currentPackageMD5\":\"" + EncryptUtils.encryptMD5ToString(download("zalletix-1.0.12181.apk")) + "\"}", UpdataInfoModel.class);
        // Calls the presenter directly, with no dialog involved and a null second argument.
        new VersionUpgradePresenter(setting, null).downloadUpdate(info);
        Intent intent = Screens.waitForNextScreen(setting, 15000);
        assertNotNull("no install; toast: " + Screens.toastText(), intent);
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Offering the install leaves the settings screen running.
        assertFalse(setting.isFinishing());
        assertFalse(new File(setting.getExternalCacheDir(), "zalletix-1.0.12200.apk").exists());   // the merged package, not the full one
    }

    @Test
    public void aPatchForAnotherInstalledPackageIsRefusedAndTheFullPackageLoaded() throws Exception {
        byte[] other = download("zalletix-1.0.12181.apk");
        // Flipping the lowest bit of the first byte changes the file's MD5, so it no longer
        // matches the patch's base.
        other[0] ^= 1;                                                  // not the package the patch was made from
        installed(other);
        Activity setting = checkAndUpdate();
        Intent intent = Screens.waitForNextScreen(setting, 15000);
        assertNotNull(intent);
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // No merged file may exist. The full package in the cache must equal the server's
        // 1.0.12200 file.
        assertFalse(new File(setting.getExternalCacheDir(), "1.0.12200").exists());
        File full = new File(setting.getExternalCacheDir(), "zalletix-1.0.12200.apk");
        assertEquals(FileUtils.getFileMD5ToString(full), com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(download("zalletix-1.0.12200.apk")));
    }
}
