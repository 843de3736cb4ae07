package app.zalletix.sdk.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import moncity.amapcenter.AmapLocation;

/**
 * 定位工具: one-shot location through AMap. When AMap gives no fix (an error, or nothing within
 * LOCATE_TIMEOUT_MS), the newest last known position of the system LocationManager is used; with
 * neither, the callback is not called.
 */
public final class LocationHelper {

    private static final String TAG = "LocationHelper";
    private static final long LOCATE_TIMEOUT_MS = 10000;

    private static AMapLocationClientOption locationOption;

    private LocationHelper() {
    }

    /**
     * 定位参数: a single, high-accuracy fix with its address (city and codes).
     */
    public static synchronized void init() {
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setNeedAddress(true);
        }
    }

    /**
     * 单次定位; the callback runs on the main thread, at most once.
     */
    public static void requestLocation(Context context, final LdyLBSCallback callback) {
        if (context == null || callback == null) return;
        init();
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean[] done = {false};
        final AMapLocationClient[] client = {null};
        final Runnable fallback = new Runnable() {
            @Override
            public void run() {
                if (done[0]) return;
                done[0] = true;
                stop(client[0]);
                deliverLastKnown(appContext, callback);
            }
        };
        try {
            client[0] = new AMapLocationClient(appContext);
            client[0].setLocationOption(locationOption);
            client[0].setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation aMapLocation) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (done[0]) return;
                            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                                done[0] = true;
                                handler.removeCallbacks(fallback);
                                stop(client[0]);
                                callback.locationData(new AmapLocation(aMapLocation));
                            } else {
                                Log.d(TAG, "AMap location failed: " + (aMapLocation == null ? "no result" : aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo()));
                                handler.removeCallbacks(fallback);
                                fallback.run();
                            }
                        }
                    });
                }
            });
            client[0].startLocation();
            handler.postDelayed(fallback, LOCATE_TIMEOUT_MS);
        } catch (Throwable e) {
            // The AMap SDK could not start here (e.g. no native support); the system position is used.
            Log.d(TAG, "AMap location unavailable: " + e);
            handler.post(fallback);
        }
    }

    private static void stop(AMapLocationClient client) {
        if (client == null) return;
        try {
            client.stopLocation();
            client.onDestroy();
        } catch (Throwable e) {
            Log.d(TAG, "stop location: " + e);
        }
    }

    /**
     * The newest last known position of any provider, without address fields.
     */
    private static void deliverLastKnown(Context context, LdyLBSCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(false)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    Log.d(TAG, "no location permission for " + provider);
                }
            }
        }
        if (best == null) {
            Log.d(TAG, "no location available");
            return;
        }
        callback.locationData(new AmapLocation(new AMapLocation(best)));
    }

    /**
     * 过滤多边形: the results whose position lies inside the polygon (ray casting; points on an edge
     * may fall either way).
     */
    public static List<MapInfoBean> filterByPolygon(List<MapInfoBean> results, List<LatLng> polygon) {
        List<MapInfoBean> inside = new ArrayList<>();
        if (results == null) return inside;
        for (MapInfoBean bean : results) {
            if (isInPolygon(bean.getLatitude(), bean.getLongitude(), polygon)) {
                inside.add(bean);
            }
        }
        return inside;
    }

    private static boolean isInPolygon(double latitude, double longitude, List<LatLng> polygon) {
        if (polygon == null || polygon.size() < 3) return false;
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            if ((a.latitude > latitude) != (b.latitude > latitude)
                    && longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
