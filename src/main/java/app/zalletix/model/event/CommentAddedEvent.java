package app.zalletix.model.event;

/**
 * Posted after a comment was sent, so the comment input is emptied.
 */
public class CommentAddedEvent {
}
