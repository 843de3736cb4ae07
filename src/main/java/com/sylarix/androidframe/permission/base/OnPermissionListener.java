package com.sylarix.androidframe.permission.base;

/**
 * The outcome of a runtime permission request.
 */
public interface OnPermissionListener {

    /**
     * Every permission asked for is granted.
     */
    void onPermissionSuccessful();

    /**
     * At least one permission was refused.
     */
    void onPermissionFailure();
}
