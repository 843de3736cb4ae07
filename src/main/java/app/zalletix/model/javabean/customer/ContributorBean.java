/*
 * Holds the author shown with a piece of content: an id, a nickname and an avatar link, all
 * exposed read-only through getters with no setters.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 内容作者
 */
public class ContributorBean implements Serializable {

    private String contributorId;
    private String contributorNickname;
    private String avatarUrl;

    public String getContributorId() {
        return contributorId;
    }

    public String getContributorNickname() {
        return contributorNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
