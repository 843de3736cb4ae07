/*
 * Wraps the customer-service chat SDK. init registers the account keys, binds new-message notices
 * to a system notification and sets the push register id, but only when a customer id exists. Each
 * public operation first checks availability: a merchant token flag in preferences, a user tag and
 * AppSession.userInfo must all be present, and a missing token also logs the SDK out. Chat entry
 * stores storeId and the goods data on this singleton, then builds a themed UdeskConfig with
 * callbacks that route link taps to native product pages or a web page. Those callbacks read the
 * stored state later, after the chat has opened.
 */
package app.zalletix.sdk.udesk;

import android.content.Context;
import android.net.Uri;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.utils.PrefsUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.MsgNotice;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

/**
 * 描述：Udesk管理工具
 * 功能：1，event_OnNewMsgNotice 消息接收回调，显示通知<br>
 * 2. 初始化 -> 获取未读消息 -> 注销<br>
 * 3. 聊天需要 userTag、门店Id 等信息<br>
 */

public final class UdeskHelper {
    private static final String TAG = "LdyUdeskHelper";
    private static final int DEFAULT_FLAG = 0;
    private static final int DEFAULT_CODE = 0;

    /**
     * Holder idiom: the JVM initialises INSTANCE when getInstance first touches this class, so the
     * helper is created once without explicit locking.
     */
    static class InstanceHolder {
        private static UdeskHelper INSTANCE = new UdeskHelper();
    }

    public static UdeskHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The application context is kept rather than the caller's context, so no Activity is held for
     * the lifetime of the singleton.
     */
    private Context appContext;

    private String domain;
    private String appId;
    private String apiKey;

    /**
     * userTag is captured in init only. A later sign-in or sign-out is not reflected until init
     * runs again.
     */
    private String userTag;
    /**
     * storeId, commodityItem and product are replaced on each chat entry. buildConfig and the
     * callbacks it installs read them afterwards, so the navigation callback sends whatever
     * product the latest entry built.
     */
    private String storeId;
    private UdeskCommodityItem commodityItem = null;
    private Product product = null;
    /**
     * Set only when init found a non-empty user tag, and cleared only by logout.
     */
    private boolean initialized = false;

    private UdeskHelper() {
    }

    public void init(Context context, String domain, String appId, String apiKey) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.apiKey = apiKey;
        if (domain.contains("http://")) {
            domain = domain.replace("http://", "");
        } else if (domain.contains("https://")) {
            domain = domain.replace("https://", "");
        }
        this.domain = domain;
        // An empty tag means there is no customer id. The SDK then stays uninitialised,
        // initialized stays false, and every later public call fails the availability check.
        userTag = UdeskConstants.getUserTag();
        if (!StringUtils2.isEmpty(userTag)) {
            UdeskSDKManager.getInstance().initApiKey(appContext, this.domain, this.apiKey, this.appId);
            // 按方法名 "OnNewMsgNotice" 绑定回调
            UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
            // The register id and the user tag come from the same customer id with different
            // prefixes.
            setRegisterId2(UdeskConstants.getRegisterId());
            initialized = true;
        }
    }

    //  用于接收统一消息盒子,处理通知显示(接收消息 -- 消息盒子)
    public void OnNewMsgNotice(MsgNotice msgNotice) {
        // The SDK reaches this method through the name bound in init, so renaming it or changing
        // its parameter breaks notification delivery.
        if (null == msgNotice) return;
        NotificationHelper.getInstance().showNotification(appContext.getApplicationContext(), msgNotice.getContent());
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Quiet variant for background queries; only chat entry shows toasts.
     */
    private boolean isAvailable() {
        return checkAvailable(false);
    }

    private boolean checkAvailable(boolean showToast) {
        boolean isAvailable = false;
        // The token flag is checked first. Without a token, the SDK is logged out even if a tag
        // exists, and the tag and userInfo are examined only when the token is present.
        if (!PrefsUtils.isUdeskToken()) {
            if (showToast)
                ToastUtils.show(App.getContext(), "\u5546\u5bb6\u672a\u5f00\u542f\u5ba2\u670d\u7cfb\u7edf");
            // Logout is attempted only if init had set up the SDK.
            if (initialized)
                UdeskSDKManager.getInstance().logoutUdesk(appContext);                              //  商家未开启客服时退出 udesk
        } else if (StringUtils2.isEmpty(userTag) || AppSession.userInfo == null) {
            if (showToast)
                ToastUtils.show(App.getContext(), "\u672a\u627e\u5230\u987e\u5ba2\u4fe1\u606f");
        } else {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Does nothing, without any toast, when the availability check fails.
     */
    public void clearMessages() {
        if (isAvailable())
            UdeskSDKManager.getInstance().deleteMsg(appContext, userTag);
    }

    public void logout() {
        if (isAvailable()) {
            UdeskSDKManager.getInstance().logoutUdesk(appContext);
            // The flag is cleared only on this path.
            initialized = false;
        }
    }

    public void startChat() {
        // General chat: with no goods there is no commodity or product card. Agent and group ids
        // come from preferences.
        startProductChatForAgent(null, null, null, PrefsUtils.getServiceAgentId(), PrefsUtils.getServiceGroupId());
    }

    public void startProductChat(ProDetailBean goods, String storeId, LdyUdeskProDetatl productDetial) {
        startProductChatForAgent(goods, storeId, productDetial, PrefsUtils.getServiceAgentId(), PrefsUtils.getServiceGroupId());
    }

    //productDetial 商品详情类型
    public void startProductChatForAgent(ProDetailBean goods, String storeId, LdyUdeskProDetatl productDetial, String agentId, String groupId) {
        //检查 udesk 是否可用
        if (!checkAvailable(true)) return;
        // Overwritten on every entry, and falls back to the signed-in user's store when the caller
        // passes none. The builders below need it set first.
        this.storeId = storeId;
        if (StringUtils2.isEmpty(this.storeId)) {
            this.storeId = AppSession.userInfo.getStoreId();
        }
        // buildCommodity and buildProduct share one condition (goods present and storeId
        // non-empty), so commodityItem is non-null whenever product is. That keeps the setProduct
        // call below from running on null.
        commodityItem = buildCommodity(goods, productDetial);
        product = buildProduct(goods, productDetial);
        if (null != product) {
            commodityItem.setProduct(product);
        }
        // Must come after the assignments above, because buildConfig reads commodityItem, product,
        // storeId and userTag.
        UdeskConfig.Builder builder = buildConfig();
        // An agent id takes priority over a group id. If both are empty, neither is set on the
        // builder.
        if (!StringUtils2.isEmpty(agentId)) {
            builder.setAgentId(agentId, true);
        } else if (!StringUtils2.isEmpty(groupId)) {
            builder.setGroupId(groupId, true);
        }

        // A userInfo customer id of 0 counts as incomplete data, so a toast is shown instead of
        // opening the chat.
        if (AppSession.userInfo.getCustomerId() != DEFAULT_CODE)
            UdeskSDKManager.getInstance().entryChat(appContext, builder.build(), userTag);
        else {
            // 用户信息不全时仅给出提示
            ToastUtils.show(appContext, "\u7528\u6237\u4fe1\u606f\u4e0d\u5168,\u65e0\u6cd5\u8054\u7cfb\u5728\u7ebf\u5ba2\u670d");
        }
    }

    //  获取未读消息
    public List<MessageInfo> getUnreadMessages() {
        // Returns a new empty list when unavailable, so this path never hands back null.
        final List<MessageInfo> unReadMessages = new ArrayList<>();
        if (!isAvailable())
            return unReadMessages;
        return UdeskSDKManager.getInstance().getUnReadMessages(appContext, userTag);
    }

    public int getUnreadCount() {
        // DEFAULT_FLAG is 0, so an unavailable SDK reads as zero unread messages.
        if (!isAvailable())
            return DEFAULT_FLAG;
        return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(appContext, userTag);
    }

    private void setRegisterId2(String customerToken) {
        UdeskSDKManager.getInstance().setRegisterId(appContext, customerToken);
    }


    /**
     * Creates a fresh builder on each chat entry from the current field values. The anonymous
     * callbacks capture this singleton, so product is read when a callback fires, not when the
     * config is built.
     */
    private UdeskConfig.Builder buildConfig() {

        return new UdeskConfig.Builder()
                .setUdeskTitlebarBgResId(UdeskConstants.TITLEBAR_BG_COLOR)                                                 //  TitlebarBg Color
                .setUdeskTitlebarTextLeftRightResId(UdeskConstants.TITLEBAR_TEXT_COLOR)                                            //  TitleTextColor
                .setUdeskIMLeftTextColorResId(UdeskConstants.IM_LEFT_TEXT_COLOR)                                                 //  on_Left  WordColor
                .setUdeskIMRightTextColorResId(UdeskConstants.IM_RIGHT_TEXT_COLOR)                                               //  on_Right   TextColor
                .setUdeskIMAgentNickNameColorResId(UdeskConstants.AGENT_NICK_NAME_COLOR)                                                   //  NickNameColor
                .setUdeskIMTimeTextColorResId(UdeskConstants.IM_TIME_TEXT_COLOR)                                                   //  TimeTextColor
                .setUdeskIMTipTextColorResId(UdeskConstants.IM_TIP_TEXT_COLOR)
                .setUdeskbackArrowIconResId(UdeskConstants.BACK_ARROW_ICON)                                                        //  backArrowIcon  Image
                .setUdeskCommityBgResId(UdeskConstants.COMMODITY_BG_COLOR)
                .setUdeskCommityTitleColorResId(UdeskConstants.COMMODITY_TITLE_COLOR)
                .setUdeskCommitysubtitleColorResId(UdeskConstants.COMMODITY_SUBTITLE_COLOR)
                .setUdeskCommityLinkColorResId(UdeskConstants.COMMODITY_LINK_COLOR)
                .setUdeskProductLinkColorResId(UdeskConstants.PRODUCT_LINK_COLOR)
                .setUserSDkPush(false)                                                                                             //  是否开启userSdk之间的消息推送
                .setOnlyUseRobot(false)                                                                                            //  false 转人工客服，true 仅机器人应答
                .setUdeskQuenuMode("mark")                                                                                         //  排队模式
                .setUseVoice(true)                                                                                                 //  是否可以发送语音
                .setUsephoto(true)                                                                                                 //  是否可以发送照片
                .setUsecamera(true)                                                                                                //  是否可以发送摄像头的图片
                .setUsefile(true)                                                                                                  //  是否可以发送文件
                .setUseMap(false)                                                                                                  //  是否可以发送地图
                .setDarkFont(true)                                                                                                 //  标题使用黑色字体
                .setUseEmotion(true)                                                                                               //  是否可以发送表情
                .setUseMore(true)                                                                                                  //  是否显示更多一栏
                .setUseNavigationSurvy(true)                                                                                       //  会话导航处是否显示满意度调查
                .setUseSmallVideo(false)                                                                                           //  是否开启小视频
                .setScaleImg(true)                                                                                                 //  是否要缩放图片
                .setScaleMax(1024)                                                                                                 //  图片缩放宽高最大值
                .setOrientation("portrait")                                                                                        //  横屏"landscape"竖屏"portrait"
                .setUserForm(true)
                .setDefualtUserInfo(buildDefaultUserInfo())
                .setUpdateDefualtUserInfo(buildUpdateUserInfo())                                                                   //  更新顾客数据

                .setCustomerUrl(buildCustomerLogoUrl())                                                                            //  顾客头像
                .setCommodity(commodityItem)
                .setProduct(product)
                //  底部工具栏 —商品 进入商品选择页面
                .setExtreFunctions(buildFunctionModes(), new IFunctionItemClickCallBack() {
                    // stype is the id of the only FunctionMode from buildFunctionModes (0), so
                    // tapping the goods item opens the goods-selection screen.
                    @Override
                    public void callBack(Context context, ChatActivityPresenter chatPresenter, int stype, String name) {
                        if (stype == DEFAULT_FLAG)
                            NavigationHelper.openIMGoodsSelect(context);
                    }
                })
                .setUdeskProductSelectCallBack(new IUdeskProductSelectCallBack() {
                    @Override
                    public void selectGoods(ArrayList<Product> products) {
                        // Selected products are handed on to whatever is bound to
                        // event_OnProductSelectMsg.
                        UdeskMessageManager.getInstance().event_OnProductSelectMsg.invoke(products);
                    }
                })
                .setNavigations(false, buildNavigationModes(), new INavigationItemClickCallBack() {
                    @Override
                    public void callBack(Context context, ChatActivityPresenter chatPresenter, NavigationMode itemMode) {
                        // Id 0 matches the only NavigationMode. The product sent is the one from
                        // the latest chat entry, which is null after a plain startChat.
                        if (itemMode.getId() == DEFAULT_FLAG)
                            chatPresenter.sendProductMessage(product);
                    }
                })
                .setTxtMessageClick(new ITxtMessageWebonCliclk() {
                    @Override
                    public void txtMsgOnclick(String url) {
                        openUrl(url);
                    }
                })
                .setProductMessageClick(new IProductMessageWebonCliclk() {
                    @Override
                    public void productMsgOnclick(String url) {
                        openUrl(url);
                    }
                })
                .setStructMessageCallBack(new IUdeskStructMessageCallBack() {                                           //  结构化消息的点击
                    @Override
                    public void structMsgCallBack(Context context, String url) {
                        // Taps on structured messages only show a toast; the url is not used.
                        ToastUtils.show(appContext, "\u7ed3\u6784\u5316\u6d88\u606f\u63a7\u4ef6\u70b9\u51fb\u4e8b\u4ef6\u56de\u8c03");
                    }
                });
    }

    private Map<String, String> buildDefaultUserInfo() {                             //  静态显示顾客数据
        final Map<String, String> defaultUserInfo = createEmptyParams();
        // Only the user tag is sent, under the key customer_token.
        defaultUserInfo.put("customer_token", userTag);
        return defaultUserInfo;
    }

    private String buildCustomerLogoUrl() {                                                  //  顾客 Logo
        // A logo that StringUtils2 treats as empty is sent as an empty string.
        return StringUtils2.isEmpty(AppSession.userInfo.getCustomerLogo()) ? "" : AppSession.userInfo.getCustomerLogo();
    }

    private UdeskCommodityItem buildCommodity(ProDetailBean commodityBean, LdyUdeskProDetatl detatl) {
        UdeskCommodityItem commodityItem = null;
        if (null != commodityBean && !StringUtils2.isEmpty(storeId)) {
            commodityItem = new UdeskCommodityItem();
            commodityItem.setTitle(commodityBean.getTitle());                                                          //  商品名
            // The card shows the member price, while buildProduct shows the regular price; a
            // member price of 9.9 renders as "¥ 9.9".
            commodityItem.setSubTitle("¥" + " " + commodityBean.getMemberPrice());
            commodityItem.setThumbHttpUrl(commodityBean.getPicUrl());                                                  //  商品缩略图片
            commodityItem.setCommodityUrl(buildProductUrl(commodityBean, detatl));                                     //  打开商品链接
        }
        return commodityItem;
    }

    private Product buildProduct(ProDetailBean incommodityBean, LdyUdeskProDetatl productDetial) {
        Product productItem = null;
        if (null != incommodityBean && !StringUtils2.isEmpty(storeId)) {
            productItem = new Product();
            productItem.setName(incommodityBean.getTitle());                                 //产品名称
            productItem.setImgUrl(incommodityBean.getPicUrl());                              //图片地址
            productItem.setUrl(buildProductUrl(incommodityBean, productDetial));             //根据商品详情类型设置链接
            List<Product.ParamsBean> paramsBeanList = new ArrayList<>();
            Product.ParamsBean paramsBean = new Product.ParamsBean();
            paramsBean.setText("¥" + " " + incommodityBean.getPrice());
            paramsBean.setColor("#FF5252");
            paramsBean.setFold(false);
            paramsBean.setBreakX(false);
            // The font size is half the pixel value of 12sp; at a density scale of 2.0, sp2px(12)
            // is 24, giving 12.
            paramsBean.setSize(SizeUtils.sp2px(12) / 2);
            paramsBeanList.add(paramsBean);
            productItem.setParams(paramsBeanList);

        }
        return productItem;
    }

    /**
     * Chooses the H5 page by detail type. Bargain items link by bargain id, and gift items add
     * isRecruit=1, which openUrl later uses to open the gift page. Any other type gets the normal
     * page: base B, item 7, type 1 and store 3 give
     * "B/businessItemDetail?businessItemId=7&itemType=1&storeId=3".
     */
    private String buildProductUrl(ProDetailBean commodityBean, LdyUdeskProDetatl detatl) {
        String url;
        switch (detatl) {
            case PRO_DETAIL_BARGIN:
                url = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s", AppSession.getH5BaseUrl(), commodityBean.getBargainId(), storeId);
                break;
            case PRO_DETAIL_GIFT:
                url = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s&isRecruit=1", AppSession.getH5BaseUrl(), commodityBean.getLocalItemId(), commodityBean.getItemType(), storeId);
                break;
            case PRO_DETAIL_NORMAL:
            default:
                url = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s", AppSession.getH5BaseUrl(), commodityBean.getLocalItemId(), commodityBean.getItemType(), storeId);
                break;
        }
        return url;
    }

    /**
     * Converts goods chosen in the selection screen into SDK products. Links omit itemType and use
     * the storeId stored by the latest chat entry, and prices show the member price. An empty
     * input list returns an empty list.
     */
    public ArrayList<Product> buildProducts(ArrayList<GoodsBean> goodsBeen) {
        ArrayList<Product> productList = new ArrayList<>();
        for (GoodsBean goodsBean : goodsBeen) {
            //将商品信息转换为 Product
            Product productItem = new Product();
            String url = String.format("%s/businessItemDetail?businessItemId=%s&storeId=%s", AppSession.getH5BaseUrl(), goodsBean.getLocalItemId(), storeId);
            productItem.setName(goodsBean.getTitle());                                 //产品名称
            productItem.setImgUrl(goodsBean.getPicUrl());                              //图片地址
            productItem.setUrl(url);
            List<Product.ParamsBean> paramsBeanList = new ArrayList<>();
            Product.ParamsBean paramsBean = new Product.ParamsBean();
            paramsBean.setText("¥" + " " + goodsBean.getMemberPrice());
            paramsBean.setColor("#FF5252");
            paramsBean.setFold(false);
            paramsBean.setBreakX(false);
            paramsBean.setSize(SizeUtils.sp2px(12) / 2);
            paramsBeanList.add(paramsBean);
            productItem.setParams(paramsBeanList);
            productList.add(productItem);
        }
        return productList;
    }

    //点击链接打开商品
    private void openUrl(String url) {
        // The local storeId shadows the field, so the store taken from the tapped link is used,
        // not the store of the current chat.
        String businessItemId = "";
        String storeId = "";
        String isRecruit = "0";
        // Uri.getQueryParameter throws for non-hierarchical URIs, which the catch absorbs, leaving
        // the defaults above. An absent parameter comes back as null.
        try {
            businessItemId = Uri.parse(url).getQueryParameter("businessItemId");
            storeId = Uri.parse(url).getQueryParameter("storeId");
            isRecruit = Uri.parse(url).getQueryParameter("isRecruit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Item-detail links that carry an item id open native pages. isRecruit of 1, as built for
        // gift items, opens the gift detail; any other value opens the normal detail with the
        // link's store. Every other URL goes to WebPageNavigator.
        if (url.contains("businessItemDetail") && !StringUtils2.isEmpty(businessItemId)) {
            if (NumberUtil.toInt(isRecruit) == 1)
                NavigationHelper.openGiftProDetail(appContext, businessItemId);
            else
                NavigationHelper.openProDetailWithEmptyType(appContext, businessItemId, storeId, null, "");
        } else {
            new WebPageNavigator(appContext).openWebPageByPair("", url);
        }
    }

    /**
     * Id 0 must stay equal to DEFAULT_FLAG, which the function-item callback compares against.
     */
    private List<FunctionMode> buildFunctionModes() {
        List<FunctionMode> modes = new ArrayList<>();
        modes.add(new FunctionMode("\u5546\u54c1", 0, R.drawable.ic_shangp));
        return modes;
    }

    /**
     * Id 0 must stay equal to DEFAULT_FLAG, which the navigation callback compares against.
     */
    private List<NavigationMode> buildNavigationModes() {
        final List<NavigationMode> modes = new ArrayList<>();
        modes.add(new NavigationMode("\u5546\u54c1", 0));
        return modes;
    }

    /**
     * Returns a new mutable map on each call, so callers fill it without sharing state.
     */
    private Map<String, String> createEmptyParams() {
        return new HashMap<>();
    }

    private Map<String, String> createEmptyExtras() {
        return new HashMap<>();
    }

    //  更新顾客的基本信息
    private Map<String, String> buildUpdateUserInfo() {
        // nick_name is left out entirely when the customer name is empty.
        final Map<String, String> updateUserInfo = createEmptyExtras();

        if (!StringUtils2.isEmpty(AppSession.userInfo.getCustomerName()))
            updateUserInfo.put("nick_name", AppSession.userInfo.getCustomerName());

        final SpanUtils spanUtils = new SpanUtils();
        // With storeId 12, guider 5 and a city, the result is the store label with 12, then " / "
        // with the guide label and 5, then " / " with the area label and the city. A guider id of
        // 0 or an empty city drops that part.
        spanUtils.append("\u670d\u52a1\u95e8\u5e97: " + storeId);
        if (AppSession.userInfo.getGuiderId() != DEFAULT_CODE)
            spanUtils.append(" / \u670d\u52a1\u5bfc\u8d2d: " + AppSession.userInfo.getGuiderId());
        if (!StringUtils2.isEmpty(AppSession.userInfo.getCurrentCity()))
            spanUtils.append(" / \u6240\u5728\u5730\u533a: " + AppSession.userInfo.getCurrentCity());
        // toString turns the built CharSequence into plain text for the map.
        updateUserInfo.put("description", spanUtils.create().toString());
        return updateUserInfo;
    }

    //自定义字段
    private Map<String, String> buildCustomFields() {
        // Sends the raw customer id under a fixed custom-field key, so -1 is sent when no customer
        // is signed in.
        Map<String, String> customFields = new HashMap<>();
        customFields.put("TextField_38153", String.valueOf(AppSession.getCustomerId()));
        return customFields;
    }

    private Map<String, String> createEmptyFields() {
        return new HashMap<>();
    }

}
