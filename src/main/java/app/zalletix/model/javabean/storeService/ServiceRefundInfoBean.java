package app.zalletix.model.javabean.storeService;

public class ServiceRefundInfoBean {
}
