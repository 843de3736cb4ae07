// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk.AuthThemeConfig): the look of
// the carrier's login page. The Builder keeps every value under its setter's name; build() takes a
// copy.
package com.cmic.sso.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthThemeConfig {

    private final Map<String, List<Object>> values;

    private AuthThemeConfig(Map<String, List<Object>> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public static class Builder {

        private final Map<String, List<Object>> values = new HashMap<>();

        /**
         * A later call to the same setter replaces the earlier arguments under that name.
         */
        private Builder keep(String name, Object... args) {
            values.put(name, Arrays.asList(args));
            return this;
        }

        public Builder setNavColor(int navColor) {
            return keep("setNavColor", navColor);
        }

        public Builder setNavText(String navText) {
            return keep("setNavText", navText);
        }

        public Builder setNavTextColor(int navTextColor) {
            return keep("setNavTextColor", navTextColor);
        }

        public Builder setNavReturnImgPath(String imgPath) {
            return keep("setNavReturnImgPath", imgPath);
        }

        public Builder setAuthNavTransparent(boolean transparent) {
            return keep("setAuthNavTransparent", transparent);
        }

        public Builder setAuthBGImgPath(String imgPath) {
            return keep("setAuthBGImgPath", imgPath);
        }

        public Builder setLogoImgPath(String imgPath) {
            return keep("setLogoImgPath", imgPath);
        }

        public Builder setLogoWidthDip(int width) {
            return keep("setLogoWidthDip", width);
        }

        public Builder setLogoHeightDip(int height) {
            return keep("setLogoHeightDip", height);
        }

        public Builder setLogoHidden(boolean hidden) {
            return keep("setLogoHidden", hidden);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return keep("setLogoOffsetY", offsetY);
        }

        public Builder setLogoOffsetY_B(int offsetY) {
            return keep("setLogoOffsetY_B", offsetY);
        }

        public Builder setNumberColor(int color) {
            return keep("setNumberColor", color);
        }

        public Builder setNumberSize(int size) {
            return keep("setNumberSize", size);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return keep("setNumFieldOffsetY", offsetY);
        }

        public Builder setNumFieldOffsetY_B(int offsetY) {
            return keep("setNumFieldOffsetY_B", offsetY);
        }

        public Builder setSloganTextColor(int color) {
            return keep("setSloganTextColor", color);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return keep("setSloganOffsetY", offsetY);
        }

        public Builder setSloganOffsetY_B(int offsetY) {
            return keep("setSloganOffsetY_B", offsetY);
        }

        public Builder setLogBtn(int width, int height) {
            return keep("setLogBtn", width, height);
        }

        public Builder setLogBtnText(String text) {
            return keep("setLogBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return keep("setLogBtnTextColor", color);
        }

        public Builder setLogBtnImgPath(String imgPath) {
            return keep("setLogBtnImgPath", imgPath);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return keep("setLogBtnOffsetY", offsetY);
        }

        public Builder setLogBtnOffsetY_B(int offsetY) {
            return keep("setLogBtnOffsetY_B", offsetY);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return keep("setSwitchAccHidden", hidden);
        }

        public Builder setSwitchAccTextColor(int color) {
            return keep("setSwitchAccTextColor", color);
        }

        public Builder setSwitchOffsetY(int offsetY) {
            return keep("setSwitchOffsetY", offsetY);
        }

        public Builder setSwitchOffsetY_B(int offsetY) {
            return keep("setSwitchOffsetY_B", offsetY);
        }

        public Builder setPrivacyState(boolean checked) {
            return keep("setPrivacyState", checked);
        }

        public Builder setPrivacyText(int color, int size, int align, boolean bold) {
            return keep("setPrivacyText", color, size, align, bold);
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return keep("setPrivacyOffsetY", offsetY);
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            return keep("setPrivacyOffsetY_B", offsetY);
        }

        public Builder privacyAlignment(String prefix, String name1, String url1, String name2, String url2, String suffix) {
            return keep("privacyAlignment", prefix, name1, url1, name2, url2, suffix);
        }

        public Builder setClauseOne(String name, String url) {
            return keep("setClauseOne", name, url);
        }

        public Builder setClauseTwo(String name, String url) {
            return keep("setClauseTwo", name, url);
        }

        public Builder setClauseColor(int clauseColor, int baseColor) {
            return keep("setClauseColor", clauseColor, baseColor);
        }

        public Builder setCheckBoxImgPath(String checkedImgPath, String uncheckedImgPath, int width, int height) {
            return keep("setCheckBoxImgPath", checkedImgPath, uncheckedImgPath, width, height);
        }

        public Builder setCheckedImgPath(String imgPath) {
            return keep("setCheckedImgPath", imgPath);
        }

        public Builder setUncheckedImgPath(String imgPath) {
            return keep("setUncheckedImgPath", imgPath);
        }

        /**
         * In this stub the built config only holds the recorded arguments, with no getters and
         * nothing that reads them, so it styles no page.
         */
        public AuthThemeConfig build() {
            return new AuthThemeConfig(values);
        }
    }
}
