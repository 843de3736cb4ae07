package app.zalletix.model.event;

/**
 * Posted when the colour mode setting changed; the main page switches grey mode on or off.
 */
public class ColorModelChangedEvent {
}
