package app.zalletix.model.javabean.customer;

/**
 * Posted when the comments of a content changed: the content type ("1" daily meal, "2"
 * selected content), its id and the new comment count text.
 */
public class DailyMealsCommentEvent {

    private String type;
    private String contentId;
    private String commentCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
