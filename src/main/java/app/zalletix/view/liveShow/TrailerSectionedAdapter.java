package app.zalletix.view.liveShow;

/**
 * Adapter type of the trailer list. LiveShowTrailerActivity only declares a field of this type
 * and never creates one, so nothing is asked of it.
 */
public class TrailerSectionedAdapter {
}
