/*
 * Shows a completed sign-up for the detail id passed in the ActivityDetailId extra: QR code,
 * barcode, start time and entry code. onCreateMvp wires toolbar navigation and the detail link,
 * requests a location, then asks the presenter for data using the longitude and latitude stored on
 * App. The presenter answers through showResultData. Back navigation posts IntHolder(0), which the
 * sign-up form listens for to finish itself.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.IntHolder;
import app.zalletix.core.App;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.sdk.lbs.LdyLBSCallback;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.concurrent.TimeUnit;

import moncity.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 报名成功
 */
public class ActivitySignUpResultActivity extends LdyBaseMvpActivity<ActivitySignUpResultContract.View, ActivitySignUpResultPresenter> implements ActivitySignUpResultContract.View {
    /**
     * Intent extra key for the activity detail id; set by ActivitySignUpActivity.toResultPage.
     */
    public static final String ActivityDetailId = "ActivityDetailId";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.to_activity_detail_tv)
    TextView mToActivityDetailTv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.barcode_iv)
    ImageView mBarcodeIv;
    @Bind(R.id.activity_start_time_tv)
    TextView mActivityStartTimeTv;
    @Bind(R.id.code_tv)
    TextView mCodeTv;

    private String mActivityDetailId;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sign_up_result;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        mToolbarTitle.setText("报名成功");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes toolbar navigation through onBackPressed so the finish event is posted on
                // this path too.
                onBackPressed();
            }
        });
        mActivityDetailId = getIntent().getStringExtra(ActivityDetailId);

        bindEvent();

        // The callback only updates the coordinates stored on App. The presenter call below is
        // made immediately, so it sends whatever coordinates were stored before this fix arrives.
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
                App.getContext().customerLng = location.getLongitude();
                App.getContext().customerLat = location.getLatitude();
            }
        });
        // The coordinates are turned into strings by concatenating them with an empty string.
        getPresenter().getResultData(mActivityDetailId, App.getContext().customerLng + "", App.getContext().customerLat + "");
    }

    private void bindEvent() {
        // Throttled like the sign-up button: one tap per second opens the detail page.
        RxView.clicks(mToActivityDetailTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                // The same literal extra key is used by the list screen when opening
                // MyOfflineActivityDetailActivity.
                intent.putExtra("ACTIVITY_DETAIL_ID", mActivityDetailId);
                intent.setClass(mContext, MyOfflineActivityDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ActivitySignUpResultPresenter createPresenter() {
        return new ActivitySignUpResultPresenter(mContext);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the activity starts finishing; ActivitySignUpActivity finishes when it
        // receives value 0.
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void showResultData(OffLineActivityBean dataBean) {
        // Each code image loads only when its URL is non-empty, using list_loading_goods2 as the
        // placeholder.
        if (StringUtils2.isNotEmpty(dataBean.getQrCodeUrl()))
            ImageLoader.getInstance().displayImage(dataBean.getQrCodeUrl(), R.drawable.list_loading_goods2, mQrcodeIv);
        if (StringUtils2.isNotEmpty(dataBean.getBarCodeUrl()))
            ImageLoader.getInstance().displayImage(dataBean.getBarCodeUrl(), R.drawable.list_loading_goods2, mBarcodeIv);
        // Reformats the start time from second to minute precision, dropping the seconds field.
        String startTime = StringUtils2.convertDateFormat(dataBean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        // Only the time span is tinted main_color; the surrounding fixed text stays in the default
        // colour.
        mActivityStartTimeTv.setText(new SpanUtils()
                .append("活动将于")
                .append(startTime)
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .append("开始")
                .create());
        // The ticket label is set only when a code exists; otherwise the layout's text remains.
        if (StringUtils2.isNotEmpty(dataBean.getCode()))
            mCodeTv.setText("我的入场券：" + dataBean.getCode());
    }
}
