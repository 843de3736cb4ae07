package app.zalletix.model.javabean.productDetail;

public class ProPpathIdMapBean {
}
