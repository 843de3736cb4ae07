package app.zalletix.model.javabean.guiderTalking;

public class GuiderTalkingDynamicItemBean {
}
