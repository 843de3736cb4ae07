// Stand-in for the China Unicom one-key login SDK (com.sdk.mobile.manager.login.manager.TextViewManager):
// changes to named text views of the carrier's login page (text, colour, size, bold).
package com.sdk.mobile.manager.login.manager;

import java.util.HashMap;
import java.util.Map;

public class TextViewManager extends ViewManager {

    private final Map<String, String> viewsText = new HashMap<>();
    private final Map<String, Integer> viewsTextColor = new HashMap<>();
    private final Map<String, Integer> viewsTextSize = new HashMap<>();
    private final Map<String, Boolean> viewsBold = new HashMap<>();

    public void setViewsText(Map<String, String> texts) {
        viewsText.putAll(texts);
    }

    public void setViewsTextColor(Map<String, Integer> colors) {
        viewsTextColor.putAll(colors);
    }

    public void setViewsTextSize(Map<String, Integer> sizes) {
        viewsTextSize.putAll(sizes);
    }

    public void setViewsBold(Map<String, Boolean> bold) {
        viewsBold.putAll(bold);
    }
}
