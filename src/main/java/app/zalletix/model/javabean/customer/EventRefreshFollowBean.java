/*
 * Pairs a contributor id with a follow state kept as a String, which the isCare getter returns as
 * text rather than as a boolean.
 */
package app.zalletix.model.javabean.customer;

public class EventRefreshFollowBean {
    private String isCare;
    private String contributorId;

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
    }

    public String isCare() {
        return isCare;
    }

    public void setCare(String care) {
        isCare = care;
    }
}
