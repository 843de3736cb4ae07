package app.zalletix.contract.storeService;

public interface ServiceDetailContract {
}
