/*
 * Holds two strings, fromPage and position, which are set and read back unchanged with no checks
 * or conversion.
 */
package app.zalletix.model.javabean.customer;

public class OffDailyBean {
    private String fromPage;
    private String position;

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
