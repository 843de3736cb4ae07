/*
 * Builds a tabbed collection screen in which a ViewPager holds one collection fragment per tab and
 * a TabLayout takes its labels from a parallel title list. initViews assembles the tab set once,
 * and two preference checks decide whether the picture-text and brand tabs are included. An intent
 * extra can preselect a page. On pause and resume the activity reports page end and start to two
 * analytics services, and on resume it also reloads customer info when the session has none.
 */
package app.zalletix.view.customer.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Titles and fragments are parallel lists that the adapter reads by the same position, so
     * every tab needs one add to each list; getPageTitle would throw if the title list were
     * shorter than the fragment list.
     */
    private List<String> mTtitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_like_new;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的收藏");
        initViews();
    }

    private void initViews() {
        mTtitles.add("商品");
        mFragments.add(new GoodsCollectionFragment());
        // The picture-text tab is inserted at index 1 only when the center tab type preference is
        // "3", and the brand tab below depends on the brand filter flag, so the pager ends up with
        // three to five tabs.
        if (PrefsUtils.getMainCenterTabType().equals("3")) {
            mTtitles.add("图文");
            mFragments.add(new DailyMealsCollectionFragment());
        }
        mTtitles.add("动态");
        mFragments.add(new DynamicCollectionFragment());
        if (PrefsUtils.isOpenBrandFilter()) {
            mFragments.add(new BrandCollectionFragment());
            mTtitles.add("品牌");
        }
        mFragments.add(new ServiceCollectionFragment());
        mTtitles.add("服务");

        mViewPager.setAdapter(new MyCollectPageAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Four offscreen pages on each side cover every other tab when there are at most five, so
        // each fragment stays alive once it has been created rather than being torn down as the
        // user swipes.
        mViewPager.setOffscreenPageLimit(4);

        String skipType = getIntent().getStringExtra("skipType");
        if(!StringUtils.isEmpty(skipType)){
            // A "dailyMeals" extra, compared without regard to case, opens page 1, which is the
            // picture-text tab when the check above added it.
            if(skipType.equalsIgnoreCase("dailyMeals")){
                mViewPager.setCurrentItem(1);
            }
        }

    }

    private class MyCollectPageAdapter extends FragmentPagerAdapter {

        public MyCollectPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null or empty fragment list gives zero pages instead of calling size on it.
            return CollectionUtil.isEmpty(mFragments) ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTtitles.get(position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Uses the same page name as onPageStart in onResume so both events refer to one page.
        StatService.onPageEnd(this, "我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的收藏");
        MobclickAgent.onResume(this);//友盟统计页面
        // Every resume checks the session and reloads customer info if it is still missing.
        if(null == AppSession.userInfo){
            AppSession.loadCustomerInfo();
        }
    }
}
