/*
 * Collects the settings for one chat into a single UdeskConfig through a chained Builder. The
 * Builder creates its UdeskConfig when it is constructed, and each setter writes one or more
 * public fields of it and returns the same Builder. build() hands out that very object, with no
 * checks and no copying. Code that reads the config uses its public fields directly. Any field
 * left unset keeps its Java default, except that the maps and lists start out empty.
 */
package com.sylarix.udesk.config;

import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.Product;

/**
 * How one chat looks and behaves: colours and icons (resource ids, 0 keeps the default), what the
 * customer may send, the customer's details, the goods to talk about, the extra buttons and the
 * click callbacks. Made with {@link Builder} and handed to UdeskSDKManager.entryChat.
 */
public class UdeskConfig {

    /**
     * These thirteen ids are stored exactly as passed; no setter checks that an id exists or has
     * the right resource type.
     */
    public int udeskTitlebarBgResId;
    public int udeskTitlebarTextLeftRightResId;
    public int udeskIMLeftTextColorResId;
    public int udeskIMRightTextColorResId;
    public int udeskIMAgentNickNameColorResId;
    public int udeskIMTimeTextColorResId;
    public int udeskIMTipTextColorResId;
    public int udeskbackArrowIconResId;
    public int udeskCommityBgResId;
    public int udeskCommityTitleColorResId;
    public int udeskCommitysubtitleColorResId;
    public int udeskCommityLinkColorResId;
    public int udeskProductLinkColorResId;

    /**
     * Every boolean in this block is false unless its setter is called, so each of these options
     * starts switched off.
     */
    public boolean isUserSDkPush;
    public boolean isOnlyUseRobot;
    /**
     * Null unless setUdeskQuenuMode is called; the string is stored unchecked.
     */
    public String udeskQuenuMode;
    public boolean isUseVoice;
    public boolean isUsephoto;
    public boolean isUsecamera;
    public boolean isUsefile;
    public boolean isUseMap;
    public boolean isDarkFont;
    public boolean isUseEmotion;
    public boolean isUseMore;
    public boolean isUseNavigationSurvy;
    public boolean isUseSmallVideo;
    public boolean isScaleImg;
    /**
     * Stored as given, with no range check, and it is 0 when setScaleMax is never called; its
     * setter does not depend on isScaleImg.
     */
    public int scaleMax;
    /**
     * Null unless set; setOrientation accepts any string, not only the two values its comment
     * names.
     */
    public String orientation;
    public boolean isUserForm;

    /**
     * Both maps start as new empty HashMaps, so a config built without user info still holds
     * non-null maps; their setters replace them with whatever reference is passed, including null.
     */
    public Map<String, String> defualtUserInfo = new HashMap<>();
    public Map<String, String> updateDefualtUserInfo = new HashMap<>();
    public String customerUrl;

    /**
     * These two are independent: commodity carries its own Product for the bar, while product is a
     * separate field with its own setter.
     */
    public UdeskCommodityItem commodity;
    public Product product;

    /**
     * Starts empty and is replaced, never appended to, by setExtreFunctions, which also sets the
     * click callback in the same call.
     */
    public List<FunctionMode> extreFunctions = new ArrayList<>();
    public IFunctionItemClickCallBack functionItemClickCallBack;
    public IUdeskProductSelectCallBack udeskProductSelectCallBack;
    /**
     * Set only through setNavigations, together with navigationModes and the callback; false by
     * default.
     */
    public boolean isUseNavigationRootView;
    public List<NavigationMode> navigationModes = new ArrayList<>();
    public INavigationItemClickCallBack navigationItemClickCallBack;
    public ITxtMessageWebonCliclk txtMessageClick;
    public IProductMessageWebonCliclk productMessageClick;
    public IUdeskStructMessageCallBack structMessageCallBack;

    /** The agent or group the chat goes to; forced means no other may take it. */
    public String agentId;
    /**
     * Paired with agentId by setAgentId, so the id and its forced flag are always written
     * together; the same holds for groupId and isGroupForced through setGroupId.
     */
    public boolean isAgentForced;
    public String groupId;
    public boolean isGroupForced;

    /**
     * Private, so outside code can get an instance only through Builder, which as a nested class
     * may call it.
     */
    private UdeskConfig() {
    }

    /**
     * Each Builder owns exactly one UdeskConfig, so one Builder should produce one config.
     */
    public static class Builder {

        /**
         * Final and created here, so every setter and every build() call on this Builder act on
         * this same instance.
         */
        private final UdeskConfig config = new UdeskConfig();

        public Builder setUdeskTitlebarBgResId(int resId) {
            config.udeskTitlebarBgResId = resId;
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int resId) {
            config.udeskTitlebarTextLeftRightResId = resId;
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int resId) {
            config.udeskIMLeftTextColorResId = resId;
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int resId) {
            config.udeskIMRightTextColorResId = resId;
            return this;
        }

        public Builder setUdeskIMAgentNickNameColorResId(int resId) {
            config.udeskIMAgentNickNameColorResId = resId;
            return this;
        }

        public Builder setUdeskIMTimeTextColorResId(int resId) {
            config.udeskIMTimeTextColorResId = resId;
            return this;
        }

        public Builder setUdeskIMTipTextColorResId(int resId) {
            config.udeskIMTipTextColorResId = resId;
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            config.udeskbackArrowIconResId = resId;
            return this;
        }

        public Builder setUdeskCommityBgResId(int resId) {
            config.udeskCommityBgResId = resId;
            return this;
        }

        public Builder setUdeskCommityTitleColorResId(int resId) {
            config.udeskCommityTitleColorResId = resId;
            return this;
        }

        public Builder setUdeskCommitysubtitleColorResId(int resId) {
            config.udeskCommitysubtitleColorResId = resId;
            return this;
        }

        public Builder setUdeskCommityLinkColorResId(int resId) {
            config.udeskCommityLinkColorResId = resId;
            return this;
        }

        public Builder setUdeskProductLinkColorResId(int resId) {
            config.udeskProductLinkColorResId = resId;
            return this;
        }

        /**
         * Like the other boolean setters, this overwrites the field, so a later call with false
         * turns the option back off.
         */
        public Builder setUserSDkPush(boolean isUserSDkPush) {
            config.isUserSDkPush = isUserSDkPush;
            return this;
        }

        public Builder setOnlyUseRobot(boolean isOnlyUseRobot) {
            config.isOnlyUseRobot = isOnlyUseRobot;
            return this;
        }

        public Builder setUdeskQuenuMode(String udeskQuenuMode) {
            config.udeskQuenuMode = udeskQuenuMode;
            return this;
        }

        public Builder setUseVoice(boolean isUseVoice) {
            config.isUseVoice = isUseVoice;
            return this;
        }

        public Builder setUsephoto(boolean isUsephoto) {
            config.isUsephoto = isUsephoto;
            return this;
        }

        public Builder setUsecamera(boolean isUsecamera) {
            config.isUsecamera = isUsecamera;
            return this;
        }

        public Builder setUsefile(boolean isUsefile) {
            config.isUsefile = isUsefile;
            return this;
        }

        public Builder setUseMap(boolean isUseMap) {
            config.isUseMap = isUseMap;
            return this;
        }

        public Builder setDarkFont(boolean isDarkFont) {
            config.isDarkFont = isDarkFont;
            return this;
        }

        public Builder setUseEmotion(boolean isUseEmotion) {
            config.isUseEmotion = isUseEmotion;
            return this;
        }

        public Builder setUseMore(boolean isUseMore) {
            config.isUseMore = isUseMore;
            return this;
        }

        public Builder setUseNavigationSurvy(boolean isUseNavigationSurvy) {
            config.isUseNavigationSurvy = isUseNavigationSurvy;
            return this;
        }

        public Builder setUseSmallVideo(boolean isUseSmallVideo) {
            config.isUseSmallVideo = isUseSmallVideo;
            return this;
        }

        public Builder setScaleImg(boolean isScaleImg) {
            config.isScaleImg = isScaleImg;
            return this;
        }

        public Builder setScaleMax(int scaleMax) {
            config.scaleMax = scaleMax;
            return this;
        }

        /** "landscape" or "portrait". */
        public Builder setOrientation(String orientation) {
            // No check is made here, so an unexpected string is stored as it is.
            config.orientation = orientation;
            return this;
        }

        public Builder setUserForm(boolean isUserForm) {
            config.isUserForm = isUserForm;
            return this;
        }

        public Builder setDefualtUserInfo(Map<String, String> defualtUserInfo) {
            // The caller's map is kept by reference, not copied, so changes the caller makes to it
            // after this call show up in the config.
            config.defualtUserInfo = defualtUserInfo;
            return this;
        }

        public Builder setUpdateDefualtUserInfo(Map<String, String> updateDefualtUserInfo) {
            config.updateDefualtUserInfo = updateDefualtUserInfo;
            return this;
        }

        public Builder setCustomerUrl(String customerUrl) {
            config.customerUrl = customerUrl;
            return this;
        }

        public Builder setCommodity(UdeskCommodityItem commodity) {
            config.commodity = commodity;
            return this;
        }

        public Builder setProduct(Product product) {
            config.product = product;
            return this;
        }

        /**
         * Both values are replaced together; passing a list with a null callback leaves buttons
         * whose taps have no callback stored here. For example, calling it twice keeps only the
         * second list and the second callback.
         */
        public Builder setExtreFunctions(List<FunctionMode> extreFunctions, IFunctionItemClickCallBack callBack) {
            config.extreFunctions = extreFunctions;
            config.functionItemClickCallBack = callBack;
            return this;
        }

        public Builder setUdeskProductSelectCallBack(IUdeskProductSelectCallBack callBack) {
            config.udeskProductSelectCallBack = callBack;
            return this;
        }

        /** isUse shows the navigation buttons above the input. */
        public Builder setNavigations(boolean isUse, List<NavigationMode> navigationModes, INavigationItemClickCallBack callBack) {
            // All three fields are overwritten on every call, so calling it again with isUse false
            // also replaces the list and the callback.
            config.isUseNavigationRootView = isUse;
            config.navigationModes = navigationModes;
            config.navigationItemClickCallBack = callBack;
            return this;
        }

        public Builder setTxtMessageClick(ITxtMessageWebonCliclk txtMessageClick) {
            config.txtMessageClick = txtMessageClick;
            return this;
        }

        public Builder setProductMessageClick(IProductMessageWebonCliclk productMessageClick) {
            config.productMessageClick = productMessageClick;
            return this;
        }

        public Builder setStructMessageCallBack(IUdeskStructMessageCallBack structMessageCallBack) {
            config.structMessageCallBack = structMessageCallBack;
            return this;
        }

        /**
         * Calling this again replaces both the id and the flag; passing null as the id still
         * stores the flag given.
         */
        public Builder setAgentId(String agentId, boolean isForced) {
            config.agentId = agentId;
            config.isAgentForced = isForced;
            return this;
        }

        public Builder setGroupId(String groupId, boolean isForced) {
            config.groupId = groupId;
            config.isGroupForced = isForced;
            return this;
        }

        /**
         * Returns the Builder's own instance rather than a copy, so setters called after build()
         * change a config that has already been handed out, and a second build() returns the same
         * object.
         */
        public UdeskConfig build() {
            return config;
        }
    }
}
