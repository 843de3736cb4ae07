/*
 * Hosts a two-page panel, a gifts page and a ranking page, switched by two tab headers.
 * newInstance stores the live bean and starting page in static fields. lazyLoadData then builds
 * the two child fragments, attaches them to the pager and selects the starting page. Tab clicks
 * and page selection both restyle the headers and record the current page in mPosition, and
 * loadData lets a caller refresh one child and move to its page.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.customView.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LiveShowGiftsAndRankingFragment extends LdyBaseMvpFragment<LiveShowGiftsAndRankingContract.View, LiveShowGiftsAndRankingPresenter> implements ViewPager.OnPageChangeListener, LiveShowGiftsAndRankingContract.View {

    @Bind(R.id.send_gifts_underline)
    ImageView sendGiftsUnderline;
    @Bind(R.id.send_gifts)
    LinearLayout sendGifts;
    @Bind(R.id.ranking_tips_underline)
    ImageView rankingTipsUnderline;
    @Bind(R.id.ll_ranking_tips)
    LinearLayout llRankingTips;
    @Bind(R.id.gifts_and_ranking_viewpager)
    NoScrollViewPager giftsAndRankingViewpager;
    @Bind(R.id.base_cl)
    LinearLayout baseCl;
    @Bind(R.id.tv_send_gift)
    TextView tvSendGift;
    @Bind(R.id.tv_ranking_tip)
    TextView tvRankingTip;

    /**
     * Static, so the value from the latest newInstance call is shared by every instance and read
     * when lazyLoadData runs.
     */
    private static LiveBean mLiveBean;
    /**
     * Page to show, 0 for gifts and 1 for ranking; written by newInstance, tab clicks and page
     * selection.
     */
    private static int mPosition = 0;

    private PagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    LiveShowGiftsFragment mGiftsFragment;
    LiveShowRankingFragment mRankingFragment;

    public static LiveShowGiftsAndRankingFragment newInstance(Context context, LiveBean liveBean, int position) {

        // The static fields are written before the fragment exists, and the fragment reads them
        // once lazyLoadData runs.
        mLiveBean = liveBean;
        mPosition = position;

        Bundle args = new Bundle();
        LiveShowGiftsAndRankingFragment fragment = new LiveShowGiftsAndRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void LoadDataSuccess() {
    }

    @Override
    public void LoadDataError() {
    }


    @Override
    protected void onViewCreatedMvp() {
    }

    /**
     * Builds fresh child fragments from the static bean on each call and wraps them in an adapter
     * whose page i is list entry i: 0 is gifts, 1 is ranking. getChildFragmentManager keeps them
     * nested under this fragment.
     */
    private void initFragments() {
        mGiftsFragment = LiveShowGiftsFragment.newInstance(mContext, mLiveBean);
        mRankingFragment = LiveShowRankingFragment.newInstance(mContext, mLiveBean);
        fragmentList = new ArrayList<>();
        fragmentList.add(mGiftsFragment);
        fragmentList.add(mRankingFragment);
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // panel background are consumed by it.
        baseCl.setOnClickListener(null);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.view_live_show_gifts;
    }

    /**
     * in is 0 for gifts and any other value for ranking. This must run after lazyLoadData, because
     * the child fragment fields are only set in initFragments.
     */
    public void loadData(int in){
        if(in == 0){
            // Reloads the gift list from the static bean and clears any selection before the page
            // is shown.
            mGiftsFragment.setDate(mLiveBean);
            giftsAndRankingViewpager.setCurrentItem(in);
        }else {
            mRankingFragment.loadData();
            giftsAndRankingViewpager.setCurrentItem(in);
        }
    }

    /**
     * Order matters here. The adapter must be set before setCurrentItem has pages to select. The
     * listener is added first so that a start position of 1 fires onPageSelected and restyles the
     * tabs. ViewPager only reports a selection when the index changes, so a start position of 0
     * leaves the headers as the layout draws them.
     */
    @Override
    protected void lazyLoadData() {
        initFragments();
        giftsAndRankingViewpager.setAdapter(pagerAdapter);
        giftsAndRankingViewpager.addOnPageChangeListener(this);
        giftsAndRankingViewpager.setCurrentItem(mPosition);
    }

    @NonNull
    @Override
    public LiveShowGiftsAndRankingPresenter createPresenter() {
        // Built with the context the fragment is attached to.
        return new LiveShowGiftsAndRankingPresenter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the headers in step with the page the pager settles on. The selected tab's label grows
     * to 15 and takes the accent color, and the other goes back to 14 and #FFFFFF. INVISIBLE hides
     * the idle underline but keeps its space. Indexes other than 0 and 1 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                tvSendGift.setTextColor(Color.parseColor("#FFBA74"));
                tvSendGift.setTextSize(15);
                tvRankingTip.setTextColor(Color.parseColor("#FFFFFF"));
                tvRankingTip.setTextSize(14);
                sendGiftsUnderline.setVisibility(View.VISIBLE);
                rankingTipsUnderline.setVisibility(View.INVISIBLE);
                mPosition = 0;
                break;
            case 1:
                tvRankingTip.setTextColor(Color.parseColor("#FFBA74"));
                tvRankingTip.setTextSize(15);
                tvSendGift.setTextColor(Color.parseColor("#FFFFFF"));
                tvSendGift.setTextSize(14);
                sendGiftsUnderline.setVisibility(View.INVISIBLE);
                rankingTipsUnderline.setVisibility(View.VISIBLE);
                mPosition = 1;
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Applies the same styling as onPageSelected, then moves the pager. When the target page
     * differs from the current one, setCurrentItem also fires onPageSelected, which repeats the
     * same changes; tapping the tab already shown only restyles.
     */
    @OnClick({R.id.send_gifts, R.id.ll_ranking_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_gifts:
                tvSendGift.setTextColor(Color.parseColor("#FFBA74"));
                tvSendGift.setTextSize(15);
                tvRankingTip.setTextColor(Color.parseColor("#FFFFFF"));
                tvRankingTip.setTextSize(14);
                sendGiftsUnderline.setVisibility(View.VISIBLE);
                rankingTipsUnderline.setVisibility(View.INVISIBLE);
                giftsAndRankingViewpager.setCurrentItem(0);
                mPosition = 0;
                break;
            case R.id.ll_ranking_tips:
                tvRankingTip.setTextColor(Color.parseColor("#FFBA74"));
                tvRankingTip.setTextSize(15);
                tvSendGift.setTextColor(Color.parseColor("#FFFFFF"));
                tvSendGift.setTextSize(14);
                sendGiftsUnderline.setVisibility(View.INVISIBLE);
                rankingTipsUnderline.setVisibility(View.VISIBLE);
                giftsAndRankingViewpager.setCurrentItem(1);
                mPosition = 1;
                break;
        }
    }
}
