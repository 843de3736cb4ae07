// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.handler.UiHandler): the handle
// of the carrier's login page passed to custom view listeners. That page is never shown in this
// build, so the app uses it as a type only.
package com.sdk.mobile.handler;

public class UiHandler {
}
