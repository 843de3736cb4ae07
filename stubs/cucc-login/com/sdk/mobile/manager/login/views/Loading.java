// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.Loading): the
// settings of the loading indicator on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class Loading {

    private int picture;
    private int width;
    private int height;
    private int added;
    private boolean visibility;
    private int namepicture;

    public Loading(int picture, int width, int height, int added) {
        this.picture = picture;
        this.width = width;
        this.height = height;
        this.added = added;
    }

    public Loading(int picture, int width, int height, int added, boolean visibility) {
        this.picture = picture;
        this.width = width;
        this.height = height;
        this.added = added;
        this.visibility = visibility;
    }

    public Loading(int picture, int width, int height, int added, boolean visibility, int namepicture) {
        this.picture = picture;
        this.width = width;
        this.height = height;
        this.added = added;
        this.visibility = visibility;
        this.namepicture = namepicture;
    }
}
