package app.zalletix.model.javabean.found;

public class NewSubbranchInfoBean {
}
