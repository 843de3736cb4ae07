/*
 * A mutable entry filled through setters; logo is held as an int and the unread count as text, so
 * the count is shown as given and never parsed here.
 */
package app.zalletix.model.javabean;

/**
 * “我的”页面的一个功能入口：名称、图标、类型和未读数
 */
public class MeFunctionBean {

    private String name;
    private int logo;
    /**
     * type is an int code chosen by whoever builds the list; nothing here limits its range.
     */
    private int type;
    private String unreadnum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(String unreadnum) {
        this.unreadnum = unreadnum;
    }
}
