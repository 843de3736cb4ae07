package app.zalletix.view.customer.addressmanage.mapviewsearch;

public interface MapMoveLongAndLatCallback {
}
