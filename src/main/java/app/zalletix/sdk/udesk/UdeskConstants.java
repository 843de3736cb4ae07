/*
 * Holds the keys for agent, group and token values, the colour and drawable resource ids that
 * theme the chat screen, and two helpers that derive customer identifiers from AppSession's
 * customer id. UdeskHelper reads these when building its chat config and during init.
 */
package app.zalletix.sdk.udesk;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import app.zalletix.R;
import app.zalletix.core.AppSession;

public final class UdeskConstants {
    public static final String KEY_SERVICE_AGENT_ID = "serviceAgentId";
    public static final String KEY_SERVICE_GROUP_ID = "serviceGroupId";
    public static final String KEY_UDESK_TOKEN = "udeskToken";


    /**
     * Throwing here blocks even reflective construction, since the class only groups constants.
     */
    private UdeskConstants() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * TitlebarBg Color
     */
    @ColorRes
    public static final int TITLEBAR_BG_COLOR = R.color.u1city_frame_toolbar_bg_color;

    /**
     * TitleTextColor
     */
    @ColorRes
    public static final int TITLEBAR_TEXT_COLOR = R.color.u1city_frame_toolbar_text_color;

    /**
     * on_Left  WordColor
     */
    @ColorRes
    public static final int IM_LEFT_TEXT_COLOR = R.color.color_444444;

    /**
     * on_Right   TextColor
     */
    @ColorRes
    public static final int IM_RIGHT_TEXT_COLOR = R.color.white;

    /**
     * NickNameColor
     */
    @ColorRes
    public static final int AGENT_NICK_NAME_COLOR = R.color.color_444444;

    /**
     * TimeTextColor
     */
    @ColorRes
    public static final int IM_TIME_TEXT_COLOR = R.color.white;


    /**
     * This value and the COMMODITY_ and PRODUCT_ values below are passed to the matching tip,
     * commodity and product colour setters in UdeskHelper.buildConfig.
     */
    @ColorRes
    public static final int IM_TIP_TEXT_COLOR = R.color.main_color;


    /**
     * backArrowIcon  Image
     */
    @DrawableRes
    public static final int BACK_ARROW_ICON = R.drawable.ic_back;

    @ColorRes
    public static final int COMMODITY_BG_COLOR = R.color.white;


    @ColorRes
    public static final int COMMODITY_TITLE_COLOR = R.color.color_333333;


    @ColorRes
    public static final int COMMODITY_SUBTITLE_COLOR = R.color.color_333333;


    @ColorRes
    public static final int COMMODITY_LINK_COLOR = R.color.white;


    @ColorRes
    public static final int PRODUCT_LINK_COLOR = R.color.color_333333;

    /**
     * 用于生成userTag使用，无账号时返回空串
     *
     * @return String
     */
    public static String getUserTag() {
        // Customer id 42 gives "ldy_42", and -1 gives an empty string. UdeskHelper.init treats the
        // empty string as having no account and skips SDK setup.
        return AppSession.getCustomerId() == -1 ? "" : "ldy_" + AppSession.getCustomerId();
    }

    /**
     * 用于生成推送注册Id
     *
     * @return String
     */
    public static String getRegisterId() {
        // Has no -1 check. UdeskHelper.init calls it only after getUserTag returned a non-empty
        // tag, which means a real customer id is present.
        return "Ldy" + AppSession.getCustomerId();
    }
}
