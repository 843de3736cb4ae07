package com.sylarix.androidframe.common.text;

import java.util.Locale;

/**
 * Distances in metres for display.
 */
public class DistanceUtils {

    /**
     * Below 1000 m whole metres ("850米"), from 1000 m kilometres with two decimals ("2.50千米").
     */
    public static String formatDistance(double meters) {
        if (meters < 0)
            meters = 0;
        if (meters < 1000)
            return Math.round(meters) + "米";
        return String.format(Locale.getDefault(), "%.2f千米", meters / 1000.0);
    }
}
