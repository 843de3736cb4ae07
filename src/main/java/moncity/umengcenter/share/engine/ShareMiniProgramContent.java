package moncity.umengcenter.share.engine;

/**
 * A WeChat mini program to share: its original id (userName) and the page path to open.
 */
public class ShareMiniProgramContent {

    private String userName;
    private String path;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
