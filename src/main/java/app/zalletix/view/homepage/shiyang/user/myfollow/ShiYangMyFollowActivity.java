/*
 * Shows the followed-users and followed-labels lists as two swipeable pages under a shared title
 * bar. onCreate builds both fragments and the pager adapter, then styles the status bar. Tapping
 * either tab header or swiping selects a page and shows that tab's underline while hiding the
 * other's, and the back button closes the screen. Page indexes follow fragmentList order, so 0 is
 * the user list and 1 is the label list.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ShiYangMyFollowActivity extends LdyBaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.shiyang_bar_holder)
    RelativeLayout actionBar;

    @Bind(R.id.shiyang_my_follow_user_item_underline)
    ImageView userItemUnderline;
    @Bind(R.id.shiyang_my_follow_label_item_underline)
    ImageView labelItemUnderline;
    @Bind(R.id.shiyang_my_follow_viewpager)
    ViewPager userFollowViewpager;

    /**
     * Holds the page fragments, and its order fixes which index onViewClicked and onPageSelected
     * map to each tab.
     */
    private List<Fragment> fragmentList;
    private PagerAdapter pagerAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shiyang_my_follow;
    }

    @Override
    protected void onCreate() {
        // initFragments uses userFollowViewpager, so the bound view fields must already be set
        // when this runs.
        initFragments();
        setImmersion();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(actionBar).statusBarDarkFont(true);
    }

    private void initFragments(){
        ShiYangMyFollowUserFragment myFollowUserFragment=new ShiYangMyFollowUserFragment();
        ShiYangMyFollowLabelFragment myFollowLabelFragment=new ShiYangMyFollowLabelFragment();
        fragmentList=new ArrayList<>();
        fragmentList.add(myFollowUserFragment);
        fragmentList.add(myFollowLabelFragment);
        // getItem returns the same fragment instances from fragmentList rather than making a new
        // one on each call.
        pagerAdapter=new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        userFollowViewpager.setAdapter(pagerAdapter);
        // Listening here keeps the underlines in step when the user swipes instead of tapping a
        // tab.
        userFollowViewpager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.shiyang_tag_detail_back_iv, R.id.shiyang_my_follow_user_item, R.id.shiyang_my_follow_label_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shiyang_tag_detail_back_iv:
                finish();
                break;
            case R.id.shiyang_my_follow_user_item:
                userItemUnderline.setVisibility(View.VISIBLE);
                labelItemUnderline.setVisibility(View.INVISIBLE);
                // When the page actually changes, setCurrentItem also triggers onPageSelected,
                // which applies these same visibility settings again.
                userFollowViewpager.setCurrentItem(0);
                break;
            case R.id.shiyang_my_follow_label_item:
                labelItemUnderline.setVisibility(View.VISIBLE);
                userItemUnderline.setVisibility(View.INVISIBLE);
                userFollowViewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave the underlines unchanged, and the adapter only ever
        // has two pages.
        switch (position){
            case 0:
                userItemUnderline.setVisibility(View.VISIBLE);
                labelItemUnderline.setVisibility(View.INVISIBLE);
                break;
            case 1:
                labelItemUnderline.setVisibility(View.VISIBLE);
                userItemUnderline.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
