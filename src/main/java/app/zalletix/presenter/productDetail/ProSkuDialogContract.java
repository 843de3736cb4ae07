package app.zalletix.presenter.productDetail;

public interface ProSkuDialogContract {
}
