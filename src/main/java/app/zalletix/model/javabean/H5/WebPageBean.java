package app.zalletix.model.javabean.H5;

public class WebPageBean {
}
