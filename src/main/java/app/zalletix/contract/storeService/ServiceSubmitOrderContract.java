package app.zalletix.contract.storeService;

public interface ServiceSubmitOrderContract {
}
