package app.zalletix.utils;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;

/**
 * 判断一个坐标是否在同城配送范围（各区域的经纬度点围成的多边形）内
 */
public class GeoUtils {

    private GeoUtils() {
    }

    /**
     * mapView is the page's map; the test itself is done on the area's points.
     */
    public static boolean isWithinRange(MapView mapView, LatLng latLng, SpeedinessBean speedinessBean) {
        return isInDeliveryArea(latLng, speedinessBean.getCityDeliveryList());
    }

    public static boolean isWithinRange(MapView mapView, LatLng latLng, DeliveryTypeBean deliveryTypeBean) {
        return isInDeliveryArea(latLng, deliveryTypeBean.getCityDeliveryList());
    }

    /**
     * True when the point lies inside any of the areas. An area needs at least three points.
     */
    public static boolean isInDeliveryArea(LatLng latLng, List<CityDeliveryBean> areas) {
        if (latLng == null || areas == null) {
            return false;
        }
        for (CityDeliveryBean area : areas) {
            if (area != null && contains(area.getDeliveryAreaLocationList(), latLng.latitude, latLng.longitude)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ray casting: counts how often a ray from the point eastwards crosses the polygon's edges; an
     * odd count means inside.
     */
    private static boolean contains(List<CityDeliveryBean.DeliveryAreaLocation> points, double lat, double lng) {
        if (points == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        int n = points.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double latI = NumberUtil.toDouble(points.get(i).getLatitude());
            double lngI = NumberUtil.toDouble(points.get(i).getLongitude());
            double latJ = NumberUtil.toDouble(points.get(j).getLatitude());
            double lngJ = NumberUtil.toDouble(points.get(j).getLongitude());
            if ((latI > lat) != (latJ > lat)
                    && lng < (lngJ - lngI) * (lat - latI) / (latJ - latI) + lngI) {
                inside = !inside;
            }
        }
        return inside;
    }
}
