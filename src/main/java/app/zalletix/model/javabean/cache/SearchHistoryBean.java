package app.zalletix.model.javabean.cache;

public class SearchHistoryBean {
}
