/*
 * Collects login-screen appearance settings for the AuthThemeConfig-based login page through
 * chained setters that each write into one shared AuthThemeConfig.Builder and return this. The
 * result is read back through package-private getters: getAuthThemeConfig hands out either a fully
 * built config supplied by the caller or a build of the builder's current state. Because a
 * supplied config wins, every builder-based setter is ignored once setAuthThemeConfig has been
 * given a non-null value, whatever order the calls came in. A custom view is kept separately as a
 * single holder that each setCustomView call replaces.
 */
package com.netease.nis.quicklogin.helper;

import android.view.View;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

public class CMLoginUiConfig {

    /**
     * Shared target of every setter below; only turned into an AuthThemeConfig when
     * getAuthThemeConfig runs.
     */
    private AuthThemeConfig.Builder mConfigBuilder = new AuthThemeConfig.Builder();
    /**
     * Caller-supplied config that, when non-null, replaces everything accumulated in
     * mConfigBuilder.
     */
    private AuthThemeConfig mAuthThemeConfig;
    /**
     * Stays null until setCustomView is called; only the most recent custom view is kept.
     */
    private CustomViewHolder2 mCustomViewHolder;

    /**
     * navHidden is passed to the transparency setting, so true makes the navigation bar
     * transparent rather than removing it.
     */
    public CMLoginUiConfig setNavigationBar(int navColor, String navText, int navTextColor, String imgPath, boolean navHidden) {
        mConfigBuilder.setNavColor(navColor);
        mConfigBuilder.setNavText(navText);
        mConfigBuilder.setNavTextColor(navTextColor);
        mConfigBuilder.setNavReturnImgPath(imgPath);
        mConfigBuilder.setAuthNavTransparent(navHidden);
        return this;
    }

    public CMLoginUiConfig setBackgroundImagePath(String bgImgPath) {
        mConfigBuilder.setAuthBGImgPath(bgImgPath);
        return this;
    }

    public CMLoginUiConfig setLogo(String imgPath, int width, int height, boolean hidden, int offsetY, int offsetY_B) {
        mConfigBuilder.setLogoImgPath(imgPath);
        mConfigBuilder.setLogoWidthDip(width);
        mConfigBuilder.setLogoHeightDip(height);
        mConfigBuilder.setLogoHidden(hidden);
        mConfigBuilder.setLogoOffsetY(offsetY);
        mConfigBuilder.setLogoOffsetY_B(offsetY_B);
        return this;
    }

    public CMLoginUiConfig setMobileMaskNumber(int color, int size,int offsetY, int offsetY_B) {
        mConfigBuilder.setNumberColor(color);
        mConfigBuilder.setNumberSize(size);
        mConfigBuilder.setNumFieldOffsetY(offsetY);
        mConfigBuilder.setNumFieldOffsetY_B(offsetY_B);
        return this;
    }

    public CMLoginUiConfig setSlogan(int color, int offsetY,int offsetY_B) {
        mConfigBuilder.setSloganTextColor(color);
        mConfigBuilder.setSloganOffsetY(offsetY);
        mConfigBuilder.setSloganOffsetY_B(offsetY_B);
        return this;
    }

    public CMLoginUiConfig setLoginButton(int width, int padding, String text, int textColor, String loginBtnBgImg, int offsetY,int offsetY_B) {
        mConfigBuilder.setLogBtn(width, padding);
        mConfigBuilder.setLogBtnText(text);
        mConfigBuilder.setLogBtnTextColor(textColor);
        mConfigBuilder.setLogBtnImgPath(loginBtnBgImg);
        mConfigBuilder.setLogBtnOffsetY(offsetY);
        mConfigBuilder.setLogBtnOffsetY_B(offsetY_B);
        return this;
    }

    public CMLoginUiConfig setSwitchAccount(int color, boolean visible, int offsetY, int offsetY_B) {
        mConfigBuilder.setSwitchAccTextColor(color);
        // The builder takes a hidden flag, so visible is inverted: visible true becomes
        // setSwitchAccHidden(false).
        mConfigBuilder.setSwitchAccHidden(!visible);
        mConfigBuilder.setSwitchOffsetY(offsetY);
        mConfigBuilder.setSwitchOffsetY_B(offsetY_B);
        return this;
    }

    /**
     * Builds the registration config immediately from the view, root view id and callback, and
     * pairs it with position, which is stored as the holder's name.
     */
    public CMLoginUiConfig setCustomView(View view, String position, int rootViewId, CustomInterface customInterface) {
        AuthRegisterViewConfig authRegisterViewConfig = new AuthRegisterViewConfig.Builder().setView(view).setRootViewId(rootViewId).setCustomInterface(customInterface).build();
        mCustomViewHolder = new CustomViewHolder2(authRegisterViewConfig, position);
        return this;
    }

    public CMLoginUiConfig setClause(int privacyColor, int privacyBaseColor, String checkedImgPath, String uncheckedImgPath, int privacyOffsetY, int privacyOffsetY_B) {
        mConfigBuilder.setClauseColor(privacyColor, privacyBaseColor);
        mConfigBuilder.setCheckedImgPath(checkedImgPath);
        mConfigBuilder.setUncheckedImgPath(uncheckedImgPath);
        mConfigBuilder.setPrivacyOffsetY(privacyOffsetY);
        mConfigBuilder.setPrivacyOffsetY_B(privacyOffsetY_B);
        return this;
    }

    /**
     * Sets the two clause names and links together with colours, checkbox images, offsets and the
     * initial checked state in one call; the other setClause overloads set no names or links.
     */
    @Deprecated
    public CMLoginUiConfig setClause(String privacyName_1, String privacyUrl_1, String privacyName_2, String privacyUrl_2, int privacyColor, int privacyBaseColor, String checkedImgPath, String uncheckedImgPath, int privacyOffsetY,int privacyOffsetY_B,boolean isSelected) {
        mConfigBuilder.setClauseOne(privacyName_1, privacyUrl_1);
        mConfigBuilder.setClauseTwo(privacyName_2, privacyUrl_2);
        mConfigBuilder.setClauseColor(privacyColor, privacyBaseColor);
        mConfigBuilder.setCheckedImgPath(checkedImgPath);
        mConfigBuilder.setUncheckedImgPath(uncheckedImgPath);
        mConfigBuilder.setPrivacyOffsetY(privacyOffsetY);
        mConfigBuilder.setPrivacyOffsetY_B(privacyOffsetY_B);
        mConfigBuilder.setPrivacyState(isSelected);
        return this;
    }

    /**
     * Styles the privacy text and sizes the checkbox images, and sets the same offsets and checked
     * state as the deprecated overload.
     */
    public CMLoginUiConfig setClause(int color,int size,int align,boolean bold,String checkedImagePath,String uncheckedImgPath,int imageWidth,int imgHeight,int offsetY,int offsetY_B , boolean isSelected){
        mConfigBuilder.setPrivacyText(color,size,align,bold);
        mConfigBuilder.setCheckBoxImgPath(checkedImagePath,uncheckedImgPath,imageWidth,imgHeight);
        mConfigBuilder.setPrivacyOffsetY(offsetY);
        mConfigBuilder.setPrivacyOffsetY_B(offsetY_B);
        mConfigBuilder.setPrivacyState(isSelected);
        return this;
    }

    /**
     * The two names and URLs are placed between prefix and suffix in one privacyAlignment call.
     */
    public CMLoginUiConfig setClauseText(String prefix,String name1,String url1,String name2,String url2,String suffix){
        mConfigBuilder.privacyAlignment(prefix,name1,url1,name2,url2,suffix);
        return this;
    }

    public CMLoginUiConfig setAuthThemeConfig(AuthThemeConfig config) {
        this.mAuthThemeConfig = config;
        return this;
    }

    /**
     * Without a supplied config, the builder is built on every call, so settings added after an
     * earlier call appear in the next result.
     */
    AuthThemeConfig getAuthThemeConfig() {
        return mAuthThemeConfig != null ? mAuthThemeConfig : mConfigBuilder.build();
    }

    CustomViewHolder2 getCustomViewHolder() {
        return mCustomViewHolder;
    }

    /**
     * Inner (non-static) holder, so each instance belongs to the enclosing CMLoginUiConfig; name
     * carries the position string from setCustomView.
     */
    class CustomViewHolder2 {
        AuthRegisterViewConfig config;
        String name;

        public CustomViewHolder2(AuthRegisterViewConfig config, String name) {
            this.config = config;
            this.name = name;
        }
    }
}
