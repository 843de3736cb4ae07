/*
 * Empty subclass inheriting all callback handling from Umeng's WXCallbackActivity.
 */
package app.zalletix.ygsljx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
