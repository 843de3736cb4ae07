package app.zalletix.model.event;

/**
 * Posted when a comment or a reply was deleted: the comment's position in the list and the
 * reply's position under it (-1 when the comment itself went).
 */
public class CommentRemovedEvent {

    private int commentPosition;
    private int replyPosition;

    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public int getReplyPosition() {
        return replyPosition;
    }

    public void setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
    }
}
