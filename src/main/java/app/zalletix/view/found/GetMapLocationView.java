package app.zalletix.view.found;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import moncity.amapcenter.AmapLocation;

/**
 * Drives the map of an address page: creates the (possibly hidden) map view with the page's saved
 * state and locates the customer, handing the fix to the page. The page passes its request code
 * and current position too; locating does not need them.
 */
public class GetMapLocationView {

    private final Activity activity;
    private GetMapInfoData getMapInfoData;

    /**
     * @param showMap whether the map is shown on the page; a hidden map still serves range checks
     */
    public GetMapLocationView(Activity activity, boolean showMap, MapView mapView, int requestCode, LatLng latLng,
                              MapInfoBean mapInfo, Bundle savedInstanceState) {
        this.activity = activity;
        mapView.setVisibility(showMap ? View.VISIBLE : View.GONE);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Sets who receives the fix and starts locating.
     */
    public GetMapLocationView setGetMapInfoData(GetMapInfoData getMapInfoData) {
        this.getMapInfoData = getMapInfoData;
        LocationHelper.requestLocation(activity, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
                if (activity.isFinishing() || GetMapLocationView.this.getMapInfoData == null) {
                    return;
                }
                AMapLocation fix = new AMapLocation("lbs");
                fix.setLatitude(location.getLatitude());
                fix.setLongitude(location.getLongitude());
                fix.setCity(location.getCity());
                fix.setAdCode(location.getCityCode());
                fix.setCityCode(location.getCityPhoneCode());
                GetMapLocationView.this.getMapInfoData.getMapInfo(fix);
            }
        });
        return this;
    }

    /**
     * Receives the customer's located position.
     */
    public interface GetMapInfoData {
        void getMapInfo(AMapLocation mapInfo);
    }
}
