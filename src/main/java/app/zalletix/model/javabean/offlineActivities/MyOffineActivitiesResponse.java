package app.zalletix.model.javabean.offlineActivities;

public class MyOffineActivitiesResponse {
}
