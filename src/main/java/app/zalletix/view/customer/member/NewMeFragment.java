/*
 * Shows the customer's member-center screen: it loads member info, rebuilds a grid of function
 * tiles, and fills the header, SVIP card, wallet, coupon, points and order badges from that info.
 * Data enters through getData, which asks MineInfoPresenter over the network or falls back to
 * MineInfoCache, and both paths end in loadMineInfo. Reloads come from visibility changes,
 * broadcasts, EventBus events and a sticky cart event. onViewCreatedMvp must run first because it
 * creates meFunctionList and the adapter that loadMineInfo fills. Clicks open other screens, a
 * share dialog, a phone-call dialog, or a picture taker whose cropped image is uploaded and then
 * written into the customer profile.
 */
package app.zalletix.view.customer.member;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.AppSession;
import app.zalletix.core.MineInfoCache;
import app.zalletix.model.event.AccountRefreshEvent;
import app.zalletix.model.event.CartRefreshEvent2;
import app.zalletix.model.javabean.MeFunctionBean;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.model.javabean.customer.MyInfoBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.sdk.IM.CustomerServiceHelper;
import app.zalletix.sdk.IM.ImMessageEvent;
import app.zalletix.sdk.udesk.UdeskHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.MemberCodeDialog;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.MeGetGiftDialog;
import app.zalletix.view.customer.MemberLevelUpDialog;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.collection.MyCollectionActivity;
import app.zalletix.view.customer.publish.MyPublishActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.refundOrder.RefundListActivity;
import app.zalletix.view.settings.SettingActivity;
import app.zalletix.view.storeService.MyServiceActivity;
import app.zalletix.view.storeService.myCard.MeFunctionAdapter;
import app.zalletix.view.widgets.SvipDialogHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.permission.builder.PermissionBuilder;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.storage.StorageConfig;
import com.sylarix.androidframe.common.storage.StorageUtils;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;
import com.sylarix.module.common.LogUtil;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.listener.IUnReadMsgCountListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMeFragment extends LdyBaseMvpFragment<MeFragmentContract.View, MineInfoPresenter> implements View.OnClickListener, MeFragmentContract.View {
    /**
     * Tag passed to LogUtil.d by the header touch handler and by replyImage.
     */
    protected static final String TAG = "NewMeFragment";
    /**
     * Used twice: as the preferences key that stores the last background name, and as the prefix
     * of that background's cache file name, so getBgFile and saveBgFile must build the name the
     * same way.
     */
    private static final String URL_PART = "person_center_bg_";
    /**
     * Type codes put into each MeFunctionBean when the grid is built. The item-click switch in
     * onViewCreatedMvp matches on them to pick a destination, and refreshMessageNum searches for
     * AFTERSALE to patch its badge. The values must stay distinct, or two tiles would open the
     * same screen.
     */
    public static final int MYSERVICE = 1;
    public static final int MYGROUP = 2;
    public static final int MYBARGAIN = 3;
    public static final int MYACTIVITY = 4;
    public static final int MYCOLLECT = 5;
    public static final int MYGRADE = 6;
    public static final int AFTERSALE = 7;
    public static final int FOLLOW = 8;
    public static final int PUBLISH = 9;

    /**
     * Backing list for the function grid. It is created in onViewCreatedMvp, cleared and refilled
     * on each successful loadMineInfo, and handed to mAdapter as the same instance, so edits to it
     * appear after notifyDataSetChanged or setNewData.
     */
    private List<MeFunctionBean> meFunctionList;

    @Bind(R.id.riv_black_card_user_image)
    ImageView userBlackCardImage;

    @Bind(R.id.tv_black_card_user_name)
    TextView userBlackCardName;
    @Bind(R.id.tv_black_card_call_up_num)
    TextView blackCardCallUpNum;
    @Bind(R.id.kai_tong_bg_tv)
    TextView kaiKaBgTv;
    @Bind(R.id.iv_black_card_unread)
    ImageView unBlackCardread;

    @Bind(R.id.tv_normal_member)
    TextView memberlevel;

    @Bind(R.id.tv_black_card_member)
    TextView memberVipBlackCard;

    @Bind(R.id.tv_share_num)
    TextView shareNum;
    @Bind(R.id.my_coupon_num_tv)
    TextView couponNum;
    @Bind(R.id.my_coupon_num2_tv)
    TextView couponNum2;
    @Bind(R.id.my_money_num_tv)
    TextView tvWallet;
    @Bind(R.id.my_card_num_tv)
    TextView tvMyCard;
    @Bind(R.id.my_integral_num_tv)
    TextView pointNum;
    @Bind(R.id.my_integral_num2_tv)
    TextView pointNum2;

    @Bind(R.id.tv_nocommend_num)
    TextView evaluateNum;

    @Bind(R.id.tv_refund_num)
    TextView refundNum;

    @Bind(R.id.tv_payment_num)
    TextView waitPaymentNum;

    @Bind(R.id.tv_waiting_send_num)
    TextView waitSendNum;

    @Bind(R.id.tv_delivery_num)
    TextView deliveryNum;

    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.tv_refund)
    TextView tvRefund;
    @Bind(R.id.tv_to_evaluate)
    TextView tvToEvaluate;
    @Bind(R.id.tv_delivery)
    TextView tvDelivery;
    @Bind(R.id.tv_waiting_send)
    TextView tvWaitingSend;
    @Bind(R.id.svipPrivilegeLabel)
    TextView svipPrivilegeLabelTv;

    @Bind(R.id.save_money_svip_tv)
    TextView saveMoneySvipTv;

    @Bind(R.id.img_we_chat_pre)
    ImageView mWeChatPre;

    @Bind(R.id.tv_wechat_upload)
    TextView mWeChatUpload;

    @Bind(R.id.ll_csphone)
    LinearLayout llCsphone;

    @Bind(R.id.tv_csphone_num)
    TextView tvCsphoneNum;

    @Bind(R.id.notch_block) View mNotchBlock;

    /**
     * Last non-null member info received from either the cache or the network. Later clicks, the
     * gift dialog's dismiss listener and the picture callbacks all read it, so they see whichever
     * load arrived most recently.
     */
    private NewCustomerMineInfoBean newCustomerMineInfo;

    @Bind(R.id.get_gift_xuan_fu_iv)
    ImageView getGitXuanFuIv;

    /**
     * Call dialog that showPhoneCallDialog builds once and reuses; getPermission dismisses it
     * after the call attempt or after a refused permission.
     */
    private MaterialDialog mCallPhoneDialog;
    private PictureTaker mPictureTaker;
    /**
     * URL of the uploaded QR image, read from the upload response and sent with the profile
     * update; it is reset to empty when the picture taker returns no bitmap.
     */
    private String mPhotoUrl = "";
    /**
     * Host activity, held from onAttach until onDetach; onActivityResult uses it to rebuild
     * mPictureTaker when that field is null.
     */
    private Activity activity;

    private PictureTakeDialog mPictureTakeDialog;

    /**
     * Gift dialog, created on first need by loadMineInfo or by the floating icon click and reused
     * after that, so it keeps the tips text it was first built with.
     */
    private MeGetGiftDialog getGiftDialog;

    /**
     * Position of the first digit in the coupon tips text. loadMineInfo writes it just before
     * using it as the start of the colour span.
     */
    private int index = 0;
    /**
     * Formats the wallet balance with exactly two decimals, so 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Resting size of the header image in pixels: screen width by 206dp, set in onViewCreatedMvp.
     * The stretch gesture grows from this size and replyImage animates back to it.
     */
    private float imgWidth;
    private float imgHeight;
    /**
     * Y of the touch where the current stretch began. The pull distance is measured from here
     * rather than from each move event.
     */
    private float mFirstPosition = 0;
    /**
     * True while a pull-to-stretch is in progress. It keeps mFirstPosition fixed for the rest of
     * the gesture and is cleared on ACTION_UP.
     */
    private Boolean mScaling = false;
    /**
     * Height-to-width factor applied to the pull distance, so the header grows taller in
     * proportion to the width it gains.
     */
    private float ratio;
    /**
     * Copy of the value from setUserVisibleHint; loadMineInfo shows the coupon guide only when it
     * is true.
     */
    private boolean isVisibleToUser = false;

    @Bind(R.id.funtion_recyclerview)
    RecyclerView funtionRecy;
    private MeFunctionAdapter mAdapter;

    @Bind(R.id.iv_anim_black_card_scroll) ImageView iv_anim_black_card_scroll;
    @Bind(R.id.sv_anim_scroll) NestedScrollView sv_anim_scroll;

    /**
     * Hint shown in the share dialog and rebuilt by every loadMineInfo. It is empty when point
     * rewards for invites are off, and then the dialog gets no tips.
     */
    String shareFriendsTips;


    @Override
    public void setImmersion() {
        getImmersion().transparentStatusBar();
    }

    /**
     * Keeps the activity reference that onDetach clears again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Starts page timing in StatService with the same page name that onPause ends, so the two
     * calls refer to one page.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "会员中心");
    }

    /**
     * Besides ending the page timing, marks the shared MemberCodeDialog as paused when the
     * fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "会员中心");
        MemberCodeDialog.getInstance().setPaused(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Creates the picture taker for the QR upload, saving under "/LDY" with cropping on. A cropped
     * bitmap goes to postImage. A null bitmap restores the QR image held in the bean and clears
     * mPhotoUrl.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPictureTaker = new PictureTaker(getActivity(), "/LDY");
        mPictureTaker.setCropEnabled(true);
        mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {

            @Override
            public void onPictureTaked(Bitmap bitmap) {
                if (bitmap == null) {
                    if (!StringUtils2.isEmpty(newCustomerMineInfo.getWechatQrcodeUrl())) {
                        ImageLoader.getInstance().displayImage(newCustomerMineInfo.getWechatQrcodeUrl(), mWeChatPre);
                    }
                    mPhotoUrl = "";
                } else {
                    postImage(bitmap);
                }
            }
        });
    }

    /**
     * Undoes view setup: the EventBus registration from onViewCreatedMvp and the ButterKnife
     * binding from onCreateView, and resets SvipDialogHelper's displayed flag. ButterKnife.unbind
     * sets the bound view fields back to null, which is why late callbacks null-check them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SvipDialogHelper.getInstance().setDisplayed(false);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    /**
     * Gives each order-status label a 24dp top icon. setCompoundDrawables draws only with explicit
     * bounds, unlike the WithIntrinsicBounds variant, so each drawable gets setBounds first.
     */
    public void initMyOrderView() {
        Drawable icon1 = getResources().getDrawable(R.drawable.ic_payment_new);
        icon1.setBounds(0, 0, ScreenUtils.dp2px(mContext, 24), ScreenUtils.dp2px(mContext, 24));
        tvPayment.setCompoundDrawables(null, icon1, null, null);

        Drawable icon2 = getResources().getDrawable(R.drawable.ic_waiting_new);
        icon2.setBounds(0, 0, ScreenUtils.dp2px(mContext, 24), ScreenUtils.dp2px(mContext, 24));
        tvWaitingSend.setCompoundDrawables(null, icon2, null, null);

        Drawable icon3 = getResources().getDrawable(R.drawable.ic_delivery_new);
        icon3.setBounds(0, 0, ScreenUtils.dp2px(mContext, 24), ScreenUtils.dp2px(mContext, 24));
        tvDelivery.setCompoundDrawables(null, icon3, null, null);

        Drawable icon4 = getResources().getDrawable(R.drawable.ic_to_evaluate_new);
        icon4.setBounds(0, 0, ScreenUtils.dp2px(mContext, 24), ScreenUtils.dp2px(mContext, 24));
        tvToEvaluate.setCompoundDrawables(null, icon4, null, null);

        Drawable icon5 = getResources().getDrawable(R.drawable.ic_refund_new);
        icon5.setBounds(0, 0, ScreenUtils.dp2px(mContext, 24), ScreenUtils.dp2px(mContext, 24));
        tvRefund.setCompoundDrawables(null, icon5, null, null);
    }

    /**
     * Adds the follow tile. loadMineInfo calls this and then initMyPublish only when the main tab
     * type is "3", so these two tiles come after the five fixed ones.
     */
    private void initMyFollow() {
        MeFunctionBean myServicebean = new MeFunctionBean();
        myServicebean.setName("我的关注");
        myServicebean.setType(FOLLOW);
        myServicebean.setLogo(R.drawable.ic_new_follow);
        meFunctionList.add(myServicebean);
    }

    private void initMyPublish() {
        MeFunctionBean bean = new MeFunctionBean();
        bean.setName("我的发布");
        bean.setType(PUBLISH);
        bean.setLogo(R.drawable.ic_new_publish);
        meFunctionList.add(bean);
    }

    /**
     * Adds the after-sale tile only when CustomerServiceHelper reports it enabled, and seeds its
     * badge with UdeskHelper's unread count as a string, so 3 becomes "3".
     */
    private void initUnifiedCustomerCenter() {
        if (CustomerServiceHelper.isEnabled()) {
            int size = UdeskHelper.getInstance().getUnreadCount();
            MeFunctionBean zhiChiBean = new MeFunctionBean();
            zhiChiBean.setName("售后服务");
            zhiChiBean.setType(AFTERSALE);
            zhiChiBean.setLogo(R.drawable.ic_new_after_sale);
            zhiChiBean.setUnreadnum(String.valueOf(size));
            meFunctionList.add(zhiChiBean);
        }
    }

    /**
     * Runs on the main thread for each IM message event and refreshes the after-sale badge. It
     * returns early if the event is null, if isUdeskToken is false, or if the grid has not been
     * built yet. Otherwise it updates the first AFTERSALE tile it finds and redraws the whole
     * grid, which also happens when no such tile exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(ImMessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (!PrefsUtils.isUdeskToken()) {
            return;
        }
        if (CollectionUtil.isEmpty(meFunctionList)) {
            return;
        }
        for (MeFunctionBean item : meFunctionList) {
            if (item.getType() == AFTERSALE) {
                item.setUnreadnum(UdeskHelper.getInstance().getUnreadCount() + "");
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads on each visibility while mIsFirstVisite is false; lazyLoadData also calls getData.
     * The business phone row shows only when a number is stored, and the tvCsphoneNum null check
     * skips the row while views are unbound.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (!mIsFirstVisite) {
            getData();
        }
        if (tvCsphoneNum != null) {
            if (StringUtils2.isEmpty(PrefsUtils.getBusinessMobile(getActivity()))) {
                llCsphone.setVisibility(View.GONE);
            } else {
                llCsphone.setVisibility(View.VISIBLE);
                tvCsphoneNum.setText(PrefsUtils.getBusinessMobile(getActivity()));
            }
        }
    }

    // Decodes the drawable with a power-of-two sample size, doubling it while decoding fails.
    private Bitmap resizeBitMap(int drawableRes, int width, int height) {
        Bitmap out = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bitmap's dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), drawableRes, options);
        // Bases the scale on whichever dimension differs more from its target; a tie goes to
        // height.
        Boolean scaleByHeight = Math.abs(options.outHeight - height) >= Math.abs(options.outWidth - width);
        // A sample size is computed only when outHeight * outWidth * 2 reaches 1638; smaller
        // images decode at full size.
        if (options.outHeight * options.outWidth * 2 >= 1638) {
            // Integer division, then rounded down to a power of two. A 1500 px source for a 600 px
            // target gives 1500 / 600 = 2, log2 = 1, sample 2; a 2500 px source gives 4, log2 = 2,
            // sample 4. A source smaller than the target gives 0, which BitmapFactory treats as 1.
            double sampleSize = scaleByHeight ? options.outHeight / height : options.outWidth / width;
            double roundSize = Math.floor(Math.log(sampleSize) / Math.log(2d));
            int power = (int) Math.pow(2d, roundSize);
            options.inSampleSize = power;
        }
        // The second pass decodes pixels. Each attempt gets a fresh 128-byte temp buffer, and the
        // method returns whatever the first completed decode call gives, which BitmapFactory may
        // return as null.
        for (; ; ) {
            options.inJustDecodeBounds = false;
            options.inTempStorage = new byte[128];
            try {
                out = BitmapFactory.decodeResource(getResources(), drawableRes, options);
                return out;
            } catch (Exception e) {
                options.inSampleSize *= 2;
            }
        }
    }

    /**
     * Saves the guider, business and store data from a load into AppSession, and signals the rest
     * of the app when the guider changed. A change counts only when the user is logged in, the new
     * guider id is non-zero and it differs from the session's. For example, session 12 and loaded
     * 15 sends both broadcasts; loaded 0 or 12 sends none.
     */
    private void setGuider(UserBean info) {
        boolean change = false;
        if (AppSession.isLogin()) {
            if (info.getGuiderId() != 0) {
                if (info.getGuiderId() != AppSession.userInfo.getGuiderId()) {
                    change = true;
                }
            }
        }
        // The comparison above must run before saveUser overwrites the session's guider id. The
        // refresh broadcast carries from=mefragment so this fragment's own receiver skips it
        // instead of reloading once more in answer to itself.
        if (change) {
            getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));
            Intent intent = new Intent("ACTION_REFRESH_MAINACTIVITY");
            intent.putExtra("from", "mefragment");
            getActivity().sendBroadcast(intent);
        }
        AppSession.saveUser(info);
    }

    /**
     * Without network it shows a toast, hides any loading indicator and renders the cached info
     * through getCache. With network it asks the presenter for fresh info, passing mIsFirstVisite.
     * When AppSession.userInfo is null, it does nothing at all.
     */
    public void getData() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.toast_no_net);
            dismissRequestLoading();
            getCache(true);
        } else {
            if (AppSession.userInfo != null) {
                getPresenter().loadMineInfo2(AppSession.getCustomerId(), mIsFirstVisite);
            }
        }
    }

    /**
     * Renders MineInfoCache's copy through loadMineInfo, passing fromCache as the isCache flag;
     * with a true flag loadMineInfo skips the gift dialog logic. Nothing happens when no copy is
     * cached.
     */
    private void getCache(boolean fromCache) {
        NewCustomerMineInfoBean newMineCache = MineInfoCache.getInstance().getCachedMineInfo();
        if (newMineCache != null) {
            loadMineInfo(newMineCache, fromCache);
        }
    }

    /**
     * Maps the background name stored in preferences to a cache file named URL_PART plus that
     * name. It returns null when no name is stored; loadMineInfo then treats the background as not
     * cached.
     */
    private File getBgFile() {
        File photoFile = null;
        String photoName = PreferencesUtils.getString(getActivity(), URL_PART);
        if (!StringUtils2.isEmpty(photoName)) {
            StorageConfig config = new StorageConfig();
            config.setType(1);
            config.setName(URL_PART + photoName);
            photoFile = StorageUtils.getCacheFile(getActivity(), config);
        }
        return photoFile;
    }

    /**
     * Stores the name in preferences first, then writes the bitmap to a file built with the same
     * prefix and storage type 1 that getBgFile reads back.
     */
    private void saveBgFile(String photoName, Bitmap bitmap) {
        PreferencesUtils.put(getActivity(), URL_PART, photoName);

        StorageConfig config = new StorageConfig();
        config.setType(1);
        config.setName(URL_PART + photoName);
        BitmapUtil.saveBitmap(StorageUtils.getFile(getActivity(), config), bitmap);
    }

    /**
     * Fills the whole screen from one member-info bean, for both network results and cache reads.
     * Views are looked up and overwritten on every call. The steps run in this order: the tile
     * list is cleared and refilled, the SVIP or non-SVIP branch styles the header, the shared
     * sections are filled, the level-up check runs, and finally the adapter receives the list.
     */
    @Override
    public void loadMineInfo(final NewCustomerMineInfoBean newCustomerMineInfo, boolean isCache) {
        if (newCustomerMineInfo != null) {
            this.newCustomerMineInfo = newCustomerMineInfo;
        }
        // A null bean or a missing session user leaves every view and the current grid as they
        // were; at most the coupon guide appears.
        if (newCustomerMineInfo == null || AppSession.userInfo == null) {
            if (isVisibleToUser) {
                initCustomTip();
            }
            return;
        }
        // The function list is rebuilt from scratch on every load, cache or network. Grid order
        // is: group, bargain, collect, services, activities, then follow and publish (only for
        // tab type "3"), then after-sale (only when customer service is enabled).
        meFunctionList.clear();
        // Guider data reaches AppSession before anything is drawn, and this can broadcast a guider
        // change (see setGuider).
        updateGuider(newCustomerMineInfo);

        MeFunctionBean myGroupBean = new MeFunctionBean();
        myGroupBean.setName("我的拼团");
        myGroupBean.setType(MYGROUP);
        myGroupBean.setLogo(R.drawable.ic_new_collage);
        meFunctionList.add(myGroupBean);

        MeFunctionBean myBargainbean = new MeFunctionBean();
        myBargainbean.setName("我的砍价");
        myBargainbean.setType(MYBARGAIN);
        myBargainbean.setLogo(R.drawable.ic_new_cut);
        meFunctionList.add(myBargainbean);

        MeFunctionBean myCollectionbean = new MeFunctionBean();
        myCollectionbean.setName("我的收藏");
        myCollectionbean.setType(MYCOLLECT);
        myCollectionbean.setLogo(R.drawable.ic_new_collection);
        meFunctionList.add(myCollectionbean);

        MeFunctionBean myServiceBean = new MeFunctionBean();
        myServiceBean.setName("我的服务");
        myServiceBean.setType(MYSERVICE);
        myServiceBean.setLogo(R.drawable.ic_new_service);
        meFunctionList.add(myServiceBean);

        MeFunctionBean myActivityBean = new MeFunctionBean();
        myActivityBean.setName("我的活动");
        myActivityBean.setType(MYACTIVITY);
        myActivityBean.setLogo(R.drawable.ic_new_activity);
        meFunctionList.add(myActivityBean);

        // Shows the saved QR image when a URL exists, and the upload prompt otherwise; the two
        // views switch together.
        if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getWechatQrcodeUrl())) {
            mWeChatPre.setVisibility(View.VISIBLE);
            mWeChatUpload.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(this.newCustomerMineInfo.getWechatQrcodeUrl(), mWeChatPre);
        } else {
            mWeChatPre.setVisibility(View.GONE);
            mWeChatUpload.setVisibility(View.VISIBLE);
        }

        final ImageView cardBgImage = (ImageView) findViewById(R.id.iv_anim_black_card_scroll);
        RelativeLayout svipOpenRl = (RelativeLayout) findViewById(R.id.about_svip_open_rl);
        RelativeLayout svipRenewRl = (RelativeLayout) findViewById(R.id.about_svip_renew_rl);
        TextView svip_expire_time_tv = (TextView) findViewById(R.id.svip_expire_time_tv);

        // Used both as the image URL to download and as the text searched for in the cached
        // background file's name.
        String photoName = this.newCustomerMineInfo.getBackgroundPicUrl();

        // SVIP members get the dark card: expiry time, the optional gift flow, the privilege label
        // in white on black, and the invite row when enabled. Both open and renew banners are
        // hidden in either branch.
        if (this.newCustomerMineInfo.getIsSVIP()) {
            svipRenewRl.setVisibility(View.GONE);
            svipOpenRl.setVisibility(View.GONE);
            TextView renewOrOpenTipsTv = (TextView) findViewById(R.id.renew_svip_tips_tv);
            renewOrOpenTipsTv.setText(this.newCustomerMineInfo.getSvipOpenOrRenewTips());

            svip_expire_time_tv.setText(String.format(Locale.CHINA, "会员到期时间：%s", this.newCustomerMineInfo.getVipExpiredTime()));
            svip_expire_time_tv.setVisibility(View.VISIBLE);


            // The gift flow runs only for network results, so a cache render never pops the
            // dialog. With an SVIP order id, the first time (isFirstClickMe) shows the dialog and
            // hides the floating gift icon while it is up; later loads show the icon, hidden again
            // if the dialog is showing. Without an order id the icon is hidden and any existing
            // dialog is dismissed.
            if (!isCache) {
                if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getSvipOrderId())) {
                    if (PrefsUtils.isFirstClickMe()) {
                        if (getGiftDialog == null) {
                            getGiftDialog = new MeGetGiftDialog(getActivity(), this.newCustomerMineInfo.getSvipGiftTips(), new MeGetGiftDialog.OnGetGiftListener() {
                                @Override
                                public void onGetGift() {
                                    startGetVipGiftOrder();
                                }

                                @Override
                                public void onClose() {
                                }
                            });
                        }
                        // Set again before every show. On dismiss it reads the order id from the
                        // current bean, so the floating icon returns only if a gift is still
                        // pending.
                        getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (!StringUtils2.isEmpty(NewMeFragment.this.newCustomerMineInfo.getSvipOrderId()))
                                    getGitXuanFuIv.setVisibility(View.VISIBLE);
                            }
                        });
                        getGiftDialog.show();
                        if (getGiftDialog.isShowing()) {
                            getGitXuanFuIv.setVisibility(View.GONE);
                        }
                        // Cleared after the first show, so later loads take the floating-icon
                        // branch.
                        PrefsUtils.setFirstClickMe(false);
                    } else {
                        getGitXuanFuIv.setVisibility(View.VISIBLE);
                        if (getGiftDialog != null && getGiftDialog.isShowing()) {
                            getGitXuanFuIv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    getGitXuanFuIv.setVisibility(View.GONE);
                    if (getGiftDialog != null) {
                        getGiftDialog.dismiss();
                    }
                }
            }
            // A background URL is downloaded only when the cached file's name does not already
            // contain it. A failed download falls back to the bundled SVIP image, downsampled by
            // resizeBitMap toward the header size. With no URL the bundled image is set directly.
            if (!StringUtils2.isEmpty(photoName)) {
                File bgFile = getBgFile();
                boolean isNeedDownLoad = !(bgFile != null && bgFile.getName().contains(photoName));
                if (isNeedDownLoad) {
                    ImageLoader.getInstance().loadBitmap(getActivity(), photoName, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                            cardBgImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void getBitmapError(String imageUrl) {
                            Bitmap icon = resizeBitMap(R.drawable.userhome_svip_bg, (int) imgWidth, (int) imgHeight);
                            cardBgImage.setImageBitmap(icon);
                        }
                    });
                }
            } else {
                cardBgImage.setImageResource(R.drawable.userhome_svip_bg);
            }

            // Swaps the normal tag for the SVIP tag only when SVIP label text is present.
            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getSvipLabel())) {
                findViewById(R.id.tv_black_card_member).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_normal_member).setVisibility(View.GONE);
                memberVipBlackCard.setText(this.newCustomerMineInfo.getSvipLabel());
            }

            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getLevelDiscountFee())) {
                StringUtils2.setText(saveMoneySvipTv, this.newCustomerMineInfo.getLevelDiscountFee());
            }

            // SVIP styling of the privilege row: crown icon and fixed text on the button, with
            // white text and arrow on a black tip.
            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getSvipPrivilegeLabel())) {
                Drawable crownIcon = getResources().getDrawable(R.drawable.vip_huangguan);
                kaiKaBgTv.setCompoundDrawablesWithIntrinsicBounds(crownIcon,null,null,null);
                kaiKaBgTv.setText("查看特权");
                kaiKaBgTv.setTextColor(Color.parseColor("#2C2D2F"));
                svipPrivilegeLabelTv.setText(this.newCustomerMineInfo.getSvipPrivilegeLabel());
                svipPrivilegeLabelTv.setBackgroundResource(R.drawable.vip_black_tip);
                Drawable arrow = getResources().getDrawable(R.drawable.ic_white);
                svipPrivilegeLabelTv.setCompoundDrawablesWithIntrinsicBounds(null,null,arrow,null);
                svipPrivilegeLabelTv.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // iv_check_privilege ends up hidden in the SVIP branch and in both non-SVIP
            // sub-branches.
            findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
            // The invite row appears only when SVIP sending is on, and its text highlights the
            // amount inside the tips in main_color.
            if (newCustomerMineInfo.getIsOpenSVIPSend()) {
                findViewById(R.id.ll_black_card_call_up).setVisibility(View.VISIBLE);
                String sendCouponAmountTips = newCustomerMineInfo.getSendCouponAmountTips();
                if (!StringUtils2.isEmpty(sendCouponAmountTips)) {
                    // The highlight starts at the first digit of the tips and spans as many
                    // characters as the amount string. Tips "Get 20 off" with amount "20" give
                    // index 4 and a span from 4 to 6. Tips with no digit are shown plain.
                    if (HasDigit(sendCouponAmountTips)) {
                        String sendCouponAmount = newCustomerMineInfo.getSendCouponAmount();
                        for (int i = 0; i < sendCouponAmountTips.length(); i++) {
                            if (sendCouponAmountTips.charAt(i) >= '0' && sendCouponAmountTips.charAt(i) <= '9') {
                                index = i;
                                break;
                            }
                        }
                        SpannableStringBuilder style = SpannableUtil.setColorSpan(sendCouponAmountTips, getResources().getColor(R.color.main_color),
                                index, index + sendCouponAmount.length());
                        blackCardCallUpNum.setText(style);
                    } else {
                        blackCardCallUpNum.setText(sendCouponAmountTips);
                    }
                } else {
                    blackCardCallUpNum.setText("");
                }
            } else {
                findViewById(R.id.ll_black_card_call_up).setVisibility(View.GONE);
            }

        } else {
            // Non-SVIP members get the light card: no expiry line, no gift icon, the open tips
            // text, the normal background and the level remark.
            svipRenewRl.setVisibility(View.GONE);
            svipOpenRl.setVisibility(View.GONE);
            svip_expire_time_tv.setVisibility(View.GONE);
            TextView openOrRewTipsTv = (TextView) findViewById(R.id.open_svip_tips_tv);
            openOrRewTipsTv.setText(this.newCustomerMineInfo.getSvipOpenOrRenewTips());
            getGitXuanFuIv.setVisibility(View.GONE);

            // Same download-or-fallback rule as the SVIP branch, using the normal background
            // drawable.
            if (!StringUtils2.isEmpty(photoName)) {
                File bgFile = getBgFile();
                boolean isNeedDownLoad = !(bgFile != null && bgFile.getName().contains(photoName));
                if (isNeedDownLoad) {
                    ImageLoader.getInstance().loadBitmap(getActivity(), photoName, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                            cardBgImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void getBitmapError(String imageUrl) {
                            Bitmap icon = resizeBitMap(R.drawable.userhome_normal_bg, (int) imgWidth, (int) imgHeight);
                            cardBgImage.setImageBitmap(icon);
                        }
                    });
                }
            } else {
                cardBgImage.setImageResource(R.drawable.userhome_normal_bg);
            }

            // Shows the level remark in place of the SVIP tag only when a remark is present;
            // otherwise both tags keep their earlier visibility.
            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getCurrentVIPLevelRemark())) {
                findViewById(R.id.tv_black_card_member).setVisibility(View.GONE);
                memberlevel.setVisibility(View.VISIBLE);
                memberlevel.setText(this.newCustomerMineInfo.getCurrentVIPLevelRemark());
            }

            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getSvipName())) {
                kaiKaBgTv.setText(this.newCustomerMineInfo.getSvipName());
            }

            // Non-SVIP styling of the privilege row: a fixed word before the label, gold button
            // text, and dark text and arrow on a yellow tip.
            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getSvipPrivilegeLabel())) {
                Drawable crownIcon2 = getResources().getDrawable(R.drawable.img_huangguan);
                kaiKaBgTv.setCompoundDrawablesWithIntrinsicBounds(crownIcon2,null,null,null);
                kaiKaBgTv.setTextColor(Color.parseColor("#FFD596"));
                svipPrivilegeLabelTv.setText("享受" + this.newCustomerMineInfo.getSvipPrivilegeLabel());
                svipPrivilegeLabelTv.setBackgroundResource(R.drawable.normal_yellow_tip);
                Drawable arrow2 = getResources().getDrawable(R.drawable.ic_black_go);
                svipPrivilegeLabelTv.setCompoundDrawablesWithIntrinsicBounds(null,null,arrow2,null);
                svipPrivilegeLabelTv.setTextColor(Color.parseColor("#2C2D2E"));
                findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
            }

            // The customer level is stored in PrefsUtils only when a level remark is also present.
            if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getCurrentVIPLevel() + "") && !StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
                PrefsUtils.setCustomerLevel(this.newCustomerMineInfo.getCurrentVIPLevel() + "");
            }
            findViewById(R.id.ll_black_card_call_up).setVisibility(View.GONE);
        }
        // Follow and publish come after the five fixed tiles and before after-sale, which keeps
        // after-sale last in the grid.
        if (PrefsUtils.getMainCenterTabType().equals("3")) {
            initMyFollow();
            initMyPublish();
        }
        initUnifiedCustomerCenter();

        // Name fallback order: the bean's nickname, then the session's customer name, then its
        // name, and finally its mobile number.
        if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getNickName())) {
            userBlackCardName.setText(this.newCustomerMineInfo.getNickName());
        } else if (!StringUtils2.isEmpty(AppSession.userInfo.getCustomerName())) {
            userBlackCardName.setText(AppSession.userInfo.getCustomerName());
        } else if (!StringUtils2.isEmpty(AppSession.userInfo.getName())) {
            userBlackCardName.setText(AppSession.userInfo.getName());
        } else {
            userBlackCardName.setText(AppSession.userInfo.getMobile());
        }

        if (!StringUtils2.isEmpty(this.newCustomerMineInfo.getLogo())) {
            ImageLoader.getInstance().displayCircleImage(this.newCustomerMineInfo.getLogo(), userBlackCardImage);
        }

        // The unread dot is set only when the IM count arrives through this callback. It shows
        // when system messages or IM messages are above zero, or, with isUdeskToken true, when
        // UdeskHelper's count is too. The view is null-checked because the callback can arrive
        // after onDestroyView has unbound it.
        RongCloudHelper.getInstance().getUnReadMsgCount(new IUnReadMsgCountListener() {
            @Override
            public void getUnReadMsgCount(int unReadCount) {
                if (unBlackCardread != null) {
                    if (PrefsUtils.isUdeskToken()) {
                        unBlackCardread.setVisibility(NewMeFragment.this.newCustomerMineInfo.getUnReadSystemMsg() > 0 || unReadCount > 0 || UdeskHelper.getInstance().getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        unBlackCardread.setVisibility(NewMeFragment.this.newCustomerMineInfo.getUnReadSystemMsg() > 0 || unReadCount > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        // When the wallet is closed, the balance is 0 and no card was bought, the compact
        // coupon-and-points row replaces the full row.
        if (newCustomerMineInfo.getIsOpenWallet() == 0 && newCustomerMineInfo.getAccountAmount() == 0 && newCustomerMineInfo.getIsHasBuyCard() == 0) {
            findViewById(R.id.all_have_ll).setVisibility(View.GONE);
            findViewById(R.id.only_coupon_and_integral_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.all_have_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.only_coupon_and_integral_ll).setVisibility(View.GONE);

            // The wallet cell shows when the wallet is open or money remains; a closed wallet
            // holding 3.2 still shows "3.20元".
            if (newCustomerMineInfo.getIsOpenWallet() == 1
                    || newCustomerMineInfo.getAccountAmount() > 0) {
                findViewById(R.id.my_money_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.my_money_line).setVisibility(View.VISIBLE);
                tvWallet.setText(df.format(newCustomerMineInfo.getAccountAmount()) + "元");
            } else {
                findViewById(R.id.my_money_ll).setVisibility(View.GONE);
                findViewById(R.id.my_money_line).setVisibility(View.GONE);
            }

            // The card cell shows only when isHasBuyCard is 1, with the card count as text.
            if (newCustomerMineInfo.getIsHasBuyCard() == 1) {
                findViewById(R.id.my_card_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.my_card_line).setVisibility(View.VISIBLE);
                tvMyCard.setText(newCustomerMineInfo.getCardNum());
            } else {
                findViewById(R.id.my_card_ll).setVisibility(View.GONE);
                findViewById(R.id.my_card_line).setVisibility(View.GONE);
            }
        }

        // Coupon and point counts go into both row variants so whichever row is visible is
        // current; empty values keep the previous text.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCouponNum())) {
            String couponNum = newCustomerMineInfo.getCouponNum();
            this.couponNum.setText(couponNum);
            this.couponNum2.setText(couponNum);
        }
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getPointNum())) {
            String pointNum = newCustomerMineInfo.getPointNum();
            this.pointNum.setText(pointNum);
            this.pointNum2.setText(pointNum);
        }
        // Zero hides nothing but leaves the text untouched. The highlight starts at index 10, the
        // length of the fixed prefix including its trailing space, and covers as many characters
        // as the number: 50 points colours indices 10 to 12.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getDownLoadPointNum() + "") && newCustomerMineInfo.getDownLoadPointNum() != 0) {
            String num = newCustomerMineInfo.getDownLoadPointNum() + "";
            SpannableStringBuilder style = SpannableUtil.setColorSpan("邀请新用户即可获得 " + num + " 个积分", getResources().getColor(R.color.main_color),
                    10, 10 + num.length());
            shareNum.setText(style);
        }
        // Every order badge follows one pattern: zero hides it, above 99 shows "99+" in a
        // wrap-content view with 2dp padding, and anything else shows the count in a fixed 15dp
        // square. The badge sits right of its order cell with a negative left margin so it
        // overlaps the icon. Counts above 10 use bg_me_order_num_1, so 7 and 10 get
        // bg_me_order_num while 11 and 150 get _1.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWaitBuyerPayNum() + "") && newCustomerMineInfo.getWaitBuyerPayNum() != 0) {
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_payment);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                waitPaymentNum.setLayoutParams(params);
                waitPaymentNum.setPadding(ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2));
                waitPaymentNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_payment);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                waitPaymentNum.setLayoutParams(params);
                waitPaymentNum.setText(newCustomerMineInfo.getWaitBuyerPayNum() + "");
            }
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 10) {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitPaymentNum.setVisibility(View.VISIBLE);
        } else {
            waitPaymentNum.setVisibility(View.GONE);
        }
        // Waiting-to-ship badge, same rules, anchored to ll_waiting_send.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWaitSellerSendGoodsNum() + "") && newCustomerMineInfo.getWaitSellerSendGoodsNum() != 0) {
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_waiting_send);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                waitSendNum.setLayoutParams(params);
                waitSendNum.setPadding(ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2));
                waitSendNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_waiting_send);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                waitSendNum.setLayoutParams(params);
                waitSendNum.setText(newCustomerMineInfo.getWaitSellerSendGoodsNum() + "");
            }
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 10) {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitSendNum.setVisibility(View.VISIBLE);
        } else {
            waitSendNum.setVisibility(View.GONE);
        }
        // Shipped badge, same rules, anchored to ll_delivery.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() + "") && newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() != 0) {
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_delivery);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                deliveryNum.setLayoutParams(params);
                deliveryNum.setPadding(ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2));
                deliveryNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_delivery);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                deliveryNum.setLayoutParams(params);
                deliveryNum.setText(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() + "");
            }
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 10) {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            deliveryNum.setVisibility(View.VISIBLE);
        } else {
            deliveryNum.setVisibility(View.GONE);
        }
        // To-evaluate badge, same rules, anchored to ll_to_evaluate.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getUnEvaluationItemNum() + "") && newCustomerMineInfo.getUnEvaluationItemNum() != 0) {
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_to_evaluate);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                evaluateNum.setLayoutParams(params);
                evaluateNum.setPadding(ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2));
                evaluateNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_to_evaluate);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -15), 0, 0, 0);

                evaluateNum.setLayoutParams(params);
                evaluateNum.setText(newCustomerMineInfo.getUnEvaluationItemNum() + "");
            }
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 10) {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            evaluateNum.setVisibility(View.VISIBLE);
        } else {
            evaluateNum.setVisibility(View.GONE);
        }
        // Refund badge, same rules, but it overlaps further with a -25dp margin instead of -15dp.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getReturnGoodsNum() + "") && newCustomerMineInfo.getReturnGoodsNum() != 0) {
            if (newCustomerMineInfo.getReturnGoodsNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_refund);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -25), 0, 0, 0);

                refundNum.setLayoutParams(params);
                refundNum.setPadding(ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2), ScreenUtils.dp2px(getActivity(), 2));
                refundNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.ll_refund);
                params.setMargins(ScreenUtils.dp2px(getActivity(), -25), 0, 0, 0);

                refundNum.setLayoutParams(params);
                refundNum.setText(newCustomerMineInfo.getReturnGoodsNum() + "");
            }
            if (newCustomerMineInfo.getReturnGoodsNum() > 10) {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            refundNum.setVisibility(View.VISIBLE);
        } else {
            refundNum.setVisibility(View.GONE);
        }

        // The share hint is built only when invite point rewards are on (isOpenSendPoint 1); the
        // ll_share click reads it later.
        if (newCustomerMineInfo.getIsOpenSendPoint() == 1) {
            shareFriendsTips = "成功邀请好友并下载即可获得 " + newCustomerMineInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            shareFriendsTips = "";
        }
        // Detects level-ups across launches through the "currentMemberLevel" preference, on cache
        // and network loads alike. A stored 0 (or nothing stored) just records the level.
        // Otherwise a higher new level shows the level-up dialog, and the new level is stored
        // either way: stored 2 and new 3 shows the dialog, while stored 3 and new 2 silently
        // stores 2.
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "")) {
            if (PreferencesUtils.getInt(getActivity(), "currentMemberLevel", 0) == 0) {
                PreferencesUtils.put(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            } else {
                if (PreferencesUtils.getInt(getActivity(), "currentMemberLevel", 1) < newCustomerMineInfo.getCurrentVIPLevel()) {
                    showMemberLevelUpDialog();
                }
                PreferencesUtils.put(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            }
        }

        // The adapter gets the same list instance; mAdapter is null only before onViewCreatedMvp
        // has run.
        if (mAdapter != null) {
            mAdapter.setNewData(meFunctionList);
        }

        // The coupon guide is requested last, after the views it highlights have their content.
        if (isVisibleToUser){
            initCustomTip();
        }
    }

    /**
     * Second half of the QR upload that postImage starts. It hides the loading indicator and, on
     * success, reads the image URL from the "all" field and saves it into the customer profile.
     * The update resends every profile field, so the current customer info is fetched first and
     * passed back with the new QR URL. Only after that update succeeds does the preview switch to
     * the new image; a failure at any step shows the retry toast.
     */
    @Override
    public void postEasyPostImageTwoUrlFinish(ApiResponse response) {
        dismissRequestLoading();
        if (response.isSuccess()) {
            ToastUtils.show(getActivity(), "上传成功!");
            try {
                // A missing "all" field throws JSONException, which the catch below turns into the
                // retry toast.
                mPhotoUrl = response.getString("all");
                EasySupportApi.getInstance().getCustomerInfo(AppSession.getCustomerId(),
                        AppSession.userInfo.getGuiderId(), new ApiRequest(mContext) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                MyInfoBean info = GsonProvider.getInstance().fromJson(response.getResult(), MyInfoBean.class);
                                // Fetched values are passed back as they are, apart from the
                                // trimmed phone and mPhotoUrl in the QR slot, so the QR image is
                                // the field meant to change.
                                EasySupportApi.getInstance().updateCustomerInfo(AppSession.getCustomerId() + "", info.getSex(),
                                        info.getProvince(), info.getCity(), info.getDistrict(),
                                        info.getPhone().trim(), info.getAddress(), info.getNickName(),
                                        info.getFullName(), info.getBirthDay(), info.getLogo(), mPhotoUrl,
                                        new BaseApiRequest(mContext) {
                                            @Override
                                            public void handleSuccess(JSONObject response) {
                                                ToastUtils.show(getActivity(), "上传成功!");
                                                mWeChatUpload.setVisibility(View.GONE);
                                                mWeChatPre.setVisibility(View.VISIBLE);
                                                ImageLoader.getInstance().displayCircleImage(mPhotoUrl, mWeChatPre);
                                            }

                                            @Override
                                            public void handleError(VolleyError error) {
                                                ToastUtils.show(mContext, "上传失败，请重试");
                                            }
                                        });
                            }

                            @Override
                            public void onResult(int rspCode) {
                                ToastUtils.show(mContext, "上传失败，请重试");
                            }
                        });
            } catch (JSONException e) {
                showToast("上传失败，请重试");
                e.printStackTrace();
            }
        } else {
            showToast("上传失败，请重试");
        }
    }

    /**
     * Upload failure puts the preview back to what the bean holds, with the same view pair as
     * loadMineInfo, then shows the retry toast.
     */
    @Override
    public void postEasyPostImageTwoUrlError() {
        if (!StringUtils2.isEmpty(newCustomerMineInfo.getWechatQrcodeUrl())) {
            mWeChatPre.setVisibility(View.VISIBLE);
            mWeChatUpload.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(newCustomerMineInfo.getWechatQrcodeUrl(), mWeChatPre);
        } else {
            mWeChatPre.setVisibility(View.GONE);
            mWeChatUpload.setVisibility(View.VISIBLE);
        }
        showToast("上传失败，请重试");
    }

    /**
     * Opens order confirmation for the SVIP gift. The query carries the session's guider and store
     * ids plus isGiftOrder=1, for example "guideId=12&storeId=34&isGiftOrder=1".
     */
    public void startGetVipGiftOrder() {
        StringBuilder sb = new StringBuilder();
        sb.append("guideId=");
        sb.append(AppSession.userInfo.getGuiderId());
        sb.append("&storeId=");
        sb.append(AppSession.userInfo.getStoreId());
        sb.append("&isGiftOrder=1");
        NavigationHelper.startOrderConfirm(getActivity(), sb.toString());
    }

    /**
     * Copies only the guider, business and store fields into a fresh UserBean, using the string
     * forms of the guider and store ids, and lets setGuider compare and save it.
     */
    private void updateGuider(NewCustomerMineInfoBean result) {
        UserBean info = new UserBean();

        info.setGuiderLogo(result.getGuiderLogo());
        info.setGuiderNick(result.getGuiderNick());
        info.setGuiderBack(result.getGuiderBack());

        info.setBusinessId(result.getBusinessId());
        info.setBusinessName(result.getBusinessName());
        info.setBusinessLogo(result.getBusinessLogo());

        info.setGuiderId(result.getGuiderIdStr());
        info.setStoreId(result.getStoreIdStr());
        setGuider(info);
    }

    /**
     * One handler for every view registered in onViewCreatedMvp; ids without a case do nothing.
     * The Intent built first is used only by the my_coupon_2_ll case.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Floating gift icon: same dialog setup as in loadMineInfo, but without the
            // first-click check, so the user can reopen it any number of times.
            case R.id.get_gift_xuan_fu_iv:
                if (getGiftDialog == null) {
                    getGiftDialog = new MeGetGiftDialog(getActivity(), newCustomerMineInfo.getSvipGiftTips(), new MeGetGiftDialog.OnGetGiftListener() {
                        @Override
                        public void onGetGift() {
                            startGetVipGiftOrder();
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }
                getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!StringUtils2.isEmpty(newCustomerMineInfo.getSvipOrderId()))
                            getGitXuanFuIv.setVisibility(View.VISIBLE);
                    }
                });
                getGiftDialog.show();
                if (getGiftDialog.isShowing()) {
                    getGitXuanFuIv.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.riv_black_card_user_image:
                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                startActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            // When PrefsUtils.isNewUpos() is true, the SVIP dialog opens. Otherwise the member
            // code dialog opens, given the isOpenScanCodePay flag and a pay callback that opens
            // scan-to-pay.
            case R.id.iv_black_card_code:
                if (PrefsUtils.isNewUpos()) {
                    SvipDialogHelper.getInstance().show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                    MemberCodeDialog.getInstance().show(getActivity(), PrefsUtils.isOpenScanCodePay(getContext()), new MemberCodeDialog.OnPayListener() {
                        @Override
                        public void onPayListener() {
                            NavigationHelper.openCodeForScanPay(getContext());
                        }
                    });
                }
                break;
            // Four entry points (privilege icon, open button, open and renew banners) all lead to
            // the paid-member page.
            case R.id.iv_check_privilege:
                NavigationHelper.openPaidMember(getActivity());
                break;

            case R.id.ll_kaitong_hk:
                NavigationHelper.openPaidMember(getActivity());
                break;

            case R.id.about_svip_open_rl:
                NavigationHelper.openPaidMember(getActivity());
                break;
            case R.id.about_svip_renew_rl:
                NavigationHelper.openPaidMember(getActivity());
                break;

            case R.id.iv_black_card_message:
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                startActivity(new Intent(getActivity(), SystemMsgActivity.class), false);
                break;
            // Both coupon cells, one in each row layout, open the coupon list with CouponType 0
            // and log the same event.
            case R.id.my_coupon_ll:
                intentToMyConpon();
                break;

            case R.id.my_money_ll:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.my_card_ll:
                NavigationHelper.openMyServiceCard(getActivity());
                break;

            case R.id.my_coupon_2_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;

            // Both points cells, one in each row layout, open the same points screen.
            case R.id.my_integral_2_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;

            case R.id.my_integral_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.rl_order:
                LogUtil.d(String.format(Locale.CHINA, "order time start:%d", System.currentTimeMillis() / 100));
                startActivity(new Intent(getActivity(), OrdersListActivity.class), false);
                break;
            // Each status cell opens the order list on its own tab through startOrder.
            case R.id.rl_payment:
                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");
                startOrder(1);
                break;
            case R.id.rl_waiting_send:
                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");
                startOrder(2);
                break;
            case R.id.rl_delivery:
                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");
                startOrder(3);
                break;
            case R.id.rl_to_evaluate:
                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");
                startActivity(new Intent(getActivity(), EvaluatsCenterActivity.class), false);
                break;
            case R.id.rl_reimbursed:
                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");
                startActivity(new Intent(getActivity(), RefundListActivity.class), false);
                break;
            // Invite page for the SVIP send feature, built from the bean's store id and the
            // session's guider id.
            case R.id.ll_black_card_call_up:
                NavigationHelper.openPaidMemberInvite(getActivity(), String.valueOf(newCustomerMineInfo.getStoreId()), AppSession.userInfo.getGuiderId() + "");
                break;

            case R.id.ll_we_chat:
                showPicturePckDialog();
                break;
            // Builds the share card. Title, subtitle and logo come from the bean when set.
            // Otherwise a fixed title with the business name, a subtitle containing the guider
            // alias, and the default share image are used. The link points to the H5
            // download-share page with this customer as agent, plus the common share params.
            case R.id.ll_share:
                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");

                String thumnilLogo = AppSession.getDefaultShareImageUrl();

                // Reloads the session user when it is missing, because the fallback title reads
                // its business name.
                if (AppSession.userInfo == null) {
                    AppSession.loadCustomerInfo();
                }
                String title = "";
                if (newCustomerMineInfo != null && !StringUtils2.isEmpty(newCustomerMineInfo.getShareTitle())) {
                    title = newCustomerMineInfo.getShareTitle();
                } else {
                    title = "重要的事只说一遍！“" + AppSession.userInfo.getBusinessName() + "”会员身份限量领取啦！";
                }

                if (newCustomerMineInfo != null && !StringUtils2.isEmpty(newCustomerMineInfo.getShareLogo())) {
                    // The logo is resized to 120 through ImageUrlUtils only when an activity is
                    // attached; otherwise the raw URL is used.
                    thumnilLogo = getActivity() != null ? ImageUrlUtils.getResizedUrl(getActivity(), newCustomerMineInfo.getShareLogo(), 120) : newCustomerMineInfo.getShareLogo();
                }

                String url = AppSession.getH5BaseUrl() + "/downShare?share=1&easyAgentId=" + AppSession.getCustomerId();

                String desc = "";
                if (newCustomerMineInfo != null && !StringUtils2.isEmpty(newCustomerMineInfo.getShareSubheading())) {
                    desc = newCustomerMineInfo.getShareSubheading();
                } else {
                    desc = "领特殊身份，享会员特权，还能召唤暖暖的专属" + PrefsUtils.getGuiderAlias(getActivity()) + "哦！";
                }

                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(title);
                shareContent.setContent(desc);
                shareContent.setImageUrl(thumnilLogo);
                shareContent.setUrl(ShareUrlUtils.appendShareParams(url));
                ShareImageContent shareImageContent = new ShareImageContent();
                shareImageContent.setScanHint("扫码限量领取会员身份");
                shareContent.setImageContent(shareImageContent);

                // Two different ShareHelper classes are used: the imported one picks platforms for
                // the content, and the fully qualified one below runs the share with the tips
                // dialog.
                Platform[] platforms = ShareHelper.getPlatformsByUrl(shareContent);

                ShareDialog shareTipsView = new ShareDialog(getActivity());
                if (!StringUtils2.isEmpty(shareFriendsTips)) {
                    shareTipsView.setTips(Html.fromHtml(shareFriendsTips));
                }

                app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(getActivity(), shareContent, platforms, shareTipsView, null);
                break;
            case R.id.ll_csphone:
                showPhoneCallDialog();
                break;
            default:
                break;
        }
    }

    private void intentToMyConpon() {
        Intent intent = new Intent();
        MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
        intent.setClass(getActivity(), NewCouponActivity.class);
        intent.putExtra("CouponType", 0);
        startActivity(intent);
    }

    /**
     * Built once and reused. The number in the dialog is copied from tvCsphoneNum when the dialog
     * is first built, while the call itself reads tvCsphoneNum again when permission is granted.
     */
    private void showPhoneCallDialog() {
        if (mCallPhoneDialog == null) {
            mCallPhoneDialog = DialogHelper.getInstance().createBuilder(mContext)
                    .customView(R.layout.dialog_callphone, false)
                    .build();

            TextView tvTitle = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_title);
            TextView tvPhone = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_phone);
            TextView btnCancel = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView btnOk = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_ok);

            tvTitle.setText("拨打商家客服电话");
            StringUtils2.setText(tvPhone, tvCsphoneNum.getText().toString());

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallPhoneDialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPermission();
                }
            });
        }
        mCallPhoneDialog.show();
    }

    /**
     * Requests CALL_PHONE. When it is granted, the call is placed at once through ACTION_CALL to
     * the shown number. Either outcome closes the dialog if it is open.
     */
    private void getPermission() {
        new PermissionBuilder(getActivity()).setOnPermissionListener(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {

                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + tvCsphoneNum.getText()));
                getActivity().startActivity(intent);
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }

            @Override
            public void onPermissionFailure() {
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }
        }).build().request(new String[]{"android.permission.CALL_PHONE"});
    }

    /**
     * True when the text contains at least one digit. matches() must cover the whole string, so
     * the pattern has .* on both sides.
     */
    public boolean HasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * Opens the order list on the given tab: 1 from the to-pay cell, 2 from to-ship, 3 from
     * shipped.
     */
    private void startOrder(int int_tab_id) {
        Intent intent = new Intent(getActivity(), OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", int_tab_id);
        startActivity(intent, false);
    }

    /**
     * Reloads for the three actions registered in onViewCreatedMvp. A main-activity refresh is
     * honoured only when another sender posted it.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if ("ACTION_REFRESH_ME".equals(action)
                || "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            getData();
        }

        if (action.equals("ACTION_REFRESH_MAINACTIVITY")) {
            // Broadcasts sent by this fragment itself are ignored.
            if (!"mefragment".equals(intent.getStringExtra("from"))) {
                getData();
            }
        }

    }

    /**
     * Fetches the gift packages for the current level and shows the level-up dialog with them. A
     * code001 response shows the dialog without gifts, and any other failure shows nothing. The
     * synchronized modifier covers only starting the request, not the callbacks that run later.
     */
    protected synchronized void showMemberLevelUpDialog() {

        EasySupportApi.getInstance().getPackageByLevelList(AppSession.getCustomerId(), newCustomerMineInfo.getCurrentVIPLevel(), new ApiRequest(getActivity()) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The package list is parsed from the "packageList" field of the response.
                List<GiftBean> giftBeans = GsonProvider.getInstance().listFromJson(response.getString("packageList"), GiftBean.class);
                new MemberLevelUpDialog(getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).show(giftBeans);
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                super.onDataReceived(response);
                if (response.isCode001()) {
                    new MemberLevelUpDialog(getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).show(null);
                }
            }

            @Override
            public void onResult(int rspCode) {

            }
        });

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.new_fragment_me;
    }

    /**
     * First load when the base class decides the fragment is ready; the sticky cart event reuses
     * it.
     */
    @Override
    protected void lazyLoadData() {
        getData();
    }

    /**
     * Animates the header from its current layout size back to the resting imgWidth × imgHeight
     * over 200 ms.
     */
    @SuppressLint("NewApi")
    public void replyImage(ImageView v) {
        final float startW = v.getLayoutParams().width;
        final float startH = v.getLayoutParams().height;
        final float endW = imgWidth;
        final float endH = imgHeight;
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                // Linear interpolation per frame: going from 1140 px wide to 1080 px, the frame at
                // 0.5 is 1140 - 60 × 0.5 = 1110 px.
                int w = (int) (startW - (startW - endW) * currentValue);
                int h = (int) (startH - (startH - endH) * currentValue);
                setImageLayoutParams(v, w, h);
            }
        });
        anim.start();
        LogUtil.d(TAG, "Resize");
    }

    /**
     * Writes the size into the view's existing LayoutParams and sets them again so the change
     * takes effect.
     */
    public void setImageLayoutParams(ImageView v, int width, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);
    }

    /**
     * View setup. It must run before any loadMineInfo because it creates meFunctionList and
     * mAdapter, and it ends by rendering the cache.
     */
    @Override
    protected void onViewCreatedMvp() {
        meFunctionList = new ArrayList<>();
        funtionRecy = (RecyclerView) findViewById(R.id.funtion_recyclerview);
        mAdapter = new MeFunctionAdapter(R.layout.layout_me_function_menu, getActivity());
        // Three tiles per row. Nested scrolling is off so the grid moves with the outer
        // NestedScrollView instead of scrolling by itself.
        funtionRecy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        funtionRecy.setAdapter(mAdapter);
        funtionRecy.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch goes by tile type, not position, so tile order can change without
                // touching this switch. AFTERSALE opens chat only when isUdeskToken is true;
                // otherwise the tap only logs the event.
                switch (((MeFunctionBean) adapter.getData().get(position)).getType()) {
                    case MYGROUP:
                        startActivity(new Intent(getActivity(), GroupOnListActivity.class), false);
                        break;
                    case MYBARGAIN:
                        NavigationHelper.openMyBargainList(getActivity());
                        break;
                    case MYACTIVITY:
                        startActivity(new Intent(getActivity(), MyOfflLineActivitiesListActivity.class), false);
                        break;
                    case MYSERVICE:
                        startActivity(new Intent(getActivity(), MyServiceActivity.class), false);
                        break;
                    case MYCOLLECT:
                        startActivity(new Intent(getActivity(), MyCollectionActivity.class), false);
                        break;
                    case AFTERSALE:
                        MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");
                        if (PrefsUtils.isUdeskToken()) {
                            UdeskHelper.getInstance().startChat();
                        }
                        break;
                    case FOLLOW:
                        NavigationHelper.openShiYangMyFollow(mContext);
                        break;
                    case PUBLISH:
                        startActivity(new Intent(getActivity(), MyPublishActivity.class), false);
                        break;
                }
            }
        });

        // Actions handled in onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_ME");
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);

        findViewById(R.id.get_gift_xuan_fu_iv).setOnClickListener(this);
        findViewById(R.id.my_money_ll).setOnClickListener(this);
        findViewById(R.id.my_integral_ll).setOnClickListener(this);
        findViewById(R.id.my_integral_2_ll).setOnClickListener(this);
        findViewById(R.id.rl_order).setOnClickListener(this);
        findViewById(R.id.ll_we_chat).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_csphone).setOnClickListener(this);
        findViewById(R.id.ll_start_post).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.riv_black_card_user_image).setOnClickListener(this);
        findViewById(R.id.iv_black_card_code).setOnClickListener(this);
        findViewById(R.id.iv_check_privilege).setOnClickListener(this);
        findViewById(R.id.ll_kaitong_hk).setOnClickListener(this);
        findViewById(R.id.about_svip_renew_rl).setOnClickListener(this);
        findViewById(R.id.about_svip_open_rl).setOnClickListener(this);
        findViewById(R.id.tv_black_card_member).setOnClickListener(this);
        findViewById(R.id.tv_normal_member).setOnClickListener(this);
        findViewById(R.id.iv_black_card_message).setOnClickListener(this);
        findViewById(R.id.my_card_ll).setOnClickListener(this);
        findViewById(R.id.my_coupon_2_ll).setOnClickListener(this);
        findViewById(R.id.my_coupon_ll).setOnClickListener(this);
        findViewById(R.id.rl_payment).setOnClickListener(this);
        findViewById(R.id.rl_waiting_send).setOnClickListener(this);
        findViewById(R.id.rl_delivery).setOnClickListener(this);
        findViewById(R.id.rl_to_evaluate).setOnClickListener(this);
        findViewById(R.id.rl_reimbursed).setOnClickListener(this);
        findViewById(R.id.ll_black_card_call_up).setOnClickListener(this);

        // ratio comes from a 1125:500 shape: a 1080 px screen gives a height of 480 px and a ratio
        // of about 0.444. The height is then replaced by 206dp, but ratio keeps the earlier value,
        // so stretching follows that shape.
        imgWidth = ScreenUtils.getScreenWidth(getActivity());
        imgHeight = imgWidth * 500.0F / 1125.0F;
        ratio = imgHeight / imgWidth;
        imgWidth = ScreenUtils.getScreenWidth(getActivity());
        imgHeight = com.blankj.utilcode.util.SizeUtils.dp2px(206.0F);
        // Sets the header to its resting size before any touch.
        setImageLayoutParams(iv_anim_black_card_scroll, (int) imgWidth, (int) imgHeight);

        // Pulling down at the top stretches the header image; releasing animates it back.
        sv_anim_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            public boolean onTouch(View view, MotionEvent event) {
                // A stretch starts on the first move while the scroll view is at the top. From
                // then on, distance is 60% of the finger travel from the start point; it is added
                // to the width, and distance × ratio is added to the height. A 100 px pull gives
                // distance 60: width +60 and height about +26 with ratio 0.444.
                switch (event.getAction()) {
                    // Release always animates back, even if no stretch happened.
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        LogUtil.d(TAG, "onTouchup");
                        replyImage(iv_anim_black_card_scroll);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Until a stretch starts, moves made while scrolled away from the top go
                        // to the scroll view, and at the top the start point follows the finger.
                        if (!mScaling) {
                            if (sv_anim_scroll.getScrollY() != 0) {
                                break;
                            }
                            mFirstPosition = event.getY();
                        }
                        LogUtil.d(TAG, "onMove");
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);
                        // Upward travel (negative distance) falls through so normal scrolling
                        // continues; downward travel is consumed by returning true so the scroll
                        // view stays put.
                        if (distance >= 0) {
                            mScaling = true;
                            setImageLayoutParams(iv_anim_black_card_scroll, (int) imgWidth + distance,
                                    (int) (distance * ratio + imgHeight));
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Paired with the unregister in onDestroyView. The cache render after it fills the screen
        // before the first network result.
        EventBus.getDefault().register(this);
        getCache(true);
    }

    /**
     * Records the hint for loadMineInfo, which shows the coupon guide only while the page is
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Shows the coupon guide page under the "newMeFragment" label, highlighting my_coupon_tips_ll
     * with a circle. Its look-over button opens the coupon list through intentToMyConpon.
     */
    private void initCustomTip() {
        NewbieGuide.with(this).setLabel("newMeFragment")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.new_fragment_me_coupon_tips)
                        .addHighLight(findViewById(R.id.my_coupon_tips_ll), HighLight.Shape.CIRCLE,30)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.new_fragment_me_tips_look_over_iv)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                intentToMyConpon();
                                            }
                                        });
                            }
                        }))
                .show();
    }

    /**
     * Reloads only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountRefreshEvent refreshEvent) {
        if (refreshEvent.needRefresh) {
            getData();
        }
    }

    @NonNull
    @Override
    public MineInfoPresenter createPresenter() {
        return new MineInfoPresenter(mContext);
    }

    /**
     * Built once around the current mPictureTaker and reused on later taps.
     */
    public void showPicturePckDialog() {
        if (mPictureTakeDialog == null) {
            mPictureTakeDialog = new PictureTakeDialog(getActivity(), mPictureTaker);
        }
        mPictureTakeDialog.show();
    }

    /**
     * Only RESULT_OK results reach the picture taker. If the field is null, it is rebuilt with the
     * same settings and callback as in onActivityCreated, using the activity saved in onAttach.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (mPictureTaker == null) {
                    mPictureTaker = new PictureTaker(activity, "/LDY");
                    mPictureTaker.setCropEnabled(true);
                    mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {

                        @Override
                        public void onPictureTaked(Bitmap bitmap) {
                            if (bitmap == null) {
                                if (!StringUtils2.isEmpty(newCustomerMineInfo.getWechatQrcodeUrl())) {
                                    ImageLoader.getInstance().displayImage(newCustomerMineInfo.getWechatQrcodeUrl(), mWeChatPre);
                                }
                                mPhotoUrl = "";
                            } else {
                                postImage(bitmap);
                            }
                        }
                    });
                }
                mPictureTaker.handleActivityResult(data, requestCode);
                break;

            default:
                break;
        }
    }

    /**
     * Starts the QR upload. It reloads the session user, cancels pending API requests tagged with
     * this fragment, names the file from the mobile number and the current time, shows loading,
     * and hands the bitmap to the presenter. postEasyPostImageTwoUrlFinish dismisses that loading.
     */
    private void postImage(Bitmap bitmap) {
        AppSession.loadCustomerInfo();
        EasySupportApi.getInstance().cancel(this);
        String strImage = AppSession.userInfo.getMobile() + "_" + System.currentTimeMillis() + "_self_we_chat.jpg";
        showRequestLoading();
        getPresenter().uploadAvatarImage(bitmap, strImage);
    }

    /**
     * Sticky, so an event posted before registration is still delivered once this fragment
     * registers; only type 5 triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent2 event) {
        if (event.getType() == 5) {
            lazyLoadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
