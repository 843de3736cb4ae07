package com.sylarix.androidframe.Component.download;

import java.io.Serializable;

/**
 * The server's answer to the version check: whether and how to upgrade, and where the packages are.
 */
public class UpdataInfoModel implements Serializable {

    private boolean updateFlag;
    private boolean forceUpdate;
    private boolean unInstall;
    private String versionCode;
    private String description;
    private String updateUrl;
    private String pathUrl;
    private String newPackageName;
    private String newPackageMD5;
    private String currentPackageMD5;

    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * The new version is another package: the old app has to be uninstalled.
     */
    public boolean isUnInstall() {
        return unInstall;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * URL of the full APK.
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * URL of the patch from the installed APK to the new one, empty when there is none.
     */
    public String getPathUrl() {
        return pathUrl;
    }

    public String getNewPackageName() {
        return newPackageName;
    }

    public String getNewPackageMD5() {
        return newPackageMD5;
    }

    public String getCurrentPackageMD5() {
        return currentPackageMD5;
    }
}
