/*
 * Carries three pairs of string settings, each a page type with a template id, for the found, home
 * and platform layouts. Every field is a plain String that starts as null and changes only through
 * its setter. Nothing here validates or pairs the values, so a caller that sets a page type must
 * set the matching template id itself.
 */
package app.zalletix.model.javabean.custompage;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape, and renaming or adding fields changes it.
 */
public class CustomerLayoutTypeBean implements Serializable {
    private String foundPageType;
    private String foundTemplateId;
    private String homePageType;
    private String homeTemplateId;
    private String platformTemplateId;
    private String platformPageType;

    public String getFoundPageType() {
        return foundPageType;
    }

    public void setFoundPageType(String foundPageType) {
        this.foundPageType = foundPageType;
    }

    public String getFoundTemplateId() {
        return foundTemplateId;
    }

    public void setFoundTemplateId(String foundTemplateId) {
        this.foundTemplateId = foundTemplateId;
    }

    public String getHomePageType() {
        return homePageType;
    }

    public void setHomePageType(String homePageType) {
        this.homePageType = homePageType;
    }

    public String getHomeTemplateId() {
        return homeTemplateId;
    }

    public void setHomeTemplateId(String homeTemplateId) {
        this.homeTemplateId = homeTemplateId;
    }

    public String getPlatformTemplateId() {
        return platformTemplateId;
    }

    public void setPlatformTemplateId(String platformTemplateId) {
        this.platformTemplateId = platformTemplateId;
    }

    public String getPlatformPageType() {
        return platformPageType;
    }

    public void setPlatformPageType(String platformPageType) {
        this.platformPageType = platformPageType;
    }
}
