package app.zalletix.model.javabean.homepage;

public class SwitchStoreListBean {
}
