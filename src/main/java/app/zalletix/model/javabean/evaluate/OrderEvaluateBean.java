package app.zalletix.model.javabean.evaluate;

public class OrderEvaluateBean {
}
