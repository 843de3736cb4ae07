// Stand-in for Umeng U-Share (com.umeng.socialize.media.WBShareCallBackActivity): the screen
// Weibo calls back into after a share. No Weibo share leaves this build, so there is never a
// response to hand on: it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
