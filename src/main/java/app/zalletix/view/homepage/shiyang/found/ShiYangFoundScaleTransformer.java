/*
 * Scales banner pages while they are swiped: the centered page is full size and its neighbours
 * shrink to 90 percent.
 */
package app.zalletix.view.homepage.shiyang.found;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ShiYangFoundScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page width away from the center stay at the minimum scale.
        if (position < -1 || position > 1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position < 0) {
            // At position −0.5 the scale is 1 − 0.05 = 0.95, and at −1 it reaches the 0.9 that
            // pages further out also use.
            float scale = (position / 10.0f) + 1; // 0.9 - 1
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // At position 0.5 the scale is 1 − 0.05 = 0.95, mirroring the left side.
            float scale = 1.0f - (position / 10.0f); // 1.0 - 0.9
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
    
}
