package app.zalletix.model.event;

/**
 * Posted to close the account security screens.
 */
public class FinishPageEvent {
}
