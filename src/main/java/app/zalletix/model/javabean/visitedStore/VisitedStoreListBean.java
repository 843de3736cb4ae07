package app.zalletix.model.javabean.visitedStore;

public class VisitedStoreListBean {
}
