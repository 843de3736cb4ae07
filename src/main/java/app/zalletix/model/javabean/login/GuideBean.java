package app.zalletix.model.javabean.login;

public class GuideBean {
}
