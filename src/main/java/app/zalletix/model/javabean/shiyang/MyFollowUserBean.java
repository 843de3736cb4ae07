/*
 * One followed contributor as read from a response: id, nickname, avatar, two counts held as
 * strings, and a follow flag.
 */
package app.zalletix.model.javabean.shiyang;

/**
 * 我关注的用户
 */
public class MyFollowUserBean {

    private String contributorId;
    private String contributorNickname;
    private String avatarUrl;
    private String publishContentTotail;
    private String fansTotail;
    /**
     * The only field with a setter, so callers can change the follow flag on the same object; its
     * format is not checked.
     */
    private String isCare;

    public String getContributorId() {
        return contributorId;
    }

    public String getContributorNickname() {
        return contributorNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPublishContentTotail() {
        return publishContentTotail;
    }

    public String getFansTotail() {
        return fansTotail;
    }

    public String getIsCare() {
        return isCare;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
    }
}
