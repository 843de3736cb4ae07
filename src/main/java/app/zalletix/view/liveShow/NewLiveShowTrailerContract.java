package app.zalletix.view.liveShow;

public interface NewLiveShowTrailerContract {
}
