package app.zalletix.view.homepage.newmain.multpage;

public interface MultHomePageContract {
}
