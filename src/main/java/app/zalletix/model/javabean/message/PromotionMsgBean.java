package app.zalletix.model.javabean.message;

public class PromotionMsgBean {
}
