// Stand-in for the China Unicom one-key login SDK (com.sdk.base.api.OnCustomViewListener): a tap
// on a custom view of the login page.
package com.sdk.base.api;

import android.view.View;

import com.sdk.mobile.handler.UiHandler;

public interface OnCustomViewListener {

    void onClick(View view, UiHandler uiHandler);
}
