package app.zalletix.model.javabean.offlineActivities;

public class OffLineActivityBean {
}
