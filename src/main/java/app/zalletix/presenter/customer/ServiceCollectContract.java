package app.zalletix.presenter.customer;

public interface ServiceCollectContract {
}
