package app.zalletix.model.event;

/**
 * Posted when the bottom tab settings from the server differ from the stored ones; the main page rebuilds its tabs.
 */
public class TabSettingChangedEvent {
}
