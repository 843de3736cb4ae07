package app.zalletix.model.javabean.member;

public class RechargeDetailItemBean {
}
