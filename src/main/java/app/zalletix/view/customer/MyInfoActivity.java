/*
 * Shows and edits the signed-in customer's profile: avatar, phone, nickname, real name, gender,
 * birthday, plus a dismissible banner offering reward points for completing it. On creation the
 * session's cached data is shown at once, then MyInfoPresenter loads the full profile into
 * mMyInfoBean through getUserInfoFinish. Tapping a row opens MyInfoEditActivity for a result; each
 * returned value is written into mMyInfoBean and the whole profile is saved through
 * updateCustomerInfo. A new avatar is uploaded first, and its URL in mPhotoUrl is then sent with
 * the save. mIsUploading blocks saves until the upload callback arrives.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.MyInfoBean;
import app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyInfoActivity extends LdyBaseMvpActivity<MyInfoContract.View, MyInfoPresenter> implements MyInfoContract.View{

    /**
     * Each code is both the request code passed to startActivityForResult and the result code that
     * onActivityResult switches on. The values must therefore stay distinct from RESULT_OK (-1),
     * which marks a picture-taker result.
     */
    public static final int EDIT_NAME = 111;   //修改昵称
    public static final int EDIT_REALNAME = 222;  //修改姓名
    public static final int EDIT_BIRTH = 333;  //修改生日
    public static final int EDIT_SEX = 444;  //修改性别
    /**
     * With throttleFirst, the first tap passes and further taps within 1000 ms are dropped, so one
     * burst of taps opens only one screen.
     */
    private static final long RX_THROTTLE_TIME = 1000;//防抖时间

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_complete_myInfo_close)
    ImageView mIvCompleteMyInfoClose;
    @Bind(R.id.tv_complete_myInfo)
    TextView mTvCompleteMyInfo;
    @Bind(R.id.rl_complete_myInfo)
    RelativeLayout mRlCompleteMyInfo;
    @Bind(R.id.my_info_image)
    ImageView mMyInfoImage; //个人头像展示
    @Bind(R.id.my_info_image_rl)
    LinearLayout mMyInfoImageRl;  //个人头像
    @Bind(R.id.rtlt_city)
    TextView mRtltCity;    //个人所在地
    @Bind(R.id.rtlt_gender)
    RelativeLayout mRtltGender; //个人性别
    @Bind(R.id.rtlt_name)
    RelativeLayout mRtltName; //个人昵称
    @Bind(R.id.rtlt_real_name)
    RelativeLayout mRtltRealName; //个人姓名
    @Bind(R.id.tv_my_phone)
    TextView mTvMyPhone;  //电话
    @Bind(R.id.tv_name)
    TextView mTvName;  //昵称
    @Bind(R.id.tv_real_name)
    TextView mTvRealName; //真实姓名
    @Bind(R.id.rtlt_birthday)
    RelativeLayout mRtltBirthday;  //生日
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;  //生日展示
    @Bind(R.id.tv_gender)
    TextView mTvGender;  //性别展示

    /**
     * Null until the profile loads. The edit-row handlers ignore taps while it is null, and on
     * load its empty fields are normalised to "" and gender to 男/女.
     */
    private MyInfoBean mMyInfoBean = null;  //个人信息封装类
    private PictureTaker mPictureTaker;
    private PictureTakeDialog mPictureTakeDialog;
    /**
     * Holds the uploaded avatar URL and is sent with every save. It stays "" until an upload
     * succeeds and is reset to "" when picking a picture yields no bitmap.
     */
    private String mPhotoUrl = "";
    /**
     * Set in postImage and cleared by both upload callbacks; saveUserInfoDetail refuses to run
     * while it is true.
     */
    private boolean mIsUploading = false;
    /**
     * One Intent is shared by every edit row. Each handler overwrites both the "EditType" and
     * "MyInfo" extras, so values from an earlier tap never carry over.
     */
    private Intent intent; //意图
    /**
     * Pattern "0" prints no fraction digits, so a reward of 20.0 shows as 20.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0");

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_info;
    }
    @NonNull
    @Override
    public MyInfoPresenter createPresenter() {
        return new MyInfoPresenter(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // time each visit.
        StatService.onPageStart(mContext,"个人资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext,"个人资料");
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "个人资料");
        init();
    }

    private void init(){
        // Reloads the session first so that userInfo's mobile and logo, read below, are current
        // before the network profile arrives.
        AppSession.loadCustomerInfo();
        mTvMyPhone.setText(AppSession.userInfo.getMobile());
        mPictureTaker = new PictureTaker(this, "/LDY");
        mPictureTaker.setCropEnabled(true);  //可以裁剪
        mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                // A null bitmap means no picture was produced. The session's existing logo is
                // redisplayed and any pending avatar URL is dropped, so the next save sends no new
                // photo.
                if (bitmap == null) {
                    if (!StringUtils2.isEmpty(AppSession.userInfo.getCustomerLogo()))
                        ImageLoader.getInstance().displayImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
                    mPhotoUrl = "";
                } else {
                    postImage(bitmap);
                }
            }
        });
        ImageLoader.getInstance().displayImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);	//初始化图像
        getUserInfoFromNet();  //获取个人信息
        addClickListener();
    }

    private void addClickListener(){
        intent = new Intent();
        intent.setClass(mContext, MyInfoEditActivity.class);
        //昵称
        RxView.clicks(mRtltName).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Ignores the tap until getUserInfoFinish has supplied the profile, because the
                // current value to prefill comes from it.
                if (mMyInfoBean == null) return;
                intent.putExtra("EditType", EDIT_NAME);
                intent.putExtra("MyInfo", mMyInfoBean.getNickName());
                startActivityForResult(intent, EDIT_NAME);
            }
        });
        //性别
        RxView.clicks(mRtltGender).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mMyInfoBean == null) return;
                intent.putExtra("EditType", EDIT_SEX);
                intent.putExtra("MyInfo", mMyInfoBean.getSex());
                startActivityForResult(intent, EDIT_SEX);
            }
        });
        //收货地址
        RxView.clicks(mRtltCity).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The address screen is started without a result, so nothing here is saved when it
                // returns.
                startActivity(new Intent().setClass(mContext, ProfileAddressManagerActivity.class));
            }
        });
        //真实姓名
        RxView.clicks(mRtltRealName).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mMyInfoBean == null) return;
                intent.putExtra("EditType", EDIT_REALNAME);
                intent.putExtra("MyInfo", mMyInfoBean.getFullName());
                startActivityForResult(intent, EDIT_REALNAME);
            }
        });
        //生日
        RxView.clicks(mRtltBirthday).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mMyInfoBean == null) return;
                intent.putExtra("EditType", EDIT_BIRTH);
                intent.putExtra("MyInfo", mMyInfoBean.getBirthDay());
                startActivityForResult(intent, EDIT_BIRTH);
            }
        });
        //关闭提示条
        RxView.clicks(mIvCompleteMyInfoClose).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRlCompleteMyInfo.setVisibility(android.view.View.GONE);
                // The key includes the customer id, so dismissing the banner only hides it for
                // this customer. getUserInfoFinish checks the same key before showing it.
                PreferencesUtils.put(mContext, "closeCompleteMyInfoTag" + AppSession.getCustomerId(), "true");
            }
        });
        //头像
        RxView.clicks(mMyInfoImageRl).subscribeOn(AndroidSchedulers.mainThread()).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPicturePckDialog();
            }
        });
    }

    private void showLoadingDialog(){
        showRequestLoading();
    }

    public void showPicturePckDialog() {
        // Created lazily once and reused, sharing the single PictureTaker whose listener was set
        // in init.
        if (mPictureTakeDialog == null) {
            mPictureTakeDialog = new PictureTakeDialog(this, mPictureTaker);
        }
        mPictureTakeDialog.show();
    }

    //获取网络用户信息
    public void getUserInfoFromNet() {
        getPresenter().loadUserInfo();
    }
    @Override
    public void getUserInfoFinish(MyInfoBean myInfoBean) {
        mMyInfoBean = myInfoBean;
        /*
         * 数据显示
         */
        if (mMyInfoBean != null) {
            /********************* 积分任务 ********************/
            //1、判断标记并隐藏完善个人资料容器
            String closeTag = PreferencesUtils.getString(mContext, "closeCompleteMyInfoTag" + AppSession.getCustomerId());
            // The banner is hidden if it was dismissed, shown with the reward count if that count
            // is nonzero, and otherwise hidden. Because && binds tighter than ||, the last test
            // hides it when the reward is 0 or all five fields are filled.
            if ("true".equals(closeTag)) {
                mRlCompleteMyInfo.setVisibility(android.view.View.GONE);
            } else if (!StringUtils2.isEmpty(mMyInfoBean.getIntegralNum() + "") && mMyInfoBean.getIntegralNum() != 0) {
                //2、判断显示完善资料是否赠送积分
                mRlCompleteMyInfo.setVisibility(android.view.View.VISIBLE);
                // The count goes through mDecimalFormat, so a reward of 15.0 renders as “15”
                // inside the red font tag.
                mTvCompleteMyInfo.setText(Html.fromHtml("完善个人资料可获得<font color='#ff5d5b'>“" + mDecimalFormat.format(mMyInfoBean.getIntegralNum()) + "”</font>个积分奖励哟~"));
            }
            else if (mMyInfoBean.getIntegralNum() == 0 || !StringUtils2.isEmpty(mMyInfoBean.getNickName())
                    && !StringUtils2.isEmpty(mMyInfoBean.getAddress())
                    && !StringUtils2.isEmpty(mMyInfoBean.getSex())
                    && !StringUtils2.isEmpty(mMyInfoBean.getPhone())
                    && !StringUtils2.isEmpty(mMyInfoBean.getBirthDay())) {
                mRlCompleteMyInfo.setVisibility(android.view.View.GONE);
            }
            /*************************************/

            /********************* 基础信息 ********************/
            //3、手机号
            if (!StringUtils2.isEmpty(mMyInfoBean.getPhone()))
                mTvMyPhone.setText(mMyInfoBean.getPhone().trim());
            //4、昵称
            if (StringUtils2.isEmpty(mMyInfoBean.getNickName())) {
                mTvName.setHint("请填写昵称");
                // Replacing a missing nickname with "" means later saves send an empty string
                // rather than whatever the empty value was. The same applies to full name and
                // birthday below.
                mMyInfoBean.setNickName("");
            } else {
                mTvName.setText(mMyInfoBean.getNickName().trim());
            }
            //5、姓名
            if (StringUtils2.isEmpty(mMyInfoBean.getFullName())) {
                mTvRealName.setHint("请填写姓名");
                mMyInfoBean.setFullName("");
            } else {
                mTvRealName.setText(mMyInfoBean.getFullName().trim());
            }
            //6、性别
            if (!StringUtils2.isEmpty(mMyInfoBean.getSex())) {
                // The server codes gender as Y or X, in either case. They are shown as 男/女 and
                // also stored in the bean that way, and saveUserInfoDetail maps them back to y/x.
                // Any other value is shown and kept unchanged.
                if (mMyInfoBean.getSex().toUpperCase().equals("Y")) {
                    mTvGender.setText("男");
                    mMyInfoBean.setSex("男");
                } else if (mMyInfoBean.getSex().toUpperCase().equals("X")) {
                    mTvGender.setText("女");
                    mMyInfoBean.setSex("女");
                } else {
                    mTvGender.setText(mMyInfoBean.getSex());
                }
            }
            //7、头像
            ImageLoader.getInstance().displayImage(mMyInfoBean.getLogo(), R.drawable.img_default_customer, mMyInfoImage);
            //8、生日
            if (StringUtils2.isEmpty(mMyInfoBean.getBirthDay())) {
                mTvBirthday.setHint("请填写生日");
                mMyInfoBean.setBirthDay("");
            } else {
                mTvBirthday.setText(mMyInfoBean.getBirthDay());
            }
        }
    }

    private void saveUserInfoDetail() {
        // An avatar upload in flight would leave mPhotoUrl stale, so the save is refused with a
        // toast. postEasyPostImageTwoUrlFinish triggers its own save once the URL is known.
        if (mIsUploading) {
            showToastLong("头像上传中，请稍后保存!");
            return;
        }
        // Reverses the display mapping: 男 becomes y, 女 becomes x, any other non-empty value is
        // sent as is, and empty stays "".
        String sex = "";
        if (!StringUtils2.isEmpty(mMyInfoBean.getSex())) {
            if (mMyInfoBean.getSex().equals("男"))
                sex = "y";
            else if (mMyInfoBean.getSex().equals("女"))
                sex = "x";
            else
                sex = mMyInfoBean.getSex();
        } else {
            sex = "";
        }
        //保存个人信息
        getPresenter().updateCustomerInfo(sex, mMyInfoBean.getPhone() == null ? null : mMyInfoBean.getPhone().trim(), mMyInfoBean.getAddress(),
                mMyInfoBean.getNickName(), mMyInfoBean.getFullName(), mMyInfoBean.getBirthDay(),
                mPhotoUrl, mMyInfoBean.getWechatQrcodeUrl());
    }

    @Override
    public void updateCustomerInfoFinish(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            try {
                // getInt can throw JSONException. If it does, the catch below skips the label
                // refresh, the nickname update and the ACTION_REFRESH_ME broadcast even though the
                // save succeeded.
                int integralNum = apiResponse.getInt("integralNum");
                if (!StringUtils2.isEmpty(mPhotoUrl)) {
                    UserBean ub = new UserBean();
                    ub.setCustomerLogo(mPhotoUrl);
                    AppSession.saveUser(ub);
                }

                // A positive integralNum means this save earned the completion reward. The
                // integral-task screen is told to refresh and the banner is hidden, since it no
                // longer applies.
                if (integralNum > 0){
                    showToastLong("完善个人资料  +"+integralNum+"  积分");
                    sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
                    mRlCompleteMyInfo.setVisibility(android.view.View.GONE);
                }
                else
                    showToast("保存成功!");
            // The labels are only updated after the server accepts the change, so on failure they
            // still hold the last saved values.
            StringUtils2.setText(mTvName, mMyInfoBean.getNickName());
            StringUtils2.setText(mTvRealName, mMyInfoBean.getFullName());
            StringUtils2.setText(mTvBirthday, mMyInfoBean.getBirthDay());
            StringUtils2.setText(mTvGender, mMyInfoBean.getSex());
            AppSession.userInfo.setUserNick(mMyInfoBean.getNickName());
            sendBroadcast(new Intent("ACTION_REFRESH_ME"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(apiResponse.getMessage());
            //以界面显示的数据还原个人信息
            mMyInfoBean.setNickName(mTvName.getText().toString());
            mMyInfoBean.setFullName(mTvRealName.getText().toString());
            mMyInfoBean.setBirthDay(mTvBirthday.getText().toString());
            mMyInfoBean.setSex(mTvGender.getText().toString());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branching is on the result code: the picture taker's RESULT_OK or an editor's EDIT_ code.
        switch (resultCode) {
            case RESULT_OK:
                // Camera and gallery results arrive as RESULT_OK with the picture taker's own
                // request code. It crops the image and delivers it through onPictureTaked.
                mPictureTaker.handleActivityResult(data, requestCode);
                break;
            case EDIT_NAME:
                // The new nickname is saved to the server and also written into the session's user
                // record straight away, before the server replies.
                mMyInfoBean.setNickName(data.getStringExtra("name"));
                saveUserInfoDetail();
                UserBean ub1 = new UserBean();
                ub1.setUserNick(mMyInfoBean.getNickName());
                AppSession.saveUser(ub1);
                break;
            case EDIT_REALNAME:
                mMyInfoBean.setFullName(data.getStringExtra("realname"));
                saveUserInfoDetail();
                break;
            case EDIT_BIRTH:
                mMyInfoBean.setBirthDay(data.getStringExtra("birth"));
                saveUserInfoDetail();
                break;
            case EDIT_SEX:
                // The returned gender is trimmed before it is stored, so 男/女 compare exactly when
                // saveUserInfoDetail maps them to y/x.
                mMyInfoBean.setSex(data.getStringExtra("sex").trim());
                saveUserInfoDetail();
                break;
        }

    }

    private void postImage(Bitmap bitmap) {
        // Reloads the session so the filename uses the current mobile number.
        AppSession.loadCustomerInfo();
        // Cancels API requests still pending for this activity before a new upload starts.
        EasySupportApi.getInstance().cancel(this);
        // The name is formed as mobile, underscore, current epoch milliseconds, then
        // "_self_photo.jpg", so repeated uploads from one account get distinct names.
        String filename = AppSession.userInfo.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
        mIsUploading = true;
        showLoadingDialog();
        getPresenter().uploadImage(bitmap,filename);
    }
    @Override
    public void postEasyPostImageTwoUrlFinish(ApiResponse Response) {
        // The flag and the loading dialog are cleared before the result is checked, so a failed
        // upload does not block later saves.
        mIsUploading = false;
        dismissRequestLoading();
        if (Response.isSuccess()) {
            showToastLong("上传头像成功");
            try {
                // The uploaded image's URL is read from the "all" field. A missing field throws
                // JSONException, which skips the display, session update and save below.
                mPhotoUrl = Response.getString("all");
                ImageLoader.getInstance().displayImage(mPhotoUrl, R.drawable.img_default_customer, mMyInfoImage);
                UserBean ub = new UserBean();
                ub.setCustomerLogo(mPhotoUrl);
                AppSession.saveUser(ub);
                // Saves the profile so the server records the new avatar URL. mIsUploading was
                // cleared above, so this save is not refused.
                saveUserInfoDetail();
                ImageLoader.getInstance().displayImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
            showToast("上传头像失败，请重试");
    }
    @Override
    public void postEasyPostImageTwoUrlError() {
        mIsUploading = false;
        dismissRequestLoading();
        // Restores the session's existing logo in place of the picture that failed to upload.
        // mPhotoUrl keeps its previous value.
        ImageLoader.getInstance().displayImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
        showToastLong("上传头像失败，请重试");
    }
}
