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
 * 付费会员邀请消息: an invitation to the guider's paid membership in a store.
 * Encoded as a flat JSON object with one string per field; the parcel holds the same fields in
 * the same order.
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "UC:BlackCardMessage")
public class CustomizePaidMemberInvitationMsg extends MessageContent {

    public static final Parcelable.Creator<CustomizePaidMemberInvitationMsg> CREATOR = new Parcelable.Creator<CustomizePaidMemberInvitationMsg>() {

        @Override
        public CustomizePaidMemberInvitationMsg createFromParcel(Parcel source) {
            return new CustomizePaidMemberInvitationMsg(source);
        }

        @Override
        public CustomizePaidMemberInvitationMsg[] newArray(int size) {
            return new CustomizePaidMemberInvitationMsg[size];
        }
    };

    private String title;
    private String guiderId;
    private String storeId;

    public CustomizePaidMemberInvitationMsg() {
    }

    /**
     * Decodes what encode() wrote. A missing key leaves the field null; bad bytes or JSON are
     * printed and leave the fields read so far.
     */
    public CustomizePaidMemberInvitationMsg(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, "UTF-8"));
            if (object.has("title")) title = object.optString("title");
            if (object.has("guiderId")) guiderId = object.optString("guiderId");
            if (object.has("storeId")) storeId = object.optString("storeId");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CustomizePaidMemberInvitationMsg(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        guiderId = ParcelUtils.readFromParcel(in);
        storeId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // A null field is left out, so it decodes back to null.
            object.put("title", title);
            object.put("guiderId", guiderId);
            object.put("storeId", storeId);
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
        ParcelUtils.writeToParcel(dest, guiderId);
        ParcelUtils.writeToParcel(dest, storeId);
    }

    public String getTitle() {
        return title;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public String getStoreId() {
        return storeId;
    }
}
