package app.zalletix.view.customer.addressmanage.mapviewsearch;

/**
 * Told the map's new centre (latitude first, as the camera position prints it) after a drag.
 */
public interface MapMoveLongAndLatCallback {

    void locationCallback(double latitude, double longitude);
}
