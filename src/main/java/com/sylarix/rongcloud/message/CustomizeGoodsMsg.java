/*
 * Carries a goods card as RongCloud message content in two forms. encode and the byte[]
 * constructor map the seven string fields to and from a UTF-8 JSON object. writeToParcel and the
 * private Parcel constructor, reached through CREATOR, copy the same fields into and out of a
 * Parcel. The setters fill a card before it is sent.
 */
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
 * 商品消息: a goods card sent in a private chat; tapping it opens the product (or its bargain).
 * Encoded as a flat JSON object with one string per field; the parcel holds the same fields in
 * the same order.
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "UC:ItemMessage")
public class CustomizeGoodsMsg extends MessageContent {

    /**
     * Android rebuilds parceled instances through this field. It must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<CustomizeGoodsMsg> CREATOR = new Parcelable.Creator<CustomizeGoodsMsg>() {

        @Override
        public CustomizeGoodsMsg createFromParcel(Parcel source) {
            return new CustomizeGoodsMsg(source);
        }

        @Override
        public CustomizeGoodsMsg[] newArray(int size) {
            return new CustomizeGoodsMsg[size];
        }
    };

    private String title;
    private String itemId;
    private String picUrl;
    private String price;
    private String bargainId;
    private String guiderId;
    private String storeId;

    public CustomizeGoodsMsg() {
    }

    /**
     * Decodes what encode() wrote. A missing key leaves the field null; bad bytes or JSON are
     * printed and leave the fields read so far.
     */
    public CustomizeGoodsMsg(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, "UTF-8"));
            // Checking has() before optString keeps an absent key null, rather than taking
            // optString's empty-string default.
            if (object.has("title")) title = object.optString("title");
            if (object.has("itemId")) itemId = object.optString("itemId");
            if (object.has("picUrl")) picUrl = object.optString("picUrl");
            if (object.has("price")) price = object.optString("price");
            if (object.has("bargainId")) bargainId = object.optString("bargainId");
            if (object.has("guiderId")) guiderId = object.optString("guiderId");
            if (object.has("storeId")) storeId = object.optString("storeId");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel has no keys, so
     * reordering either side shifts every later field into the wrong member.
     */
    private CustomizeGoodsMsg(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        itemId = ParcelUtils.readFromParcel(in);
        picUrl = ParcelUtils.readFromParcel(in);
        price = ParcelUtils.readFromParcel(in);
        bargainId = ParcelUtils.readFromParcel(in);
        guiderId = ParcelUtils.readFromParcel(in);
        storeId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // A null field is left out, so it decodes back to null.
            object.put("title", title);
            // Each key must match the name the byte[] constructor looks up; renaming a key on one
            // side only makes the other side read null. For example, with only title set to
            // "Shoes", encode yields {"title":"Shoes"}, and decoding that gives back title "Shoes"
            // with the other six fields null.
            object.put("itemId", itemId);
            object.put("picUrl", picUrl);
            object.put("price", price);
            object.put("bargainId", bargainId);
            object.put("guiderId", guiderId);
            object.put("storeId", storeId);
            // UTF-8, to match the charset the byte[] constructor decodes with.
            return object.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed; the caller then gets null instead of
        // bytes.
        return null;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: title, itemId, picUrl, price, bargainId,
        // guiderId, storeId.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, itemId);
        ParcelUtils.writeToParcel(dest, picUrl);
        ParcelUtils.writeToParcel(dest, price);
        ParcelUtils.writeToParcel(dest, bargainId);
        ParcelUtils.writeToParcel(dest, guiderId);
        ParcelUtils.writeToParcel(dest, storeId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The price stays as the text that was set or decoded; nothing here parses or formats it.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    /**
     * guiderId and storeId have no getters in this class. Their values leave only through encode
     * and writeToParcel.
     */
    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
