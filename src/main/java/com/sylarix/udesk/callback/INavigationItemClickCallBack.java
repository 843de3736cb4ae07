package com.sylarix.udesk.callback;

import android.content.Context;

import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

/**
 * A tap on one of the navigation buttons above the chat input.
 */
public interface INavigationItemClickCallBack {

    void callBack(Context context, ChatActivityPresenter chatPresenter, NavigationMode itemMode);
}
