// Stand-in for NetEase Yidun QuickLogin (com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener):
// the outcome of asking the carrier for the device's (masked) mobile number.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
