package app.zalletix.presenter.found;

public interface TempFoundContract {
}
