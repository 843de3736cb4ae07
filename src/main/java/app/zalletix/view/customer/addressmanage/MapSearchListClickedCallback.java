package app.zalletix.view.customer.addressmanage;

public interface MapSearchListClickedCallback {
}
