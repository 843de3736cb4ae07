/*
 * Converts dp to whole pixels using the display density, rounding to nearest. If the metrics
 * lookup throws, it falls back to the truncated dp value.
 */
package app.zalletix.view.login.onepass;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        int pX;
        try {
            // dp to px
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            pX = (int) (dpValue * dm.density + 0.5f);
        } catch (Exception e) {
            pX = (int) dpValue;
        }

        return pX;
    }
}
