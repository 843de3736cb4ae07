package app.zalletix.view.customer.addressmanage;

/**
 * The page that shows a map search list; it is handed to the search controller.
 */
public interface MapSearchListClickedCallback {
}
