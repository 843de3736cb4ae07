// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.Logo): the
// settings of the logo on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class Logo {

    private int themelogo;
    private int themelogoh;
    private int themelogoy;
    private boolean visibility;
    private int themelogo_b;

    public Logo(int themelogo, int themelogoh, int themelogoy, boolean visibility, int themelogo_b) {
        this.themelogo = themelogo;
        this.themelogoh = themelogoh;
        this.themelogoy = themelogoy;
        this.visibility = visibility;
        this.themelogo_b = themelogo_b;
    }
}
