package app.zalletix.presenter.logistics.base;

public interface BaseView {
}
