package com.sylarix.udesk.callback;

import android.content.Context;

/**
 * A tap on a button of a structured message sent by the agent, with the button's link.
 */
public interface IUdeskStructMessageCallBack {

    void structMsgCallBack(Context context, String url);
}
