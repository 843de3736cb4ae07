/*
 * Wrapper around the discovery page's home data, which can be read or replaced through its getter
 * and setter; no default instance is created.
 */
package app.zalletix.model.javabean.shiyang;

/**
 * 食养发现页
 */
public class ShiYangFoundBean {

    private FoundHomeData homeDatas;

    public FoundHomeData getHomeDatas() {
        return homeDatas;
    }

    public void setHomeDatas(FoundHomeData homeDatas) {
        this.homeDatas = homeDatas;
    }
}
