/*
 * Header bar of a live show screen: it shows the anchor's avatar, name, viewer count, elapsed live
 * time and coin score, and offers close, share and ranking actions. setData fills the views from a
 * LiveBean and starts an RxJava timer that ticks once a second. The timer counts up from the
 * seconds between the bean's real start time and its server time. updateNum and updateLiveScore
 * later refresh single values. Clicks go through onViewClicked, which delegates to the
 * LiveShowContract.View given to setView or builds share content from the stored bean; the
 * coin-row tap uses mView directly, so setView has to come first.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveShowHeadView extends LinearLayout {
    @Bind(R.id.photo_iv)
    ImageView mPhotoIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.ll_total_coin)
    LinearLayout llTotalCoin;
    @Bind(R.id.tv_total_coin)
    TextView mTotalCoinTv;
    @Bind(R.id.background_view)
    View mBackgroundView;

    private Context mContext;
    private LiveShowContract.View mView;

    /**
     * Last bean accepted by setData; share reads it and refuses to share while it is still null.
     */
    private LiveBean mLiveBean;
    /**
     * Current timer subscription; startTimer reuses it while it is live, so repeated setData calls
     * never stack a second ticking stream.
     */
    private Subscription mTimeSubscribe;
    /**
     * Elapsed live seconds shown in mTimeTv; setData seeds it and each tick increments it.
     */
    private int mLiveSeconds;


    public LiveShowHeadView(Context context) {
        this(context, null);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflate before binding, because ButterKnife looks the views up among this layout's
        // children.
        inflate(context, R.layout.view_live_show_head, this);
        ButterKnife.bind(this);

        StringUtils2.applyStyle(mNameTv);
        StringUtils2.applyStyle(mTimeTv);

        BorderStyler.getInstance().setRadiusStroke(mBackgroundView, SizeUtils.dp2px(20.0F), Color.parseColor(""));
    }

    /**
     * Clears the bound fields only; the timer keeps ticking unless stopTimer is also called.
     */
    public void destroy(){
        ButterKnife.unbind(this);
    }

    public void setView(LiveShowContract.View view) {
        mView = view;
    }

    /**
     * A null bean is ignored and leaves the previous display and timer untouched.
     */
    public void setData(LiveBean liveBean, int liveType) {
        if (liveBean == null) {
            return;
        }
        mLiveBean = liveBean;

        // Requests a resized avatar URL (size argument 100) and shows it as a circle, with the
        // default customer image as placeholder.
        String picUrl = ImageUrlUtils.getResizedUrl(mContext, mLiveBean.getAnchorLogoUrl(), 100);
        ImageLoader.getInstance().displayCircleImage(picUrl, R.drawable.img_default_customer, mPhotoIv);

        StringUtils2.setText(mNameTv, mLiveBean.getAnchorNick());

        // Only liveType 2 switches the name to bold; other types keep whatever typeface the view
        // already has.
        if (liveType == 2){
            mNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // One live-status value hides the viewer count, and in the next branch blanks the time,
        // hides the coin row and stops the timer; every other status shows them and starts
        // counting.
        if ("".equals(mLiveBean.getLiveStatus())){
            mNumTv.setVisibility(View.GONE);
        }
        else {
            mNumTv.setVisibility(View.VISIBLE);
        }

        if ("".equals(mLiveBean.getLiveStatus())) {
            mTimeTv.setText("");
            llTotalCoin.setVisibility(View.GONE);

            stopTimer();
        }
        else {
            mTimeTv.setVisibility(View.VISIBLE);
            // Elapsed time is derived only when both timestamps are present. For example, a start
            // of 10:00:00 and a server time of 10:01:40 give 100000 ms / 1000 = 100 seconds, and
            // the first tick then shows 101. If either timestamp is missing or fails to parse, the
            // counter keeps its previous value, which starts at 0.
            if (!StringUtils2.isEmpty(mLiveBean.getRealStartTime()) && !StringUtils2.isEmpty(mLiveBean.getServerTime())) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date startTime = df.parse(mLiveBean.getRealStartTime());
                    Date serverTime = df.parse(mLiveBean.getServerTime());

                    mLiveSeconds = (int) ((serverTime.getTime() - startTime.getTime()) / 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // startTimer does nothing while a subscription is already live, so a reload only
            // reseeds mLiveSeconds.
            startTimer();

            mTotalCoinTv.setText(String.valueOf(mLiveBean.getLiveScore()));
            // The coin row needs both the reward switch equal to 1 and a positive score; a score
            // of 0 keeps it hidden even with rewards on.
            if (mLiveBean.getIsOpenReward() == 1 && mLiveBean.getLiveScore() > 0) {
                llTotalCoin.setVisibility(View.VISIBLE);
            }
            else {
                llTotalCoin.setVisibility(View.GONE);
            }
        }

        // The share icon is hidden for one isShare value; nothing here makes it visible again.
        if ("".equals(mLiveBean.getIsShare())) {
            findViewById(R.id.share_iv).setVisibility(View.GONE);
        }
    }

    public void updateNum(int num) {
        mNumTv.setVisibility(View.VISIBLE);
        // The count is clamped to at least 1: 0 or a negative value displays as 1, while 5 stays
        // 5.
        mNumTv.setText(String.format("", num > 1 ? num : 1));
    }

    public void updateLiveScore(int liveScore) {
        // Unlike setData, this shows the coin row for any positive score without checking the
        // reward switch.
        mTotalCoinTv.setText(String.valueOf(liveScore));
        if (liveScore > 0) {
            llTotalCoin.setVisibility(View.VISIBLE);
        }
        else {
            llTotalCoin.setVisibility(View.GONE);
        }
    }

    private void startTimer() {
        if (mTimeSubscribe == null || mTimeSubscribe.isUnsubscribed()) {
            // interval(1, 1, SECONDS) first fires after one second and then every second; results
            // are observed on the main thread so onTick can write to the TextView.
            mTimeSubscribe = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            onTick(aLong);
                        }

                        public void onTick(Long tick) {
                            // The counter increments before display, so the first value shown is
                            // one more than the seeded seconds.
                            mLiveSeconds++;
                            updateTime(mLiveSeconds);
                        }
                    });
        }
    }

    public void stopTimer() {
        // Unsubscribing ends the ticks but keeps mLiveSeconds, so a later startTimer continues
        // from there unless setData reseeds it.
        if (mTimeSubscribe != null && !mTimeSubscribe.isUnsubscribed()) {
            mTimeSubscribe.unsubscribe();
        }
    }

    /**
     * Splits total seconds into hours, minutes and seconds, padding values under 10. For example,
     * 3725 gives hour 1, minute 2 (125 / 60) and second 5. Hours are not capped at 24.
     */
    private void updateTime(int liveSeconds) {
        StringBuilder stringBuilder = new StringBuilder();

        int hour = liveSeconds / 3600;
        if (hour < 10) {
            stringBuilder.append("");
        }
        stringBuilder.append(hour);
        stringBuilder.append("");

        int minute = liveSeconds % 3600 / 60;
        if (minute < 10) {
            stringBuilder.append("");
        }
        stringBuilder.append(minute);
        stringBuilder.append("");

        int second = liveSeconds % 3600 % 60;
        if (second < 10) {
            stringBuilder.append("");
        }
        stringBuilder.append(second);

        // The null check covers ticks that arrive after destroy has unbound the fields.
        if (mTimeTv != null) {
            mTimeTv.setText(stringBuilder.toString());
        }
    }

    @OnClick({R.id.close_iv, R.id.share_iv, R.id.ll_total_coin})
    public void onViewClicked(View view) {
        // Close finishes through the contract view if one is set; the coin row opens the ranking.
        switch (view.getId()) {
            case R.id.close_iv:
                if (mView != null) {
                    mView.finish();
                }
                break;
            case R.id.share_iv:
                share();
                break;
            case R.id.ll_total_coin:
                mView.showLiveRanking();
                break;
        }
    }

    /**
     * Shows a toast and stops when no bean has been set yet.
     */
    private void share() {
        if (mLiveBean == null) {
            ToastUtils.show(mContext, "");
            return;
        }

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(mLiveBean.getLiveTitle());
        // For one live-status value the text is built from the guider's nickname and the live
        // title; otherwise the bean's own share content is used.
        if ("".equals(mLiveBean.getLiveStatus())) {
            shareContent.setContent("" + AppSession.userInfo.getGuiderNick() + "\"的直播视频【" + mLiveBean.getLiveTitle() + "");
        }
        else {
            shareContent.setContent(mLiveBean.getShareContent());
        }
        shareContent.setImageUrl(mLiveBean.getLivePicUrl());

        // The target URL joins the customer id, live id and store id with fixed segments, then
        // gets extra share parameters appended.
        String targetUrl = AppSession.getCustomerId() + "" + mLiveBean.getLiveId() + "" + AppSession.userInfo.getStoreId();
        targetUrl = ShareUrlUtils.appendShareParams(targetUrl);
        shareContent.setUrl(targetUrl);

        // The platform list comes from the ShareHelper in app.zalletix.center, not from the
        // imported ShareHelper that performs the share.
        Platform[] customEngines = app.zalletix.center.ShareHelper.getPlatformsByType(0);

        ShareHelper.shareWithCustomEngines(mContext, shareContent, customEngines, null,
                new ShareCallback() {
                    @Override
                    public void onShareComplete(int errCode, Platform platform) {
                        // Result codes: 0 posts a share event of type 2 and shows a toast; 3 shows
                        // a toast and posts type 3; 4 and 5 post type 3 without a toast; 1 and 2
                        // only show a toast; any other code does nothing.
                        switch (errCode) {
                            case 0:
                                EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                                ToastUtils.show(mContext, "");
                                break;
                            case 1:
                                ToastUtils.show(mContext, "");
                                break;
                            case 2:
                                ToastUtils.show(mContext, "");
                                break;
                            case 3:
                                ToastUtils.show(mContext, "");
                                EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                                break;
                            case 4:
                            case 5:
                                EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                                break;
                        }
                    }
                });
    }

}
