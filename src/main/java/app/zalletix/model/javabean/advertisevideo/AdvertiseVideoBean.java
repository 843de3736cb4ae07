package app.zalletix.model.javabean.advertisevideo;

public class AdvertiseVideoBean {
}
