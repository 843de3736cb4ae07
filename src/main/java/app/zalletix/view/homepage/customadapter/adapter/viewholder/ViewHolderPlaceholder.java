/*
 * Declares an empty public class with no fields or methods.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

public class ViewHolderPlaceholder {
}
