// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.OtherLogin): the
// settings of the "other login" link on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class OtherLogin {

    private String name;
    private int color;
    private boolean visibility;
    private boolean bold;
    private int size;

    public OtherLogin(String name, int color, boolean visibility, boolean bold) {
        this.name = name;
        this.color = color;
        this.visibility = visibility;
        this.bold = bold;
    }

    public OtherLogin(String name, int color, boolean visibility, boolean bold, int size) {
        this.name = name;
        this.color = color;
        this.visibility = visibility;
        this.bold = bold;
        this.size = size;
    }
}
