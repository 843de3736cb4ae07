/*
 * Carries one custom chat-room message between the app and the RongCloud SDK, with sender,
 * content, product, gift and coupon fields under a single messageType code. In byte form it is a
 * JSON object: messageType sits at the top level and every other field sits inside a nested
 * summary object. encode writes that layout and the byte[] constructor reads it back. A second,
 * parcel form writes the same 22 values in a fixed order in writeToParcel and reads them back in
 * that order in the private Parcel constructor, reached through CREATOR.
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
 * The MessageTag value is the type name the SDK matches to pick this class for incoming bytes. The
 * flags mark the message as both stored and counted toward unread totals.
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "UC:RoomMessage")
public class CustomizeLiveMsg extends MessageContent {

    /**
     * Android rebuilds parceled instances through this creator. createFromParcel hands the parcel
     * to the private constructor, so the read order there must match writeToParcel.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<CustomizeLiveMsg> CREATOR = new Parcelable.Creator<CustomizeLiveMsg>()
    {

        @Override
        public CustomizeLiveMsg createFromParcel(Parcel source) {
            return new CustomizeLiveMsg(source);
        }

        @Override
        public CustomizeLiveMsg[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Parcelable contract
            // expects.
            return new CustomizeLiveMsg[size];
        }
    };

    /**
     * These are the values compared against messageType. They are plain ints, so a decoded message
     * may carry any number, including -1 from a non-numeric messageType.
     */
    public static final int TYPE_CUSTOMER = 0;
    public static final int TYPE_ENTER = 1;//加入直播间
    public static final int TYPE_GOODS_LIST = 2;
    public static final int TYPE_GOODS_RECOMMEMD = 3;//商品(推荐)
    public static final int TYPE_GOODS_CANCEL = 4;//取消商品(推荐)
    public static final int TYPE_VIRTUAL_AUDIENCE_IN = 5;
    public static final int TYPE_CUSTOMER_BUY = 6;
    public static final int TYPE_CUSTOMER_CART = 7;
    public static final int TYPE_CUSTOMER_SHARE = 8;
    public static final int TYPE_KICK_OUT = 9;//被踢出
    public static final int TYPE_QUIT = 10;//离开直播间
    public static final int TYPE_END = 11;//直播结束
    public static final int TYPE_SEND_GIFTS = 12;//发送礼物
    public static final int TYPE_SEND_COUPON = 13;//发送优惠券

    /**
     * Stays 0, the same value as TYPE_CUSTOMER, when the decoded JSON has no messageType key.
     */
    private int messageType;
    /**
     * Text fields stay null unless set or decoded. encode leaves null ones out of the JSON, so
     * after a round trip they are still null.
     */
    private String senderId;
    private String nick;
    private String avatar;
    private String level;
    /**
     * Int fields default to 0 and are always written to JSON and to parcels, so a round trip never
     * leaves them unset.
     */
    private int senderType;
    private int isOwnMember;
    private int number;
    private String bannedId;
    private String content;
    private String itemId;
    private String picUrl;
    private String storeId;
    private String giftId;
    private String giftUrl;
    /**
     * Kept as a string, unlike number and liveScore. Decoding accepts a JSON number here too,
     * because optString turns it into text, so 3 arrives as "3".
     */
    private String giftCount;
    private int liveScore;
    private int isGiftMessage;
    private String couponId;
    private String couponValue;
    private String couponSubTitle;
    private int couponType;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponSubTitle() {
        return couponSubTitle;
    }

    public void setCouponSubTitle(String couponSubTitle) {
        this.couponSubTitle = couponSubTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getIsGiftMessage() {
        return isGiftMessage;
    }

    public void setIsGiftMessage(int isGiftMessage) {
        this.isGiftMessage = isGiftMessage;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public int getLiveScore() {
        return liveScore;
    }

    public void setLiveScore(int liveScore) {
        this.liveScore = liveScore;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    /**
     * True only for exactly 1; 0, 2 or -1 all give false.
     */
    public boolean isOwnMember() {
        return isOwnMember == 1;
    }

    public int getIsOwnMember() {
        return isOwnMember;
    }

    public void setIsOwnMember(int isOwnMember) {
        this.isOwnMember = isOwnMember;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getBannedId() {
        return bannedId;
    }

    public void setBannedId(String bannedId) {
        this.bannedId = bannedId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Debug text of the fields; giftId, giftUrl, giftCount, liveScore and isGiftMessage are not
     * part of it.
     */
    @Override
    public String toString() {
        return "CustomizeLiveMsg{" +
                "messageType=" + messageType +
                ", senderId='" + senderId + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", level='" + level + '\'' +
                ", senderType=" + senderType +
                ", isOwnMember=" + isOwnMember +
                ", number=" + number +
                ", bannedId=" + bannedId +
                ", content='" + content + '\'' +
                ", itemId='" + itemId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", couponSubTitle='" + couponSubTitle + '\'' +
                ", couponType='" + couponType + '\'' +
                ", storeId='" + storeId + '\'' +
                '}';
    }

    /**
     * Empty message for the sending side: fill it through the setters, then call encode to get the
     * bytes.
     */
    public CustomizeLiveMsg() {

    }

    /**
     * Decodes the bytes produced by encode. Errors are printed and swallowed, so a malformed
     * payload still yields an object, with the fields read before the failure set and defaults for
     * the rest.
     */
    public CustomizeLiveMsg(byte[] data) {
        String jsonStr;
        try {
            // Every Java platform must support UTF-8, so the UnsupportedEncodingException branch
            // is not reached in practice. Invalid JSON throws JSONException at the next line and
            // leaves every field at its default.
            jsonStr = new String(data, "UTF-8");
            JSONObject object = new JSONObject(jsonStr);
            // Without the has check, an absent key would give -1 instead of 0. With it, -1 appears
            // only when the key holds a value that cannot be read as an int: "abc" gives -1, while
            // "5" gives 5.
            if (object.has("messageType")) {
                messageType = object.optInt("messageType", -1);
            }

            // All other fields live in the nested summary object, mirroring encode.
            if (object.has("summary")) {
                JSONObject jsonObject = object.optJSONObject("summary");
                // optJSONObject returns null when summary is not an object, for example a string,
                // and then every summary field keeps its default.
                if (jsonObject != null) {
                    // Each key is read only when present, so a missing key leaves the field null
                    // or 0 instead of replacing it with an optString or optInt fallback.
                    if (jsonObject.has("senderId")) {
                        senderId = jsonObject.optString("senderId");
                    }
                    if (jsonObject.has("nick")) {
                        nick = jsonObject.optString("nick");
                    }
                    if (jsonObject.has("avatar")) {
                        avatar = jsonObject.optString("avatar");
                    }
                    if (jsonObject.has("level")) {
                        level = jsonObject.optString("level");
                    }
                    if (jsonObject.has("senderType")) {
                        // optInt yields 0 when the value cannot be converted: senderType "x"
                        // becomes 0, while "2" or 2.7 become 2.
                        senderType = jsonObject.optInt("senderType");
                    }
                    if (jsonObject.has("isOwnMember")) {
                        isOwnMember = jsonObject.optInt("isOwnMember");
                    }
                    if (jsonObject.has("number")) {
                        number = jsonObject.optInt("number");
                    }
                    if (jsonObject.has("bannedId")) {
                        bannedId = jsonObject.optString("bannedId");
                    }
                    if (jsonObject.has("content")) {
                        content = jsonObject.optString("content");
                    }
                    if (jsonObject.has("itemId")) {
                        itemId = jsonObject.optString("itemId");
                    }
                    if (jsonObject.has("picUrl")) {
                        picUrl = jsonObject.optString("picUrl");
                    }
                    if (jsonObject.has("storeId")) {
                        storeId = jsonObject.optString("storeId");
                    }
                    if (jsonObject.has("giftId")) {
                        giftId = jsonObject.optString("giftId");
                    }
                    if (jsonObject.has("giftUrl")) {
                        giftUrl = jsonObject.optString("giftUrl");
                    }
                    if (jsonObject.has("giftCount")) {
                        giftCount = jsonObject.optString("giftCount");
                    }
                    if (jsonObject.has("liveScore")) {
                        liveScore = jsonObject.optInt("liveScore");
                    }
                    if (jsonObject.has("isGiftMessage")) {
                        isGiftMessage = jsonObject.optInt("isGiftMessage");
                    }
                    if (jsonObject.has("couponId")) {
                        couponId = jsonObject.optString("couponId");
                    }
                    if (jsonObject.has("couponValue")) {
                        couponValue = jsonObject.optString("couponValue");
                    }
                    if (jsonObject.has("couponSubTitle")) {
                        couponSubTitle = jsonObject.optString("couponSubTitle");
                    }
                    if (jsonObject.has("couponType")) {
                        couponType = jsonObject.optInt("couponType");
                    }
                }

            }
        } catch (UnsupportedEncodingException e1) {
            // Decoding stops at the first failure; the exception is only printed, never rethrown.
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout the byte[] constructor reads, {"summary":{all other
     * fields},"messageType":n}, and returns it as UTF-8 bytes.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonBody = new JSONObject();

        try {
            JSONObject jsonObject = new JSONObject();

            // JSONObject.put removes the key for a null value, so unset text fields are absent
            // from summary and decode back to null.
            jsonObject.put("senderId", senderId);
            jsonObject.put("nick", nick);
            jsonObject.put("avatar", avatar);
            jsonObject.put("level", level);
            jsonObject.put("senderType", senderType);
            jsonObject.put("isOwnMember", isOwnMember);
            jsonObject.put("number", number);
            jsonObject.put("bannedId", bannedId);
            jsonObject.put("content", content);
            jsonObject.put("itemId", itemId);
            jsonObject.put("picUrl", picUrl);
            jsonObject.put("storeId", storeId);
            jsonObject.put("giftId", giftId);
            jsonObject.put("giftUrl", giftUrl);
            jsonObject.put("giftCount", giftCount);
            jsonObject.put("liveScore", liveScore);
            jsonObject.put("isGiftMessage", isGiftMessage);
            jsonObject.put("couponId", couponId);
            jsonObject.put("couponValue", couponValue);
            jsonObject.put("couponSubTitle", couponSubTitle);
            jsonObject.put("couponType", couponType);

            // messageType goes beside summary, not inside it, which is where the decoder looks for
            // it.
            jsonBody.put("summary", jsonObject);
            jsonBody.put("messageType", messageType);
            return jsonBody.toString().getBytes("UTF-8");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when building the JSON or converting it to bytes throws, so in that case
        // encode returns null instead of bytes.
        return null;
    }

    /**
     * Reads the 22 values in exactly the order writeToParcel writes them, ints through
     * readIntFromParcel and strings through readFromParcel. A new field must go at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    private CustomizeLiveMsg(Parcel in) {
        setMessageType(ParcelUtils.readIntFromParcel(in));
        setSenderId(ParcelUtils.readFromParcel(in));
        setNick(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setLevel(ParcelUtils.readFromParcel(in));
        setSenderType(ParcelUtils.readIntFromParcel(in));
        setIsOwnMember(ParcelUtils.readIntFromParcel(in));
        setNumber(ParcelUtils.readIntFromParcel(in));
        setBannedId(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setItemId(ParcelUtils.readFromParcel(in));
        setPicUrl(ParcelUtils.readFromParcel(in));
        setStoreId(ParcelUtils.readFromParcel(in));
        setGiftId(ParcelUtils.readFromParcel(in));
        setGiftUrl(ParcelUtils.readFromParcel(in));
        setGiftCount(ParcelUtils.readFromParcel(in));
        setLiveScore(ParcelUtils.readIntFromParcel(in));
        setIsGiftMessage(ParcelUtils.readIntFromParcel(in));
        setCouponId(ParcelUtils.readFromParcel(in));
        setCouponValue(ParcelUtils.readFromParcel(in));
        setCouponSubTitle(ParcelUtils.readFromParcel(in));
        setCouponType(ParcelUtils.readIntFromParcel(in));
    }
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, messageType);//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, senderId);
        ParcelUtils.writeToParcel(dest, nick);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, senderType);
        ParcelUtils.writeToParcel(dest, isOwnMember);
        ParcelUtils.writeToParcel(dest, number);
        ParcelUtils.writeToParcel(dest, bannedId);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, itemId);
        ParcelUtils.writeToParcel(dest, picUrl);
        ParcelUtils.writeToParcel(dest, storeId);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, giftUrl);
        ParcelUtils.writeToParcel(dest, giftCount);
        ParcelUtils.writeToParcel(dest, liveScore);
        ParcelUtils.writeToParcel(dest, isGiftMessage);
        ParcelUtils.writeToParcel(dest, couponId);
        ParcelUtils.writeToParcel(dest, couponValue);
        ParcelUtils.writeToParcel(dest, couponSubTitle);
        ParcelUtils.writeToParcel(dest, couponType);
    }
}
