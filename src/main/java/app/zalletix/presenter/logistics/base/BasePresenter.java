package app.zalletix.presenter.logistics.base;

/**
 * Presenter side of the contract-style pages (view and model passed in, no framework base).
 */
public interface BasePresenter {

    /**
     * Called once the view is ready.
     */
    void start();
}
