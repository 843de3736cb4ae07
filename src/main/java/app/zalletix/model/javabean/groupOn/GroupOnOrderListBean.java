package app.zalletix.model.javabean.groupOn;

public class GroupOnOrderListBean {
}
