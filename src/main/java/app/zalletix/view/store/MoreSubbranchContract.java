package app.zalletix.view.store;

public interface MoreSubbranchContract {
}
