// Stand-in for AndPermission (com.yanzhenjie.permission): only the "go to settings" dialog shown
// after the user has refused a permission.
package com.yanzhenjie.permission;

import android.app.Activity;

public class AndPermission {

    private AndPermission() {
    }

    /** A dialog that sends the user to this app's settings page; the return arrives as requestCode. */
    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }
}
