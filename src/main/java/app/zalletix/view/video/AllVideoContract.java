package app.zalletix.view.video;

public interface AllVideoContract {
}
