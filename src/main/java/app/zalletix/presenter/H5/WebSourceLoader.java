/*
 * Receives page values from WebSourceJsHandler.showSource, with one method per source type, each
 * called on the UI thread.
 */
package app.zalletix.presenter.H5;

public interface WebSourceLoader {
    void loadTitle(String title);

    void loadShareContent(String shareContent);

    void loadSharePic(String sharePic);

    void loadLike(boolean isLike);

    void loadAppTitle(String title);

    void businessItemId(String businessItemId);

    void isNeedJSCallback(String needCallback);

    void loadShareTitle(String shareTitle);

}
