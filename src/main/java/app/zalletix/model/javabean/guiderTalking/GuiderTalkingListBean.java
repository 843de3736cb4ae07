/*
 * Guider home page data: profile, coupons, posts with a total, and album image addresses with
 * their own total, all read-only.
 */
package app.zalletix.model.javabean.guiderTalking;

import java.util.List;

/**
 * 导购主页：导购信息、可抢的券、动态列表和相册
 */
public class GuiderTalkingListBean {

    private String guiderNick;
    private String guiderLogo;
    private String guiderBack;
    /**
     * Elements are typed only as Object, so a reader must check or cast each coupon before using
     * it.
     */
    private List<Object> couponList;
    private List<GuiderTalkingDynamicItemBean> guiderDynamicList;
    /**
     * Text total for the post list; the album count is kept apart in guiderAlbumListTotal.
     */
    private String total;
    /**
     * 相册图片地址
     */
    private List<String> guiderAlbumList;
    private String guiderAlbumListTotal;

    public String getGuiderNick() {
        return guiderNick;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public List<Object> getCouponList() {
        return couponList;
    }

    public List<GuiderTalkingDynamicItemBean> getGuiderDynamicList() {
        return guiderDynamicList;
    }

    public String getTotal() {
        return total;
    }

    public List<String> getGuiderAlbumList() {
        return guiderAlbumList;
    }

    public String getGuiderAlbumListTotal() {
        return guiderAlbumListTotal;
    }
}
