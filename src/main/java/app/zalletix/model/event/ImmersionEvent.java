package app.zalletix.model.event;

/**
 * Posted to switch the status bar of the goods detail between dark and light text.
 */
public class ImmersionEvent {

    private boolean darkMode;

    public ImmersionEvent(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public boolean isDarkMode() {
        return darkMode;
    }
}
