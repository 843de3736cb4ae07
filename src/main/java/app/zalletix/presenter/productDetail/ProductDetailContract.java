package app.zalletix.presenter.productDetail;

public interface ProductDetailContract {
}
