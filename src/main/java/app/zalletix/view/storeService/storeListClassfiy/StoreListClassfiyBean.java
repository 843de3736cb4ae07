package app.zalletix.view.storeService.storeListClassfiy;

public class StoreListClassfiyBean {
}
