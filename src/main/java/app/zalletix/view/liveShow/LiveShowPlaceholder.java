/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.zalletix.view.liveShow;

public class LiveShowPlaceholder {

}
