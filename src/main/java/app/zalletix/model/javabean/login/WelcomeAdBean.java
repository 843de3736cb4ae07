/*
 * Holds a welcome-screen advertisement and converts it into a framework BaseModel for navigation,
 * choosing between a direct URL and an id/value pair depending on linkId.
 */
package app.zalletix.model.javabean.login;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

public class WelcomeAdBean {

    private String linkValue;
    private String advertisementPicUrl;
    private String advertisementType;
    private String linkId;
    private String seconds;

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getAdvertisementType() {
        // NumberUtil.toInt is given -1 along with the raw text, and transfer2BaseModel uses this
        // same result as the model's type.
        return NumberUtil.toInt(-1,advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getSeconds() {
        return NumberUtil.toInt(seconds);
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public BaseModel transfer2BaseModel(){
        BaseModel baseModel = new BaseModel();
        if(!StringUtils2.isEmpty(linkId) && linkId.contains("http")){
            //若linkId是url,直接作为链接地址
            baseModel.setUrl(linkId);
        }else{
            baseModel.setLinkId(linkId);
            baseModel.setLinkValue(linkValue);
        }
        baseModel.setType(getAdvertisementType());
        return baseModel;
    }
}
