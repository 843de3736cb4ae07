package app.zalletix.view.guiderTalking;

public interface GuiderTalkingContract {
}
