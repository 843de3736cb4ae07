// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.manager.UiConfig):
// the look of the carrier's login page, part by part.
package com.sdk.mobile.manager.login.manager;

import com.sdk.mobile.manager.login.views.AppName;
import com.sdk.mobile.manager.login.views.Brand;
import com.sdk.mobile.manager.login.views.Loading;
import com.sdk.mobile.manager.login.views.LocalMobile;
import com.sdk.mobile.manager.login.views.LoginButton;
import com.sdk.mobile.manager.login.views.Logo;
import com.sdk.mobile.manager.login.views.NavigationBar;
import com.sdk.mobile.manager.login.views.OtherLogin;
import com.sdk.mobile.manager.login.views.Protocol;

public class UiConfig {

    private NavigationBar navigationBar;
    private Logo logo;
    private AppName appName;
    private LocalMobile localMobile;
    private Brand brand;
    private LoginButton loginButton;
    private OtherLogin otherLogin;
    private Loading loading;
    private Protocol protocol;
    private int background;
    private boolean showLoading;
    private boolean showProtocolBox;
    private String starMessage;

    public void setNavigationBar(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public void setAppName(AppName appName) {
        this.appName = appName;
    }

    public void setLocalMobile(LocalMobile localMobile) {
        this.localMobile = localMobile;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setLoginButton(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    public void setOtherLogin(OtherLogin otherLogin) {
        this.otherLogin = otherLogin;
    }

    public void setLoading(Loading loading) {
        this.loading = loading;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    /** The page's background drawable. */
    public void setBackground(int background) {
        this.background = background;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowProtocolBox(boolean showProtocolBox) {
        this.showProtocolBox = showProtocolBox;
    }

    /** The text shown while the page loads. */
    public void setStarMessage(String starMessage) {
        this.starMessage = starMessage;
    }
}
