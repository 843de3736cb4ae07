// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk.utils.rglistener.CustomInterface):
// a tap on a custom view of the login page.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
