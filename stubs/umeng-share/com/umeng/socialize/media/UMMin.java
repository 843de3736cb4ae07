// Stand-in for Umeng U-Share (com.umeng.socialize.media.UMMin): a WeChat mini-program card; the
// URL is the page shown where mini programs are not supported.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {

    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
