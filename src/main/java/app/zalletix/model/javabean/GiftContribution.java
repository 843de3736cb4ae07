/*
 * A read-only row with no setters and no constructor arguments, so its values come only from
 * deserialization; any key missing from the data leaves 0 or null.
 */
package app.zalletix.model.javabean;

/**
 * 直播礼物贡献榜的一行：名次、头像、昵称、积分和等级
 */
public class GiftContribution {

    private int sort;
    private String picUrl;
    private String nickName;
    private int score;
    private int level;

    public int getSort() {
        return sort;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }
}
