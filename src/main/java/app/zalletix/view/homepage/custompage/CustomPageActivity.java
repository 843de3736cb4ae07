/*
 * Shows a custom template page as swipeable tabs. initView binds views, reads the templateId and
 * linkValues extras, and creates the pager adapter and presenter. initData then asks the presenter
 * for the tab list, which answers through getDataSuccess or getDataError. getDataSuccess fills the
 * pager, picks tab visibility and mode, selects the tab whose template id equals linkValues, and
 * puts image views on tabs that have a picture URL. The share button builds a link from the
 * session and the selected tab, whose index is tracked in mPageIndex.
 */
package app.zalletix.view.homepage.custompage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.modelWork.page.CustomPageWork;
import app.zalletix.presenter.page.CustomPagePresenter;
import app.zalletix.utils.AppHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.module.base.BaseActivity;
import app.zalletix.view.RealBaseActivity;
import moncity.umengcenter.share.ShareContent;

/***
 * MVP架构的自定义首页
 */
public class CustomPageActivity extends RealBaseActivity implements CustomPageContract.View {
    /***
     * 自定义页templateId
     */
    private String mTemplateId;
    /**
     * Template id of the tab to select once the tab list arrives; read from the launching intent.
     */
    String linkValues;
    /***
     * 主页or发现页标志
     */
    public static final String PAGE = "page";
    /***
     * 页面类型0:主页,1:发现，2：自定义页
     */
    private int mPageType = 2;
    /***
     * 当前选中的tab位置
     */
    private int mPageIndex;

    private CustomPageContract.Presenter mPresenter;
    private CustomFragmentPagerAdapter pagerAdapter;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.headlayout)
    View mHead;
    @Bind(R.id.custom_default_title_sim)
    RelativeLayout customDefaultTitleSim;
    TemplateTabListBean bean;


    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands this screen's layout to the base class's three-argument onCreate; the lint
        // suppression covers the absent direct call to the framework's one-argument onCreate.
        super.onCreate(savedInstanceState, R.layout.activity_custom_page, 0);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses mPresenter and mTemplateId, both assigned in initView; if initView has not run yet,
        // mPresenter is still null here.
        mPresenter.getTemplateTabData(AppSession.getEasyAgentId(), mTemplateId, mPageType);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        mHead.setVisibility(View.GONE);
        getImmersion().titleBar(customDefaultTitleSim).statusBarDarkFont(true);
        Intent intent = getIntent();
        mTemplateId = intent.getStringExtra("templateId");
        linkValues = intent.getStringExtra("linkValues");
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setCustomPageType(7);//自定义页MOdel
        // mPageType is 2, not 0, so the adapter builds PageFragment tabs rather than
        // MultHomePageFragment.
        pagerAdapter.setPageType(mPageType);
        // setPresenter can later replace this instance.
        mPresenter = new CustomPagePresenter(this, new CustomPageWork());
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The same event is posted on every tab selection and again in onPause.
                AppHelper.postDefaultEvent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Kept so the share handler knows which tab's template id goes into the link.
                mPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataSuccess(TemplateTabListBean data) {
        bean = data;
        dismissRequestLoading();
        tvTitle.setText(data.getTitle());
        // Keeps every other tab alive: with 4 tabs the limit is 3. For one tab the value 0, or -1
        // for an empty list, falls below ViewPager's minimum, so the default of 1 is used instead.
        viewpager.setOffscreenPageLimit(data.getTemplateTabList().size() - 1);//设置viewPager预加载界面
        // Must run before the getCount check below, which has to see the new tab list.
        pagerAdapter.setData(data.getTemplateTabList());

        if (pagerAdapter.getCount() > 1) {
            slidingTabs.setVisibility(View.VISIBLE);
            // More than 3 tabs scroll; 2 or 3 tabs share the width in fixed mode.
            if (data.getTemplateTabList().size() > 3) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            slidingTabs.setVisibility(View.GONE);
        }

        // The loop does not stop at a match, so if several tabs share the id the last one is
        // selected; with no match the pager keeps its current page.
        if (!StringUtils2.isEmpty(linkValues)) {
            for (int i = 0; i < bean.getTemplateTabList().size(); i++) {
                if (bean.getTemplateTabList().get(i).getTemplateId().equals(linkValues)) {
                    viewpager.setCurrentItem(i);
                }
            }
        }

        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            // Only tabs with a picture URL get an image; its width is picWidth taken as dp, e.g.
            // "80" becomes dp2px(80) pixels, and its height fills the tab.
            if (!StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                final TabListBean tabBean = pagerAdapter.getList().get(i);
                final ImageView tabImage = new ImageView(this);
                tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tabImage.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dp2px(this, NumberUtil.toInt(tabBean.getPicWidth()))
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                // The image is loaded once the view is laid out and loaded again on every later
                // layout change.
                tabImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().displayImage(tabBean.getTabPicUrl(), tabImage);
                    }
                });
                // Tab i matches list entry i because setupWithViewPager creates one tab per
                // adapter page in order.
                slidingTabs.getTabAt(i).setCustomView(tabImage);
            }
        }
    }

    @Override
    public void getDataError() {
        // The share button is hidden only when no earlier load has succeeded; a failed refresh
        // after a success keeps it.
        if (bean == null) {
            ivShare.setVisibility(View.GONE);
        }
        dismissRequestLoading();
    }


    @Override
    public BaseActivity getAct() {
        return this;
    }


    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    protected void onPause() {
        super.onPause();
        AppHelper.postDefaultEvent();

    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing needs loaded data with at least one tab, since the link uses the
                // selected tab's template id.
                if (bean == null || bean.getTemplateTabList().isEmpty()) {
                    break;
                }
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(bean.getShareTitle());
                shareContent.setContent(bean.getShareSubTitle());
                shareContent.setImageUrl(bean.getShareIconUrl());
                // Combines the H5 base URL with session business, store and agent ids, the
                // selected tab's template id and this activity's own template id as
                // parentTemplateId.
                String sharePath = AppSession.getH5BaseUrl() + "/home?tmallShopId=" + AppSession.userInfo.getBusinessId()
                        + "&storeId=" + AppSession.userInfo.getStoreId()
                        + "&shareAgentId=" + AppSession.getEasyAgentId()
                        + "&templateId=" + bean.getTemplateTabList().get(mPageIndex).getTemplateId()
                        + "&parentTemplateId=" + mTemplateId;
                shareContent.setUrl(sharePath);
                Log.e(TAG, "onViewClicked: " + sharePath);
                // Two classes share the name: the imported center ShareHelper picks platforms for
                // the content, while the fully qualified utils.share ShareHelper performs the
                // share.
                app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(this, shareContent, ShareHelper.getPlatformsByUrl(shareContent), null, null);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
}
