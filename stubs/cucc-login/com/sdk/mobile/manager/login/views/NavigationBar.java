// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.NavigationBar): the
// settings of the navigation bar on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class NavigationBar {

    private int navigationbarcolor;
    private int navtitlecolor;
    private int navtitlesize;
    private int navback;
    private boolean barhidden;
    private boolean reverback;
    private boolean switchhidehidden;
    private boolean bold;

    public NavigationBar(int navigationbarcolor, int navtitlecolor, int navtitlesize, int navback, boolean barhidden, boolean reverback) {
        this.navigationbarcolor = navigationbarcolor;
        this.navtitlecolor = navtitlecolor;
        this.navtitlesize = navtitlesize;
        this.navback = navback;
        this.barhidden = barhidden;
        this.reverback = reverback;
    }

    public NavigationBar(int navigationbarcolor, int navtitlecolor, int navtitlesize, int navback, boolean barhidden, boolean reverback, boolean switchhidehidden, boolean bold) {
        this.navigationbarcolor = navigationbarcolor;
        this.navtitlecolor = navtitlecolor;
        this.navtitlesize = navtitlesize;
        this.navback = navback;
        this.barhidden = barhidden;
        this.reverback = reverback;
        this.switchhidehidden = switchhidehidden;
        this.bold = bold;
    }
}
