/*
 * Hosts the points paradise screen: a coloured toolbar with a right-hand text button, above a
 * container into which an IntegralParadiseFragment is added. onCreate styles the toolbar, applies
 * the immersive status bar, commits the fragment transaction and then wires the right-hand button.
 * The bound toolbar views must already be set when onCreate runs. Page start and end are reported
 * to StatService under the same page name.
 */
package app.zalletix.view.integral;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.presenter.H5.WebPageNavigator;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 *
 * 积分乐园 页面
 *
 */
public class IntegralParadiseActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarCenterTv;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreate() {
        initToolbar();
        setImmersion();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Tagged with the fragment's class name, so the fragment manager can later look it up by
        // that tag.
        transaction.add(R.id.fragment_container, new IntegralParadiseFragment(), IntegralParadiseFragment.class.getName());
        transaction.commit();

        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "积分乐园");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分乐园");
    }

    private void bindEvent() {
        RxView.clicks(mToolbarRightTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Each accepted click builds a new WebPageNavigator bound to this
                        // activity.
                        WebPageNavigator webPageNavigator = new WebPageNavigator(IntegralParadiseActivity.this);
                        webPageNavigator.openCartPage();
                    }
                });
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);

        mToolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_F98E62));

        //设置标题与右侧文字，以及中间、右侧的文字颜色和右侧文字大小
        this.setU1cityBaseToolBar(mToolbar, "积分乐园");
        // The title is set first through the base toolbar helper. The colours below are applied
        // after it, so they end up on the text views it filled.
        mToolbarRightTv.setText("积分说明");
        mToolbarRightTv.setTextColor(ResourceUtils.getColor(R.color.white));
        mToolbarCenterTv.setTextColor(ResourceUtils.getColor(R.color.white));
        // The size is in density-independent pixels, so 14 scales with screen density but not with
        // the user's font scale.
        mToolbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_paradise;
    }
}
