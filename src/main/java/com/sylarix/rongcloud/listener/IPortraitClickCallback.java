/*
 * Declares a single callback, clickPortrait, that passes the implementer a UserInfo.
 */
package com.sylarix.rongcloud.listener;

import io.rong.imlib.model.UserInfo;

public interface IPortraitClickCallback {

	void clickPortrait(UserInfo userInfo);
}
