/*
 * Empty subclass; all behaviour comes from Umeng's WBShareCallBackActivity.
 */
package app.zalletix.ygsljx.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
