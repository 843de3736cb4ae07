/*
 * Shows the points detail screen: two tabs, income and expense, each backed by an
 * IntegralDetailFragment in a ViewPager with a tab strip on top. The base activity's no-argument
 * onCreate hook sets up the immersive status bar and then builds the pager. The pager adapter
 * reads the fragments list and the tabTitle array by the same index. onResume and onPause report
 * the page start and end to StatService under one page name.
 */
package app.zalletix.view.integral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

import java.util.ArrayList;

public class IntegralDetailActivity extends LdyBaseActivity {

    @Bind(R.id.activity_integral_tab_strip)
    PagerSlidingTabStrip activityIntegralTabStrip;
    @Bind(R.id.integral_detail_pager)
    ViewPager integralDetailPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled in initView in the same order as tabTitle: index 0 is the type-1 fragment under
     * "积分收入", and index 1 is the type-0 fragment under "积分支出".
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] tabTitle = {"积分收入", "积分支出"};
    private MyPagerAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_details;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        initView();
    }

    public void initView() {
        setU1cityBaseToolBar(toolbar,getString(R.string.integral_detail_title));
        fragments.add(IntegralDetailFragment.newInstance(1));
        fragments.add(IntegralDetailFragment.newInstance(0));

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        integralDetailPager.setAdapter(adapter);
        integralDetailPager.setCurrentItem(0);
        // Attached after the adapter is set, because the strip takes its tab titles from the
        // pager's adapter through getPageTitle.
        activityIntegralTabStrip.setViewPager(integralDetailPager);

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "积分明细");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分明细");
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {


        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public int getCount() {
            // The count comes from tabTitle, so fragments must hold at least as many entries, or
            // getItem throws IndexOutOfBoundsException.
            return tabTitle.length;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
