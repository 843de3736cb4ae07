/*
 * Serializable holder for a count, an introduction text, a picture URL string and a list of
 * SubbranchInfoBean records. Accessors store and return values as given, with no checks. total is
 * set separately from list, so nothing here keeps the two in step. Java serialization also needs
 * the list and its elements to be serializable.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;
import java.util.List;

public class AgentInfoBean implements Serializable {
    private int total;
    private String channelIntroduction;
    private String channelIntroductionAdPicUrl;
    private List<SubbranchInfoBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getChannelIntroduction() {
        return channelIntroduction;
    }

    public void setChannelIntroduction(String channelIntroduction) {
        this.channelIntroduction = channelIntroduction;
    }

    public String getChannelIntroductionAdPicUrl() {
        return channelIntroductionAdPicUrl;
    }

    public void setChannelIntroductionAdPicUrl(String channelIntroductionAdPicUrl) {
        this.channelIntroductionAdPicUrl = channelIntroductionAdPicUrl;
    }

    public List<SubbranchInfoBean> getList() {
        return list;
    }

    public void setList(List<SubbranchInfoBean> list) {
        this.list = list;
    }
}
