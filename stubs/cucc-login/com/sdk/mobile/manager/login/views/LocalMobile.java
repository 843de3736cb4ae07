// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.LocalMobile): the
// settings of the masked mobile number on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class LocalMobile {

    private int color;
    private int size;
    private int offsetY;
    private boolean middlevisibility;

    public LocalMobile(int color, int size) {
        this.color = color;
        this.size = size;
    }

    public LocalMobile(int color, int size, int offsetY) {
        this.color = color;
        this.size = size;
        this.offsetY = offsetY;
    }

    public LocalMobile(int color, int size, int offsetY, boolean middlevisibility) {
        this.color = color;
        this.size = size;
        this.offsetY = offsetY;
        this.middlevisibility = middlevisibility;
    }
}
