// Stand-in for Umeng U-Share (com.umeng.socialize.weixin.view.WXCallbackActivity): the screen
// WeChat calls back into. No WeChat request leaves this build, so there is never a response to
// hand on: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
