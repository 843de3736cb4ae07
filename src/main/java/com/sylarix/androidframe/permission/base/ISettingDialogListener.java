package com.sylarix.androidframe.permission.base;

/**
 * Asked to send the user to the app's settings when a permission was refused for good
 * ("don't ask again"), so it can no longer be requested from the app.
 */
public interface ISettingDialogListener {

    void showSettingDialog(int requestCode);
}
