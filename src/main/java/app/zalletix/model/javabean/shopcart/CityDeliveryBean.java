/*
 * Serializable delivery area given as an ordered list of points, each a latitude and longitude
 * string pair in the nested class.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 同城配送的一个区域：围成配送范围的经纬度点
 */
public class CityDeliveryBean implements Serializable {

    /**
     * Points keep the order in which they were received; the list has no default and may be null.
     */
    private List<DeliveryAreaLocation> deliveryAreaLocationList;

    public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
        return deliveryAreaLocationList;
    }

    /**
     * 配送范围的一个点
     */
    public static class DeliveryAreaLocation implements Serializable {

        /**
         * Coordinates stay strings, so callers must parse them before doing any geometry.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
