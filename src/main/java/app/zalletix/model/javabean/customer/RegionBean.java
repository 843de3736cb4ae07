package app.zalletix.model.javabean.customer;

public class RegionBean {
}
