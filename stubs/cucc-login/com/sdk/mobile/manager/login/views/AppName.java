// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.AppName): the
// settings of the app name on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class AppName {

    private boolean visibility;
    private int color;
    private int size;
    private int offset;
    private boolean bold;

    public AppName(boolean visibility, int color, int size) {
        this.visibility = visibility;
        this.color = color;
        this.size = size;
    }

    public AppName(boolean visibility, int color, int size, int offset, boolean bold) {
        this.visibility = visibility;
        this.color = color;
        this.size = size;
        this.offset = offset;
        this.bold = bold;
    }
}
