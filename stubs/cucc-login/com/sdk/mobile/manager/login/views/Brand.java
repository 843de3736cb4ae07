// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.views.Brand): the
// settings of the carrier brand line on the carrier's login page.
package com.sdk.mobile.manager.login.views;

public class Brand {

    private int themebrand;
    private int themebrandbottomy;
    private boolean namevisibility;

    public Brand(int themebrand, int themebrandbottomy, boolean namevisibility) {
        this.themebrand = themebrand;
        this.themebrandbottomy = themebrandbottomy;
        this.namevisibility = namevisibility;
    }
}
