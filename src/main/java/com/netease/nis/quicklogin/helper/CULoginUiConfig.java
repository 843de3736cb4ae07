/*
 * Accumulates settings for the UiConfig-based login page and hands them to package-level callers
 * through getters. Part setters such as setLogo, setLoginButton or setProtocol build a new part
 * object from their arguments and store it in mUiConfig. The setViews* methods instead turn
 * parallel key and value arrays into a map and append one new ViewManager or TextViewManager per
 * call. Listeners are kept separately: one replaceable listener for the other-login entry and a
 * growing list of per-view listeners. The list getters return null instead of an empty list, so
 * callers see null when nothing of that kind was configured.
 */
package com.netease.nis.quicklogin.helper;

import com.sdk.base.api.OnCustomViewListener;
import com.sdk.mobile.manager.login.manager.TextViewManager;
import com.sdk.mobile.manager.login.manager.UiConfig;
import com.sdk.mobile.manager.login.manager.ViewManager;
import com.sdk.mobile.manager.login.views.AppName;
import com.sdk.mobile.manager.login.views.Brand;
import com.sdk.mobile.manager.login.views.Loading;
import com.sdk.mobile.manager.login.views.LocalMobile;
import com.sdk.mobile.manager.login.views.LoginButton;
import com.sdk.mobile.manager.login.views.Logo;
import com.sdk.mobile.manager.login.views.NavigationBar;
import com.sdk.mobile.manager.login.views.OtherLogin;
import com.sdk.mobile.manager.login.views.Protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CULoginUiConfig {
    /**
     * Grows by one manager per setViews* call and is never cleared, so repeated calls with the
     * same keys add further managers.
     */
    private List<ViewManager>                   mViewManagers                  = new ArrayList<>();
    private OnCustomViewListener                mOtherLoginViewListener;
    /**
     * One entry per setCustomViewListener call; duplicate view names are kept as separate entries.
     */
    private List<CustomViewListenerHolder>      mCustomViewListenerHolders     = new ArrayList<>();
    /**
     * Every part setter writes here; setUiConfig swaps the whole object, so part setters called
     * before it are lost and those called after it modify the supplied object.
     */
    private UiConfig                            mUiConfig                      = new UiConfig();


    public CULoginUiConfig setNavigationBar(int navigationbarcolor, int navtitlecolor, int navtitlesize, int navback, boolean barhidden, boolean reverback) {
        mUiConfig.setNavigationBar(new NavigationBar(navigationbarcolor,navtitlecolor,navtitlesize, navback, barhidden, reverback));
        return this;
    }

    /**
     * Same as the six-argument overload, plus the switchhidehidden and bold flags passed to the
     * NavigationBar constructor.
     */
    public CULoginUiConfig setNavigationBar(int navigationbarcolor, int navtitlecolor, int navtitlesize, int navback, boolean barhidden, boolean reverback,boolean switchhidehidden,boolean bold) {
        mUiConfig.setNavigationBar(new NavigationBar(navigationbarcolor, navtitlecolor, navtitlesize, navback, barhidden, reverback, switchhidehidden, bold));
        return this;
    }

    public CULoginUiConfig setLogo( int themelogo, int themelogoh, int themelogoy, boolean visibility,int themelogo_b) {
        mUiConfig.setLogo(new Logo( themelogo, themelogoh, themelogoy, visibility, themelogo_b));
        return this;
    }

    public CULoginUiConfig setAppName(boolean visibility, int color, int size) {
        mUiConfig.setAppName(new AppName(visibility, color, size));
        return this;
    }

    public CULoginUiConfig setAppName(boolean visibility, int color, int size, int offset, boolean bold){
        mUiConfig.setAppName(new AppName(visibility,color,size,offset,bold));
        return this;
    }

    //登录UI
    public CULoginUiConfig setBackground(int themebg) {
        // Unlike the other part setters, the background is passed as a plain int rather than
        // wrapped in a part object.
        mUiConfig.setBackground(themebg);
        return this;
    }
    public CULoginUiConfig  setLoginButton(int themebutton,int themebuttony,int themebuttonimagey) {
        mUiConfig.setLoginButton(new LoginButton(themebutton, themebuttony, themebuttonimagey));
        return this;
   }

    public CULoginUiConfig  setLoginButton(int themebutton,int themebuttony,int themebuttonimagey,String loginbuttontext) {
        mUiConfig.setLoginButton(new LoginButton(themebutton, themebuttony, themebuttonimagey,loginbuttontext));
        return this;
   }

    public CULoginUiConfig  setLoginButton(int themebutton,int themebuttony,int themebuttonimagey,String logintext,int themebutton_b,int texty) {
        mUiConfig.setLoginButton(new LoginButton(themebutton, themebuttony, themebuttonimagey,logintext, themebutton_b,texty));
        return this;
   }


   public CULoginUiConfig setMobileMaskNumber(int color, int size) {
        mUiConfig.setLocalMobile(new LocalMobile(color, size));
        return this;
   }

   public CULoginUiConfig setMobileMaskNumber( int color, int size,int offsetY) {
        mUiConfig.setLocalMobile(new LocalMobile(color, size, offsetY));
        return this;
   }

    public CULoginUiConfig setMobileMaskNumber( int color, int size,int offsetY,boolean middlevisibility) {
        mUiConfig.setLocalMobile(new LocalMobile(color, size, offsetY,middlevisibility));
        return this;
   }

    public CULoginUiConfig setBrand(int themebrand,int themebrandbottomy,boolean namevisibility){
        mUiConfig.setBrand(new Brand(themebrand,themebrandbottomy,namevisibility));
        return this;
    }

    public CULoginUiConfig setOtherLogin(String name, int color, boolean visibility,boolean bold) {
        mUiConfig.setOtherLogin(new OtherLogin(name,color,visibility,bold));
        return this;
    }

    public CULoginUiConfig setOtherLogin(String name, int color, boolean visibility,boolean bold,int size) {
        mUiConfig.setOtherLogin(new OtherLogin(name,color,visibility,bold,size));
        return this;
    }

    public CULoginUiConfig setShowLoading(boolean namevisibility){
       mUiConfig.setShowLoading(namevisibility);
       return this;
    }

    public CULoginUiConfig setLoadingTip(String name) {
        mUiConfig.setStarMessage(name);
        return this;
    }

    /**
     * Both setLoadingTip and every setLoading overload pass the name to setStarMessage, so the tip
     * text and the loading picture are set together here.
     */
    public CULoginUiConfig setLoading(String name,int picture, int width, int height,int added) {
       mUiConfig.setStarMessage(name);
       mUiConfig.setLoading(new Loading(picture,width,height,added));
       return this;
    }

    public CULoginUiConfig setLoading(String name,int picture, int width, int height,int added,boolean visibility) {
        mUiConfig.setStarMessage(name);
        mUiConfig.setLoading(new Loading(picture,width,height,added,visibility));
        return this;
    }

    public CULoginUiConfig setLoading(String name,int picture, int width, int height,int added,boolean visibility,int namepicture) {
        mUiConfig.setStarMessage(name);
        mUiConfig.setLoading(new Loading(picture,width,height,added,visibility,namepicture));
        return this;
    }

    /**
     * The two custom protocol texts are not constructor arguments; they are set on the Protocol
     * after construction, while the operator name, link and suffix go into the constructor.
     */
    public CULoginUiConfig setProtocol(int pageColor, int pageName, int platformY,
                                       String LName_prefix, String customProtocol1Text,
                                       String LName_Operator_name, String LName_Operator_link,
                                       String customProtocol2Text, String LName_Operator_suffix) {
        Protocol protocol = new Protocol(pageColor, pageName, platformY, LName_prefix, LName_Operator_name, LName_Operator_link, LName_Operator_suffix);
        protocol.setCustomProtocol1_text(customProtocol1Text);
        protocol.setCustomProtocol2_text(customProtocol2Text);
        // Both setProtocol overloads mark the protocol as checked; neither offers an unchecked
        // start.
        protocol.setIsCheck(true);
        mUiConfig.setProtocol(protocol);
        return this;
    }

    public CULoginUiConfig setProtocol(int pageColor, int pageName, int platformY,int checkboxstyle,
                                       String LName_prefix, String customProtocol1Text,
                                       String LName_Operator_name, String LName_Operator_link,
                                       String customProtocol2Text, String LName_Operator_suffix) {
        Protocol protocol = new Protocol(pageColor, pageName, platformY, LName_prefix, LName_Operator_name, LName_Operator_link, LName_Operator_suffix);
        protocol.setCustomProtocol1_text(customProtocol1Text);
        protocol.setCustomProtocol2_text(customProtocol2Text);
        protocol.setIsCheck(true);
        protocol.setCheckBoxStyle(checkboxstyle);
        mUiConfig.setProtocol(protocol);
        return this;
    }

    /**
     * Key i is paired with value i, e.g. keys {"a","b"} with {true,false} gives a→true, b→false; a
     * repeated key keeps the value at its last index, and empty arrays still append a manager with
     * an empty map.
     */
    public CULoginUiConfig setViewsVisibility(String[] argKeys, boolean[] argValues) {
        Map<String, Boolean> map = new HashMap<>();
        // Mismatched lengths throw before anything is stored, so a failed call leaves
        // mViewManagers unchanged; null arrays fail here with a NullPointerException.
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal visibilityValues's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        // A fresh manager per call means separate calls are never merged into one map.
        ViewManager viewManager = new ViewManager();
        viewManager.setViewsVisibility(map);
        mViewManagers.add(viewManager);
        return this;
    }

    public CULoginUiConfig setViewsBackgroundResource(String[] argKeys, int[] argValues) {
        Map<String, Integer> map = new HashMap<>();
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal resIds's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        ViewManager viewManager = new ViewManager();
        viewManager.setViewsBackgroundResource(map);
        mViewManagers.add(viewManager);
        return this;
    }

    public CULoginUiConfig setViewsOffsetY(String[] argKeys, int[] argValues) {
        Map<String, Integer> map = new HashMap<>();
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal offsetValues's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        ViewManager viewManager = new ViewManager();
        viewManager.setViewsOffsetY(map);
        mViewManagers.add(viewManager);
        return this;
    }

    public CULoginUiConfig setViewsBold(String[] argKeys, boolean[] argValues) {
        Map<String, Boolean> map = new HashMap<>();
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal boldValues's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        // Text properties (bold, text, colour, size) use TextViewManager but go into the same list
        // as the plain ViewManagers.
        TextViewManager textViewManager = new TextViewManager();
        textViewManager.setViewsBold(map);
        mViewManagers.add(textViewManager);
        return this;
    }

    public CULoginUiConfig setViewsText(String[] argKeys, String[] argValues) {
        Map<String, String> map = new HashMap<>();
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal texts's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        TextViewManager textViewManager = new TextViewManager();
        textViewManager.setViewsText(map);
        mViewManagers.add(textViewManager);
        return this;
    }

    public CULoginUiConfig setViewsTextColor(String[] argKeys, int[] argValues) {
        Map<String, Integer> map = new HashMap<>();
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal textColors's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        TextViewManager textViewManager = new TextViewManager();
        textViewManager.setViewsTextColor(map);
        mViewManagers.add(textViewManager);
        return this;
    }

    public CULoginUiConfig setViewsTextSize(String[] argKeys, int[] argValues) {
        Map<String, Integer> map = new HashMap<>();
        if (argKeys.length != argValues.length) {
            throw new RuntimeException("viewNames's length must be equal textSizes's length");
        }
        for (int i = 0; i < argKeys.length; i++) {
            map.put(argKeys[i], argValues[i]);
        }
        TextViewManager textViewManager = new TextViewManager();
        textViewManager.setViewsTextSize(map);
        mViewManagers.add(textViewManager);
        return this;
    }
    public CULoginUiConfig setShowProtocolBox(boolean value) {
        mUiConfig.setShowProtocolBox(value);
        return this;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public CULoginUiConfig setOtherLoginListener(OnCustomViewListener listener) {
        mOtherLoginViewListener = listener;
        return this;
    }

    public CULoginUiConfig setCustomViewListener(String viewName, OnCustomViewListener listener) {
        CustomViewListenerHolder listenerHolder = new CustomViewListenerHolder(viewName, listener);
        mCustomViewListenerHolders.add(listenerHolder);
        return this;
    }


    /**
     * Replaces the accumulated UiConfig outright; passing null makes getUiConfig return null.
     */
    public CULoginUiConfig setUiConfig(UiConfig uiConfig) {
        mUiConfig = uiConfig;
        return this;
    }

    UiConfig getUiConfig() {
        return mUiConfig;
    }

    /**
     * Returns the internal list itself, not a copy, or null when no setViews* method has been
     * called.
     */
    List<ViewManager> getViewManagers() {
        return mViewManagers.isEmpty() ? null : mViewManagers;
    }

    OnCustomViewListener getOtherLoginViewListener() {
        return mOtherLoginViewListener;
    }

    /**
     * Returns the internal list itself or null when no listener was registered.
     */
    List<CustomViewListenerHolder> getCustomViewListenerHolders() {
        return mCustomViewListenerHolders.isEmpty() ? null : mCustomViewListenerHolders;
    }

    /**
     * Inner (non-static) pairing of a view name with the listener registered for it.
     */
    class CustomViewListenerHolder {
        String                name;
        OnCustomViewListener listener;

        public CustomViewListenerHolder(String name, OnCustomViewListener listener) {
            this.name = name;
            this.listener = listener;
        }
    }
}
