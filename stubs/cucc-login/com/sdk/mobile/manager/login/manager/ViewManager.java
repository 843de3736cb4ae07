// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.manager.ViewManager):
// changes to named views of the carrier's login page (visibility, offset, background).
package com.sdk.mobile.manager.login.manager;

import java.util.HashMap;
import java.util.Map;

public class ViewManager {

    private final Map<String, Boolean> viewsVisibility = new HashMap<>();
    private final Map<String, Integer> viewsOffsetY = new HashMap<>();
    private final Map<String, Integer> viewsBackgroundResource = new HashMap<>();

    public void setViewsVisibility(Map<String, Boolean> visibility) {
        viewsVisibility.putAll(visibility);
    }

    public void setViewsOffsetY(Map<String, Integer> offsetY) {
        viewsOffsetY.putAll(offsetY);
    }

    public void setViewsBackgroundResource(Map<String, Integer> resIds) {
        viewsBackgroundResource.putAll(resIds);
    }
}
