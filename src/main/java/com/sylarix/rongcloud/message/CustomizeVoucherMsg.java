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
 * 代金券消息: a coupon handed out by the guider; the type is the coupon type as text ("1" 代金券,
 * "3" 优惠券).
 * Encoded as a flat JSON object with one string per field; the parcel holds the same fields in
 * the same order.
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "UC:CouponMessage")
public class CustomizeVoucherMsg extends MessageContent {

    public static final Parcelable.Creator<CustomizeVoucherMsg> CREATOR = new Parcelable.Creator<CustomizeVoucherMsg>() {

        @Override
        public CustomizeVoucherMsg createFromParcel(Parcel source) {
            return new CustomizeVoucherMsg(source);
        }

        @Override
        public CustomizeVoucherMsg[] newArray(int size) {
            return new CustomizeVoucherMsg[size];
        }
    };

    private String couponName;
    private String couponType;
    private String couponValue;
    private String recordId;
    private String useRangeTips;

    public CustomizeVoucherMsg() {
    }

    /**
     * Decodes what encode() wrote. A missing key leaves the field null; bad bytes or JSON are
     * printed and leave the fields read so far.
     */
    public CustomizeVoucherMsg(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, "UTF-8"));
            if (object.has("couponName")) couponName = object.optString("couponName");
            if (object.has("couponType")) couponType = object.optString("couponType");
            if (object.has("couponValue")) couponValue = object.optString("couponValue");
            if (object.has("recordId")) recordId = object.optString("recordId");
            if (object.has("useRangeTips")) useRangeTips = object.optString("useRangeTips");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CustomizeVoucherMsg(Parcel in) {
        couponName = ParcelUtils.readFromParcel(in);
        couponType = ParcelUtils.readFromParcel(in);
        couponValue = ParcelUtils.readFromParcel(in);
        recordId = ParcelUtils.readFromParcel(in);
        useRangeTips = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // A null field is left out, so it decodes back to null.
            object.put("couponName", couponName);
            object.put("couponType", couponType);
            object.put("couponValue", couponValue);
            object.put("recordId", recordId);
            object.put("useRangeTips", useRangeTips);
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
        ParcelUtils.writeToParcel(dest, couponName);
        ParcelUtils.writeToParcel(dest, couponType);
        ParcelUtils.writeToParcel(dest, couponValue);
        ParcelUtils.writeToParcel(dest, recordId);
        ParcelUtils.writeToParcel(dest, useRangeTips);
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }
}
