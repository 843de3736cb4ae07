package app.zalletix.model.javabean.customer;

public class DailyMealsCommentEvent {
}
