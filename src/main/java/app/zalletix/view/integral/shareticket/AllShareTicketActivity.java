/*
 * Hosts a two-page ViewPager of AllTicketFragment instances under a toolbar, with two custom tab
 * headers kept in step with the pager. A tap on a header only moves the pager. The page-change
 * listener then recolors the header text and swaps the visible underline, so swipes and taps share
 * one styling path. onCreate applies immersion, then builds the pages. Visits are reported to
 * StatService between onResume and onPause.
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

public class AllShareTicketActivity extends LdyBaseActivity {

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

    /**
     * Pages in display order; filled once in initView and read by MyPagerAdapter.getItem.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter adapter;
    /**
     * Its length, 2, is the page count MyPagerAdapter reports, so fragments must hold at least two
     * entries or getItem throws.
     */
    private String[] tabTitle = {"通用券", "新人券"};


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
        return R.layout.activity_all_share_ticket;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        initView();
    }

    public void initView() {
        setU1cityBaseToolBar(toolbar, "全部");
        // Page 0 requests point type 1 and page 1 requests type 0; the tab headers follow the page
        // index, not the type.
        fragments.add(AllTicketFragment.newInstance(1));
        fragments.add(AllTicketFragment.newInstance(0));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        jobDetailPager.setAdapter(adapter);
        // This runs before the listener below is attached, so no onPageSelected call styles the
        // starting page here.
        jobDetailPager.setCurrentItem(0);
        jobDetailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first header and any other position highlights the
                // second, which covers both pages.
                if (position == 0) {
                    tvNowTab.setTextColor(Color.parseColor("#F0422E"));
                    tvHistoryTab.setTextColor(Color.parseColor("#9A9A9A"));
                    underlineNowTab.setVisibility(View.VISIBLE);
                    underlineHistoryTab.setVisibility(View.INVISIBLE);
                } else {
                    tvNowTab.setTextColor(Color.parseColor("#9A9A9A"));
                    tvHistoryTab.setTextColor(Color.parseColor("#F0422E"));
                    underlineNowTab.setVisibility(View.INVISIBLE);
                    underlineHistoryTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.ll_now_tab, R.id.ll_history_tab})
    public void onViewClicked(View view) {
        // Moving the pager here triggers onPageSelected, which restyles the headers; ids other
        // than the two containers change nothing.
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
        // The same page name goes to onPageEnd in onPause, so each stay in the foreground is
        // reported as one start and end pair.
        StatService.onPageStart(this, "全部裂变券");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "全部裂变券");
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has added in the FragmentManager, so getItem is
     * asked only for pages the manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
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
}
