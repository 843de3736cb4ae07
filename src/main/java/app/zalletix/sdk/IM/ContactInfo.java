/*
 * Holds a chat contact's id, avatar path, nickname, guider alias and mobile number as strings.
 * Each one is set through its own setter, and none is read within this class.
 */
package app.zalletix.sdk.IM;

/**
 * A guider to chat with: id, avatar, names and mobile number.
 */
public class ContactInfo {

    private String id;
    private String avatarPath;
    private String nickName;
    private String guiderAlias;
    private String mMobile;

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    /**
     * The setter keeps the field's m prefix in its name: setmMobile.
     */
    public void setmMobile(String mMobile) {
        this.mMobile = mMobile;
    }
}
