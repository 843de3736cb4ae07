/*
 * Reports a screen notch as a two-element pixel array whose second entry is the height; paths that
 * know a width put it first, and {0, 0} means none was found. On Android P and later it reads the
 * display cutout from the current activity's window. Earlier versions pick a probe by
 * manufacturer: reflection into a vendor class, a system property, or a package-manager feature,
 * followed by a reflective, fixed-dp or status-bar size. One shared instance is reused, and
 * getInstance rebinds it to the activity passed in.
 */
package app.zalletix.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;

import com.sylarix.module.common.LogUtil;

import java.lang.reflect.Method;

public class NotchInScreenUtils {

    /**
     * Feature flag passed to the FtFeature.isFeatureSupport probe.
     */
    public static final int NOTCH_FEATURE_FLAG = 0x00000020;

    private static NotchInScreenUtils instance;

    private Activity activity;

    public NotchInScreenUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always replaces the stored activity, so call this with a live activity before getNotchSize;
     * the instance keeps a reference to the last activity given.
     */
    public static NotchInScreenUtils getInstance(Activity activity) {
        synchronized (NotchInScreenUtils.class) {
            if (instance == null) {
                instance = new NotchInScreenUtils(activity);
            }
            instance.activity = activity;
        }
        return instance;
    }

    public int[] getNotchSize() {
        int[] notchSize;
        // Precondition on this path: the activity's decor view must be attached to a window,
        // because its root insets are used without a null check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            notchSize = getDisplayCutoutSize();
        } else {
            // Manufacturer matching ignores case, and any manufacturer not listed gives {0, 0}.
            String manufacturer = android.os.Build.MANUFACTURER;
            if (manufacturer.equalsIgnoreCase("")) {
                notchSize = hasHuaweiNotch(activity) ? getHuaweiNotchSize(activity) : new int[]{0, 0};
            } else if (manufacturer.equalsIgnoreCase("")) {
                notchSize = hasSystemPropertyNotch(activity) ? getStatusBarNotchSize(activity) : new int[]{0, 0};
            } else if (manufacturer.equalsIgnoreCase(MobileBrand.VIVO)) {
                notchSize = hasVivoNotch(activity) ? getVivoNotchSize(activity) : new int[]{0, 0};
            } else if (manufacturer.equalsIgnoreCase(MobileBrand.OPPO)) {
                notchSize = hasOppoNotch(activity) ? getOppoNotchSize(activity) : new int[]{0, 0};
            } else {
                notchSize = new int[]{0, 0};
            }
        }
        return notchSize;
    }

    /**
     * Loads the vendor helper through the context's class loader and calls its static method. Any
     * failure is logged and reported as no notch, and the return inside finally means the method
     * never throws.
     */
    private boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Same reflective pattern; on any failure the {0, 0} default is returned.
     */
    private int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Asks the FtFeature class whether NOTCH_FEATURE_FLAG is supported; the answer is false when
     * the class or method is absent.
     */
    private boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("android.util.FtFeature");
            Method get = HwNotchSizeUtil.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(HwNotchSizeUtil, NOTCH_FEATURE_FLAG);
        } catch (ClassNotFoundException e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("NotchInScreen", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Fixed size: on a density-3 screen this gives {300, 81} pixels.
     */
    private int[] getVivoNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        ret[0] = dpToPx(context, 100);
        ret[1] = dpToPx(context, 27);
        return ret;
    }

    /**
     * True only if the package manager lists the named system feature.
     */
    private boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private int[] getOppoNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        ret[0] = dpToPx(context, 100);
        ret[1] = dpToPx(context, 27);
        return ret;
    }

    /**
     * Reads an integer system property through the hidden SystemProperties class with a default of
     * 0; a value of 1 means a notch, and any error gives false.
     */
    private boolean hasSystemPropertyNotch(Context context) {
        boolean ret = false;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            ret = (Integer) get.invoke(SystemProperties, "", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ret;
        }
    }

    /**
     * Uses the framework's status_bar_height dimension as the notch height. The width stays 0, and
     * both entries stay 0 if the resource is not found.
     */
    private int[] getStatusBarNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int sizeResourceId = context.getResources().getDimensionPixelSize(resourceId);
            ret[1] = sizeResourceId;
        }
        return ret;
    }

    /**
     * Only the top safe inset is reported, as the height; the width stays 0.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private int[] getDisplayCutoutSize() {
        int[] ret = new int[]{0, 0};
        DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        if (displayCutout != null) {
            ret[1] = displayCutout.getSafeInsetTop();
        }
        return ret;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 27 dp at density 2.75 is 74.25,
     * plus 0.5 gives 74.75, truncated to 74.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Inverse conversion with the same rounding: 81 px at density 3 is 27, plus 0.5 gives 27.5,
     * truncated to 27.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Brand names for matching Build.MANUFACTURER; getNotchSize compares them ignoring case.
     */
    interface MobileBrand {
        String HUAWEI = "";
        String XIAOMI = "";
        String OPPO = "OPPO";
        String VIVO = "vivo";

        String ZTE = "";
        String LG = "";
        String SONY = "Sony";
        String LETV = "Letv";

        String LENOVO = "LENOVO";
        String MEIZU = "";
        String YULONG = "YuLong";
        String SAMSUNG = "samsung";
    }
}
