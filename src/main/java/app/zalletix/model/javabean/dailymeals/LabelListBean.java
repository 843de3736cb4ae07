package app.zalletix.model.javabean.dailymeals;

public class LabelListBean {
}
