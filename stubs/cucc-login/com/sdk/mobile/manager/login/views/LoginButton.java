// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.LoginButton): the
// settings of the login button on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class LoginButton {

    private int themebutton;
    private int themebuttony;
    private int themebuttonimagey;
    private String loginbuttontext;
    private int themebutton_b;
    private int texty;

    public LoginButton(int themebutton, int themebuttony, int themebuttonimagey) {
        this.themebutton = themebutton;
        this.themebuttony = themebuttony;
        this.themebuttonimagey = themebuttonimagey;
    }

    public LoginButton(int themebutton, int themebuttony, int themebuttonimagey, String loginbuttontext) {
        this.themebutton = themebutton;
        this.themebuttony = themebuttony;
        this.themebuttonimagey = themebuttonimagey;
        this.loginbuttontext = loginbuttontext;
    }

    public LoginButton(int themebutton, int themebuttony, int themebuttonimagey, String loginbuttontext, int themebutton_b, int texty) {
        this.themebutton = themebutton;
        this.themebuttony = themebuttony;
        this.themebuttonimagey = themebuttonimagey;
        this.loginbuttontext = loginbuttontext;
        this.themebutton_b = themebutton_b;
        this.texty = texty;
    }
}
