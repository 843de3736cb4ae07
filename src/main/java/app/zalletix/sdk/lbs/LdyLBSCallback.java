package app.zalletix.sdk.lbs;

import moncity.amapcenter.AmapLocation;

/**
 * 定位结果回调: called once with the located position; not called when no position could be had.
 */
public interface LdyLBSCallback {

    void locationData(AmapLocation location);
}
