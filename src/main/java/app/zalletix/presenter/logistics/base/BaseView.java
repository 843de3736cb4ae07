package app.zalletix.presenter.logistics.base;

/**
 * View side of the contract-style pages: the presenter is handed to the view.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
