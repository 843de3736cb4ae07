package app.zalletix.model.javabean.custompage;

public class TabListBean {
}
