/*
 * Gets one high-accuracy location fix with address from the AMap location client once runtime
 * permissions are granted through PermissionBuilder. requestLocation reports through a callback
 * and observeLocation wraps the same flow in an Observable, and on success both route to
 * startLocation. A lazily created shared instance keeps the most recently built client, and
 * stopLocation and destroy act on that client.
 */
package app.zalletix.utils;

import android.Manifest;
import android.app.Activity;

import app.zalletix.core.App;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.permission.builder.PermissionBuilder;

import rx.Observable;
import rx.Subscriber;

/**
 * 动态请求权限后进行单次定位
 */
public class LocationUtil {

    /**
     * Shared instance, created on the first call to getInstance.
     */
    private static LocationUtil instance = null;

    /**
     * Replaced on each startLocation call, so stopLocation and destroy reach only the latest
     * client.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static LocationUtil getInstance() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 请求定位相关权限，授权成功后开始定位
     */
    public void requestLocation(final Activity context, final OnLocationListener onLocationListener) {
        // Location, storage and phone-state permissions are requested together, and startLocation
        // runs only if the builder reports success.
        String[] params = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        new PermissionBuilder(context)
                .setOnPermissionListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        startLocation(onLocationListener);
                    }

                    @Override
                    public void onPermissionFailure() {
                        ToastUtils.show(context, "");
                    }
                })
                .build()
                .request(params);

    }

    /**
     * Nothing is requested until a subscriber arrives, and each subscription runs its own
     * permission request and location fix. The stream emits one fix and completes, or ends with an
     * error when permission fails or the fix reports an error.
     */
    public Observable<AMapLocation> observeLocation(final Activity context) {
        final String[] params = new String[]{"", "",
                "", "",
                ""};
        return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
            @Override
            public void call(final Subscriber<? super AMapLocation> subscriber) {
                new PermissionBuilder(context)
                        .setOnPermissionListener(new OnPermissionListener() {
                            @Override
                            public void onPermissionSuccessful() {
                                startLocation(new OnLocationListener() {
                                    @Override
                                    public void success(AMapLocation location) {
                                        subscriber.onNext(location);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void failure(String message) {
                                        // A null fix reaches here with a null message, which gives
                                        // a Throwable whose message is null.
                                        subscriber.onError(new Throwable(message));
                                    }
                                });
                            }

                            @Override
                            public void onPermissionFailure() {
                                subscriber.onError(new Throwable(""));
                            }
                        })
                        .build()
                        .request(params);
            }
        });
    }

    /**
     * Builds a new client on the application context on every call, so it is not tied to the
     * activity. The once-location option asks for a single fix. An error code of 0 counts as
     * success; any other code goes to failure with the client's error text.
     */
    private void startLocation(final OnLocationListener onLocationListener) {
        locationClient = new AMapLocationClient(App.getContext());
        locationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        locationOption.setOnceLocation(true);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null fix is reported as a failure with a null message.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        onLocationListener.success(aMapLocation);
                    } else {
                        //定位失败
                        onLocationListener.failure(aMapLocation.getErrorInfo());
                    }
                } else {
                    onLocationListener.failure(null);
                }
            }
        });
    }

    /**
     * Does nothing when no location has been started yet.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * startLocation always builds a fresh client, so a later request still works after this.
     */
    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * success receives a fix whose error code is 0; failure receives the error text, or null when
     * the fix itself was null.
     */
    public interface OnLocationListener {
        void success(AMapLocation aMapLocation);

        void failure(String message);
    }
}
