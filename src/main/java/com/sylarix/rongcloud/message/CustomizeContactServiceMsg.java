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
 * 联系客服消息: a card that opens the customer-service chat.
 * Encoded as a flat JSON object with one string per field; the parcel holds the same fields in
 * the same order.
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "UC:ContactServiceMessage")
public class CustomizeContactServiceMsg extends MessageContent {

    public static final Parcelable.Creator<CustomizeContactServiceMsg> CREATOR = new Parcelable.Creator<CustomizeContactServiceMsg>() {

        @Override
        public CustomizeContactServiceMsg createFromParcel(Parcel source) {
            return new CustomizeContactServiceMsg(source);
        }

        @Override
        public CustomizeContactServiceMsg[] newArray(int size) {
            return new CustomizeContactServiceMsg[size];
        }
    };

    private String title;

    public CustomizeContactServiceMsg() {
    }

    /**
     * Decodes what encode() wrote. A missing key leaves the field null; bad bytes or JSON are
     * printed and leave the fields read so far.
     */
    public CustomizeContactServiceMsg(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, "UTF-8"));
            if (object.has("title")) title = object.optString("title");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CustomizeContactServiceMsg(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // A null field is left out, so it decodes back to null.
            object.put("title", title);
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
    }

    public String getTitle() {
        return title;
    }
}
