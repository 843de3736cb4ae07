// Stand-in for the Alibaba OpenIM SDK's DensityUtil (com.alibaba.mobileim.appmonitor.tiptool):
// dp to pixel conversion.
package com.alibaba.mobileim.appmonitor.tiptool;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
