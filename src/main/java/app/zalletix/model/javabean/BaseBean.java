package app.zalletix.model.javabean;

public class BaseBean {
}
