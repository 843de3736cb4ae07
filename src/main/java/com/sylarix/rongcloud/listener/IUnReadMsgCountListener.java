/*
 * Declares a single callback that passes the implementer an int message count.
 */
package com.sylarix.rongcloud.listener;

public interface IUnReadMsgCountListener {

	void getUnReadMsgCount(int pMsgCount);
}
