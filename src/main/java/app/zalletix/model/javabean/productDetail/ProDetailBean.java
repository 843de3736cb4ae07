package app.zalletix.model.javabean.productDetail;

public class ProDetailBean {
}
