/*
 * Logs map clicks, long presses and camera moves from an AMap. After each camera move ends, it
 * pulls two numbers out of the camera position's text and passes them to a
 * MapMoveLongAndLatCallback. The constructor registers this object as all three listeners and
 * turns on the my-location button and layer, so the map object must already exist when this is
 * constructed. The callback fires only when the context is a MapViewSearchDisplayActivity and
 * setCallback has supplied one.
 */
package app.zalletix.view.found;

import android.content.Context;

import app.zalletix.view.customer.addressmanage.mapviewsearch.MapMoveLongAndLatCallback;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.module.common.LogUtil;

public class MapEventsView implements AMap.OnCameraChangeListener, AMap.OnMapLongClickListener, AMap.OnMapClickListener {

	private AMap map;
	private String tag = "GetMapEventsView";
	
	public LatLng latLng;
	
	private Context context;
	/**
	 * The constructor always overwrites this with its currentLocation argument, even when that
	 * argument is null.
	 */
	private String locationName = "厦门";
	
	public MapEventsView(Context context,AMap map,String currentLocation) {
		
		this.context = context;
		this.map = map;
		this.locationName = currentLocation;
		initMap();
	}

	private void initMap() {
		// Starting value for the public latLng field, which setLatLng replaces; nothing in this
		// class moves the map to it.
		latLng = new LatLng(24.487,118.186);
		map.setOnMapClickListener(this);
		map.setOnMapLongClickListener(this);
		map.setOnCameraChangeListener(this);
		
		// 设置系统地图上自带的定位按钮
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.setMyLocationEnabled(true);				
	}


	@Override
	public void onMapClick(LatLng latLng) {
		LogUtil.d(tag, "cameraPosition " + "点击事件="+latLng.toString());
	}

	@Override
	public void onMapLongClick(LatLng latLng) {
		LogUtil.d(tag, "cameraPosition " + "长按事件="+latLng.toString());
	}


	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		LogUtil.d(tag, "cameraPosition " + "移动事件="+cameraPosition.toString());
	}

	

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		LogUtil.d(tag, "cameraPosition " + "结束事件="+cameraPosition.toString());
		
		String startValue = "";
		String lastValue = "";
		double doubleValue = 0;
		double doubleValue1 = 0;
		
		// The text form is parsed by position: the first number lies between the first '(' and the
		// first ',', and the second between that comma and the first ')'. For "x(24.5,118.1)y",
		// start is 2, the comma is at 6 and ')' is at 12, giving "24.5" and "118.1". If a marker
		// is absent, its index stays 0.
		String text = cameraPosition.toString();
		if(text != null && text.length()>0) {
			int start = 0;
			int startValue1 = 0;
			int last = 0;

			if(text.contains("(")) {
				start = text.indexOf("(") + 1;
			}
			if(text.contains(",")) {
				startValue1 = text.indexOf(",");
			}
			if(text.contains(")")) {
				last = text.indexOf(")");
			}
			startValue = text.substring(start, startValue1);
			lastValue = text.substring(startValue1+1, last);
			doubleValue = Double.valueOf(startValue).doubleValue();
			doubleValue1 = Double.valueOf(lastValue).doubleValue();
			LogUtil.d(tag, "cameraPosition-----------------3---------------------->startValue="+startValue+";lastValue="+lastValue);
			if(this.context != null) {
				if(this.context instanceof MapViewSearchDisplayActivity) {
					if(mCallback != null) {
						mCallback.locationCallback(doubleValue,doubleValue1);				
					}
				}
			}
			
		}
		LogUtil.d(tag, "cameraPosition " +"value="+startValue+";startValue="+lastValue);
	}
	
	private MapMoveLongAndLatCallback mCallback;


	public void setLatLng(double lat,double lng) {
		latLng = new LatLng(lat, lng);
	}
	
	public void setCallback(MapMoveLongAndLatCallback callback) {
		mCallback = callback;
	}

}
