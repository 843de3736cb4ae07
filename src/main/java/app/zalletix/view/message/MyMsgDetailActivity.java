/*
 * Shows a single customer message. onCreate reads the message id from the launching intent and
 * asks the support API for its detail, and the callback fills the screen from the returned JSON.
 * The top-level type picks which block is revealed (merchant reply to feedback, points change or
 * coupon). The nested messageType and linkType decide whether the go button appears and where it
 * leads. gotoLinkbyLinkType turns a link type and value into an explicit target on an intent, and
 * the click handler starts that intent only when a target was set.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.agent.WebPageUrls;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.shopcart.event.CartRefreshEvent;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 */
public class MyMsgDetailActivity extends LdyBaseActivity {

    /**
     * 咨询
     */
    private final String mConsultation = "1";
    /**
     * 商品详情
     */
    private final String mProDetail = "2";

    /**
     * 自定义页面
     */
    private final String mSelfDefine = "28";

    /**
     * Link type that reopens the main screen. Like the other constants it is a compile-time String
     * constant, which is what lets it act as a case label in gotoLinkbyLinkType.
     */
    private final String mCustomPage = "0";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.textDate)
    TextView textDate;
    @Bind(R.id.textSource)
    TextView textSource;
    @Bind(R.id.textContent)
    TextView textContent;
    @Bind(R.id.activity_my_msg_detail_feed_back_content_tv)
    TextView feedBackContentTv;

    @Bind(R.id.feed_back_time_tv)
    TextView feedBackTimeTv;

    @Bind(R.id.activity_my_msg_detail_feed_back_content_ll)
    LinearLayout feedBackContentLl;

    @Bind(R.id.tv_mymsgdetailcontent)
    TextView textMsgContent;
    @Bind(R.id.tv_check)
    TextView textCheck;

    @Bind(R.id.llyt_my_msg_detail_content)
    LinearLayout llytMyMsgDetailContent;
    @Bind(R.id.layout_login_info)
    LinearLayout layoutLoginInfo;
    @Bind(R.id.tv_togo)
    TextView tvTogo;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Taken from the launching intent's messageId extra. It is sent with the detail request and
     * forwarded as an extra on any link the go button opens.
     */
    private String messageId;
    /**
     * Top-level type of the loaded detail (1 feedback reply, 2 points, 3 coupon). The callback
     * writes it before the switch that reads it, and inside the callback a local String of the
     * same name hides it.
     */
    private int messageType;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_msg_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "消息详情");
        // The id has to be read before getMsgDetail, which sends it to the server.
        messageId = getIntent().getStringExtra("messageId");
        getMsgDetail();
    }


    public void getMsgDetail() {
        // The indicator shown here is dismissed both in onDataParsed and in onResult.
        showRequestLoading();
        // Prefixing with an empty string turns a null id into the text null rather than passing
        // null.
        EasySupportApi.getInstance().getCustomerMessageDetail("" + messageId, mStandardCallback);
    }

    ApiRequest mStandardCallback = new ApiRequest(this, true) {
        @Override
        public void onDataParsed(ApiResponse response) throws Exception {
            dismissRequestLoading();
            if (response.isSuccess()) {
                // This sits outside the try, so malformed result text escapes onDataParsed as a
                // JSONException instead of being caught below.
                JSONObject jsonObject = new JSONObject(response.getResult());
                try {
                    // optInt yields 0 when type is missing, which matches no case of the switch,
                    // so no block is revealed.
                    messageType = jsonObject.optInt("type");

                    JSONObject messageObj = jsonObject.optJSONObject("message");
                    // adviseWord supplies the body text for whichever block is shown. optString
                    // gives an empty string when it is absent.
                    String textContent = messageObj.optString("adviseWord");
                    // This local String hides the int field of the same name, which is why the
                    // switch below qualifies the field with MyMsgDetailActivity.this.
                    String messageType = messageObj.optString("messageType");
                    String linkType = messageObj.optString("linkType");
                    String linkValue = messageObj.optString("linkValue");
                    switch (MyMsgDetailActivity.this.messageType) {
                        case 1:
                            //商家反馈了您的反馈信息
                            feedBackContentLl.setVisibility(View.VISIBLE);
                            // An empty reply leaves the text view with its layout default instead
                            // of clearing it.
                            if (!StringUtils2.isEmpty(textContent)) {
                                feedBackContentTv.setText(textContent);
                            }
                            break;
                        case 2:
                            //积分商品，积分变更

                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            textMsgContent.setText(textContent);
                            textCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMsgDetailActivity.this, IntegralParadiseActivity.class);
                                    startActivity(intent, false);
                                }
                            });
                            break;

                        case 3:

                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            textMsgContent.setText(textContent);
                            // Read from the top-level object, not from message, and 0 when
                            // missing. It is final so the click listener can pass it on as the
                            // CouponType extra.
                            final int couponType = jsonObject.optInt("couponType");
                            textCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMsgDetailActivity.this, NewCouponActivity.class);
                                    intent.putExtra("CouponType",couponType);
                                    startActivity(intent,false);
                                }
                            });
                            break;
                    }
                    if (!StringUtils2.isEmpty(messageType)) {
                        switch (messageType) {
                            case "pushMsgItem":
                                //处理跳转逻辑
                                if (!StringUtils2.isEmpty(linkType) && !linkType.equals("0")) {
                                    tvTogo.setVisibility(View.VISIBLE);
                                    tvTogo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The intent starts without a component. If
                                            // gotoLinkbyLinkType returns early, the component
                                            // stays null and the check below launches nothing.
                                            Intent intent = new Intent();
                                            intent.putExtra("messageId", messageId);
                                            gotoLinkbyLinkType(intent, linkType, linkValue);
                                            if (intent.getComponent() != null) {
                                                startActivity(intent, false);
                                            }
                                        }
                                    });
                                }
                                break;
                            case "paidMember":
                                // 付费会员
                                if (!StringUtils2.isEmpty(linkType) && linkType.equals("20")) {
                                    tvTogo.setVisibility(View.VISIBLE);
                                    tvTogo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NavigationHelper.openH5StoreInfo(MyMsgDetailActivity.this);
                                        }
                                    });
                                }
                                break;
                        }
                    }
                    //标题
                    if (MyMsgDetailActivity.this.messageType == 1) {//商家反馈类型
                        textTitle.setText("商家回复了您的反馈");
                    } else {
                        textTitle.setText(messageObj.getString("title"));
                    }
                    // This runs after the type-based title, so a pushMsgItem with a non-empty
                    // title overrides even the fixed feedback title.
                    if (!StringUtils2.isEmpty(messageType) && messageType.equalsIgnoreCase("pushMsgItem") && !StringUtils2.isEmpty(messageObj.getString("title"))) {
                        textTitle.setText(messageObj.getString("title"));
                    }
                    //时间
                    String created = "";
                    // The T between date and time becomes a space and anything past 16 characters
                    // is cut. A 19-character value with seconds therefore keeps only the date,
                    // hours and minutes.
                    if (!messageObj.getString("created").equals("")) {
                        created = messageObj.getString("created").replace("T", " ");
                        if (created.length() > 16) {
                            created = created.substring(0, 16);
                        }
                    }
                    textDate.setText(created);
                    //来源
                    textSource.setText("");
                    // Qualified with the activity because the local textContent String declared
                    // above hides the TextView field.
                    MyMsgDetailActivity.this.textContent.setText(messageObj.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResult(int statusCode) {
            dismissRequestLoading();
        }
    };


    /**
     * 消息跳转
     *
     * @param intent
     * @param linkType
     * @param LinkValue
     */
    private void gotoLinkbyLinkType(Intent intent, String linkType, String LinkValue) {
        // Only sets the target class and extras on the caller's intent. Starting it is left to the
        // caller, which checks getComponent first.
        try {
            switch (linkType) {
                // Link type 0 posts a cart refresh event on the default bus before pointing the
                // intent at the main screen.
                case mCustomPage:
                    EventBus.getDefault().post(new CartRefreshEvent());
                    intent.setClass(MyMsgDetailActivity.this, MainActivity.class);
                    break;
                case mConsultation:
                    // Returns without a class when the value is empty or 0. Otherwise the value is
                    // the article id, combined with the session user's store id to build the web
                    // page bean.
                    if (StringUtils2.isEmpty("" + LinkValue) || "0".equals("" + LinkValue)) {
                        return;
                    } else {
                        String storeTagId = AppSession.userInfo.getStoreId();
                        WebPageBean mPage = WebPageUrls.articleDetailPage("" + LinkValue, storeTagId);
                        intent.setClass(MyMsgDetailActivity.this, U1CityWebViewActivity.class);
                        intent.putExtra("WEB_PAGE_BEAN", mPage);
                    }
                    break;
                case mProDetail:
                    //商品详情
                    intent.setClass(MyMsgDetailActivity.this, ProDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", LinkValue);
                    bundle.putString("ItemType", "1");
                    // Here the store id comes from saved preferences, whereas the consultation
                    // branch reads it from the session's user info.
                    bundle.putString("storeId", "" + PrefsUtils.getStoreId(this));
                    bundle.putString("StockType", null);
                    bundle.putBoolean("isFromIntegralExchange", false);
                    bundle.putString("couponId", "");
                    intent.putExtras(bundle);
                    break;
                case mSelfDefine:
                    intent.setClass(MyMsgDetailActivity.this, CustomPageActivity.class);
                    intent.putExtra("templateId", "" + LinkValue);
                    intent.putExtra("linkValues", "");
                    break;
                // Any other link type, and any exception thrown in the branches above, points the
                // intent back at this activity with the messageId extra the caller added.
                default:
                    intent.setClass(MyMsgDetailActivity.this, MyMsgDetailActivity.class);
            }
        } catch (Exception e) {
            intent.setClass(MyMsgDetailActivity.this, MyMsgDetailActivity.class);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes through the base class's finishing animation instead of the default
        // handling.
        finishAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page start recorded here for both analytics services pairs with the end in onPause
        // under the same page name.
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "消息详情");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "消息详情");
    }
}
