package app.zalletix.model.javabean.liveShow;

/**
 * Posted when a floating window is shown, so the live pages give way to it.
 */
public class WindowShowingEvent {
}
