package com.sylarix.udesk.callback;

import android.content.Context;

import com.sylarix.udesk.presenter.ChatActivityPresenter;

/**
 * A tap on one of the extra function buttons under the chat input. stype is the button's id.
 */
public interface IFunctionItemClickCallBack {

    void callBack(Context context, ChatActivityPresenter chatPresenter, int stype, String name);
}
