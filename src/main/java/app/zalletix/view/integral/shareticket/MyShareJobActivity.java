/*
 * Shows two MyJobFragment pages in a ViewPager with a two-tab header above it. Tapping a tab
 * container moves the pager. Every page change, whether from a tap or a swipe, restyles the header
 * so the selected tab is highlighted. The page is also reported to StatService as started on
 * resume and ended on pause.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class MyShareJobActivity extends LdyBaseActivity {
    @Bind(R.id.job_detail_pager)
    ViewPager jobDetailPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_now_tab)
    TextView tvNowTab;
    @Bind(R.id.underline_now_tab)
    View underlineNowTab;
    @Bind(R.id.ll_now_tab)
    LinearLayout llNowTab;
    @Bind(R.id.tv_history_tab)
    TextView tvHistoryTab;
    @Bind(R.id.underline_history_tab)
    View underlineHistoryTab;
    @Bind(R.id.ll_history_tab)
    LinearLayout llHistoryTab;

    private MyPagerAdapter adapter;
    /**
     * Filled by initView, and getItem reads it by position, so it must hold as many fragments as
     * tabTitle has titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * getCount returns this length, so these two entries fix the page count at two.
     */
    private String[] tabTitle = {"当前", "历史"};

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
        return R.layout.activity_my_share_job;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        initView();
    }

    public void initView() {
        setU1cityBaseToolBar(toolbar, "我的任务");
        // Page 0, the now tab, gets newInstance(1), and page 1, the history tab, gets
        // newInstance(0); the argument order is the reverse of the page order.
        fragments.add(MyJobFragment.newInstance(1));
        fragments.add(MyJobFragment.newInstance(0));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        jobDetailPager.setAdapter(adapter);
        // The page-change listener is added after this call, so onPageSelected does not style the
        // tabs for the starting page.
        jobDetailPager.setCurrentItem(0);
        jobDetailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page other than 0 is treated as the history tab, which holds while there are
                // two pages. The selected tab gets the bg_job_tabs background, #F0422E text and a
                // visible underline. The other tab gets no background, #9A9A9A text and an
                // INVISIBLE underline, which keeps its space so the header does not shift.
                if (i == 0) {
                    llNowTab.setBackgroundResource(R.drawable.bg_job_tabs);
                    llHistoryTab.setBackground(null);
                    tvNowTab.setTextColor(Color.parseColor("#F0422E"));
                    tvHistoryTab.setTextColor(Color.parseColor("#9A9A9A"));
                    underlineNowTab.setVisibility(View.VISIBLE);
                    underlineHistoryTab.setVisibility(View.INVISIBLE);
                } else {
                    llNowTab.setBackground(null);
                    llHistoryTab.setBackgroundResource(R.drawable.bg_job_tabs);
                    tvNowTab.setTextColor(Color.parseColor("#9A9A9A"));
                    tvHistoryTab.setTextColor(Color.parseColor("#F0422E"));
                    underlineNowTab.setVisibility(View.INVISIBLE);
                    underlineHistoryTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int id) {
            // id is a page position from 0 to getCount() - 1, so it indexes tabTitle directly.
            return tabTitle[id];
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick({R.id.ll_now_tab, R.id.ll_history_tab})
    public void onViewClicked(View view) {
        // Only moves the pager; the page-change listener then restyles the tabs, so the header and
        // the page stay in step.
        switch (view.getId()) {
            case R.id.ll_now_tab:
                jobDetailPager.setCurrentItem(0);
                break;
            case R.id.ll_history_tab:
                jobDetailPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed here and in onPause so StatService can pair the page start
        // with its end.
        StatService.onPageStart(this, "我的任务");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的任务");
    }
}
