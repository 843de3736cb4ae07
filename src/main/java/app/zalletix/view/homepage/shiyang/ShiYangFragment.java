/*
 * Hosts two child pages, attention at position 0 and found at position 1, in a ViewPager under a
 * tab bar with one underline per tab. Views are bound in onCreateView, but the pager is built only
 * in lazyLoadData. That method sizes the status bar holder, applies immersion, creates both page
 * fragments and opens page 1. A tab tap and a page swipe end in the same state: the current page's
 * underline is visible and the other underline is invisible.
 */
package app.zalletix.view.homepage.shiyang;

import android.content.Context;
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

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.view.homepage.shiyang.attention.ShiYangAttentionFragment;
import app.zalletix.view.homepage.shiyang.found.ShiYangFoundFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShiYangFragment extends LdyBaseMvpFragment<ShiYangFragmentContract.View, ShiYangPresenter> implements ViewPager.OnPageChangeListener,ShiYangFragmentContract.View {

    @Bind(R.id.shiyang_bar_holder)
    LinearLayout shiyangBarHolder;
    @Bind(R.id.shiyang_tag_detail_latest_item_underline)
    ImageView shiyangAttentionTabUnderline;
    @Bind(R.id.shiyang_tag_detail_hot_item_underline)
    ImageView shiyangFoundTabUnderline;
    @Bind(R.id.shiyang_viewpager)
    ViewPager shiyangViewpager;

    protected Context mContext;

    /**
     * Holds the page fragments in page order, attention first and found second. The pager adapter
     * returns these same instances instead of creating new ones.
     */
    private List<Fragment> fragmentList;

    private PagerAdapter pagerAdapter;


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_shiyang;
    }

    /**
     * Order matters here. initFragments creates pagerAdapter, so it must run before setAdapter.
     * The page listener is added before setCurrentItem(1), so the switch to the found page reaches
     * onPageSelected and sets its underline.
     */
    @Override
    protected void lazyLoadData() {
        initBarView();
        initFragments();
        shiyangViewpager.setAdapter(pagerAdapter);
        shiyangViewpager.addOnPageChangeListener(this);
        shiyangViewpager.setCurrentItem(1);
    }

    @Override
    public void LoadDataSuccess() {

    }

    @Override
    @NonNull
    public ShiYangPresenter createPresenter() {
        return new ShiYangPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view inflated by the base class, so it runs after
        // super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setImmersion() {
        // Makes shiyangBarHolder the title bar for immersion and asks for dark status bar text. It
        // runs from initFragments, after initBarView has sized the holder.
        getImmersion().titleBar(shiyangBarHolder).statusBarDarkFont(true);
    }


    private void initFragments() {

        setImmersion();
        ShiYangAttentionFragment shiYangAttentionFragment = new ShiYangAttentionFragment();
        ShiYangFoundFragment shiYangFoundFragment = new ShiYangFoundFragment();

        fragmentList = new ArrayList<>();

        fragmentList.add(shiYangAttentionFragment);
        fragmentList.add(shiYangFoundFragment);

        // getItem indexes fragmentList directly. getCount keeps the pager within positions 0 and
        // 1.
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

    }

    /**
     * 调整顶部占位视图的高度
     */
    private void initBarView() {
        // The holder is full width and takes its height from BarUtils.getStatusBarHeight(),
        // replacing the height set in the layout.
        int barHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                barHeight);

        shiyangBarHolder.setLayoutParams(params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position follows fragmentList order: 0 shows the attention underline and 1 shows the
        // found underline. With only two pages, no other position reaches this switch.
        switch (position) {
            case 0:
                shiyangAttentionTabUnderline.setVisibility(View.VISIBLE);
                shiyangFoundTabUnderline.setVisibility(View.INVISIBLE);
                break;
            case 1:
                shiyangAttentionTabUnderline.setVisibility(View.INVISIBLE);
                shiyangFoundTabUnderline.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void LoadDataError() {
        // do nothing
    }

    @OnClick({R.id.shiyang_attention_tab_item, R.id.shiyang_found_tab_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shiyang_attention_tab_item:
                shiyangAttentionTabUnderline.setVisibility(View.VISIBLE);
                shiyangFoundTabUnderline.setVisibility(View.INVISIBLE);
                shiyangViewpager.setCurrentItem(0);
                break;
            case R.id.shiyang_found_tab_item:
                shiyangFoundTabUnderline.setVisibility(View.VISIBLE);
                shiyangAttentionTabUnderline.setVisibility(View.INVISIBLE);
                shiyangViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
