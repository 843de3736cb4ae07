package app.zalletix.model.event;

/**
 * Posted when a pop-up window is shown on the home page.
 */
public class WindowShowEvent {
}
