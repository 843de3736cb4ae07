package com.sylarix.rongcloud.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯消息: an article card from the guider.
 * Encoded as a flat JSON object with one string per field; the parcel holds the same fields in
 * the same order.
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "UC:ArticleMessage")
public class CustomizeInfoMsg extends MessageContent {

    public static final Parcelable.Creator<CustomizeInfoMsg> CREATOR = new Parcelable.Creator<CustomizeInfoMsg>() {

        @Override
        public CustomizeInfoMsg createFromParcel(Parcel source) {
            return new CustomizeInfoMsg(source);
        }

        @Override
        public CustomizeInfoMsg[] newArray(int size) {
            return new CustomizeInfoMsg[size];
        }
    };

    private String title;
    private String articleId;
    private String picUrl;

    public CustomizeInfoMsg() {
    }

    /**
     * Decodes what encode() wrote. A missing key leaves the field null; bad bytes or JSON are
     * printed and leave the fields read so far.
     */
    public CustomizeInfoMsg(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, "UTF-8"));
            if (object.has("title")) title = object.optString("title");
            if (object.has("articleId")) articleId = object.optString("articleId");
            if (object.has("picUrl")) picUrl = object.optString("picUrl");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CustomizeInfoMsg(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        articleId = ParcelUtils.readFromParcel(in);
        picUrl = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // A null field is left out, so it decodes back to null.
            object.put("title", title);
            object.put("articleId", articleId);
            object.put("picUrl", picUrl);
            return object.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, articleId);
        ParcelUtils.writeToParcel(dest, picUrl);
    }

    public String getTitle() {
        return title;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
