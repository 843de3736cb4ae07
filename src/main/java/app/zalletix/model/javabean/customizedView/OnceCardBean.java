package app.zalletix.model.javabean.customizedView;

public class OnceCardBean {
}
