package app.zalletix.presenter.productDetail;

public interface ProSkuContract {
}
