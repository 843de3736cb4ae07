/*
 * Shows one label's detail screen. The label id comes from the launching Intent, and
 * ShiYangLabelDetailPresenter loads the header data into loadDataSuccess. A two-page ViewPager
 * holds a latest fragment and a hot fragment, and tab taps and page swipes both keep the two
 * underline images in step with the current page. The follow button sends a request through
 * StoreDataWork; on success it flips the hasSubscribed flag and adjusts the fan count text locally
 * instead of reloading.
 */
package app.zalletix.view.homepage.shiyang.label;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.shiyang.ShiYangLabelDetailBean;
import app.zalletix.model.modelWork.g.StoreDataWork;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ShiYangLabelDetailActivity extends LdyBaseActivity implements ViewPager.OnPageChangeListener, ShiYangLabelContract.View{

    @Bind(R.id.shiyang_bar_holder)
    RelativeLayout actionBar;
    @Bind(R.id.shiyang_tag_detail_image_iv)
    ImageView tagDetailImageIv;
    @Bind(R.id.shiyang_tag_detail_title_tv)
    TextView tagDetailTitleTv;
    @Bind(R.id.shiyang_tag_detail_subscribe_btn)
    TextView tagDetailSubscribeBtn;
    @Bind(R.id.shiyang_tag_detail_latest_item_underline)
    ImageView latestItemUnderline;
    @Bind(R.id.shiyang_tag_detail_hot_item_underline)
    ImageView hotItemUnderline;
    @Bind(R.id.shiyang_tag_detail_viewpager)
    ViewPager tagDetailViewpager;
    /**
     * Index 0 holds the latest fragment and index 1 the hot one; the tab and page handlers rely on
     * that order.
     */
    private List<Fragment> fragmentList;
    private PagerAdapter pagerAdapter;
    @Bind(R.id.shiyang_tag_detail_release_number_tv)
    TextView releaseNumberTv;
    @Bind(R.id.shiyang_tag_detail_fan_number_tv)
    TextView fanNumberTv;
    /**
     * Sends the follow and unfollow requests.
     */
    private StoreDataWork shiYangModelWork;
    /**
     * Starts true and is overwritten by loadDataSuccess from the loaded isCare value. It decides
     * which request the follow button sends and which way the fan count moves.
     */
    private boolean hasSubscribed = true;
    private ShiYangLabelDetailPresenter presenter;
    private String labelId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shiyang_tag_detail;
    }

    /**
     * initData runs before initFragments. When the id is missing, finish() only schedules closing,
     * so onCreate still goes on to build the pager.
     */
    @Override
    protected void onCreate() {
        setImmersion();

        shiYangModelWork = new StoreDataWork();

        initData();

        initFragments();
    }

    private void initData() {
        presenter = new ShiYangLabelDetailPresenter(this, getBaseContext());
        labelId = getIntent().getStringExtra("labelId");

        // Null and zero-length ids both end here.
        if (StringUtils.isEmpty(labelId)) {
            ToastUtils.show(getBaseContext(), "当前标签已不存在");
            finish();
            return;
        }
        showRequestLoading();
        // Asks for the label with cluster type "1"; the loading indicator shown above is dismissed
        // in loadDataSuccess.
        presenter.loadData(labelId, "1", false);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(actionBar).statusBarDarkFont(true);
    }

    private void initFragments() {
        // Each page fragment is created with its own type argument: "1" for the latest page and
        // "2" for the hot page.
        final ShiYangLabelDetailFragment latestFragment = ShiYangLabelDetailFragment.newInstance("1");
        final ShiYangLabelDetailFragment hotFragment = ShiYangLabelDetailFragment.newInstance("2");
        fragmentList = new ArrayList<>();
        fragmentList.add(latestFragment);
        fragmentList.add(hotFragment);
        // The adapter hands back the prebuilt fragments by position, so the pager has exactly
        // these two pages.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        tagDetailViewpager.setAdapter(pagerAdapter);
        // Registering this activity lets onPageSelected move the underline when the user swipes
        // instead of tapping a tab.
        tagDetailViewpager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.shiyang_tag_detail_latest_item, R.id.shiyang_tag_detail_hot_item,
            R.id.shiyang_tag_detail_back_iv, R.id.shiyang_tag_detail_subscribe_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shiyang_tag_detail_latest_item:
                latestItemUnderline.setVisibility(View.VISIBLE);
                hotItemUnderline.setVisibility(View.INVISIBLE);
                tagDetailViewpager.setCurrentItem(0);
                break;
            case R.id.shiyang_tag_detail_hot_item:
                hotItemUnderline.setVisibility(View.VISIBLE);
                latestItemUnderline.setVisibility(View.INVISIBLE);
                tagDetailViewpager.setCurrentItem(1);
                break;
            case R.id.shiyang_tag_detail_back_iv:
                finish();
                break;
            case R.id.shiyang_tag_detail_subscribe_btn:
                // The intended state is captured at tap time so the response can tell whether it
                // still needs applying.
                final boolean targetSubscribed = !hasSubscribed;
                // The third argument "2" is fixed. The fourth is "0" when currently subscribed and
                // "1" when not, so the request always asks for the opposite of the current state.
                shiYangModelWork.fetchStoreDetail(getBaseContext(), labelId, "2", hasSubscribed? "0":"1", new ApiRequest(getBaseContext()) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // Two taps before any response both capture the same target. The first
                        // response flips hasSubscribed, and the second then returns here, so the
                        // count is not moved twice.
                        if (hasSubscribed == targetSubscribed) {
                            return;
                        }
                        // -1 marks fan count text that is not a plain integer, such as "1W+"; the
                        // count is then left untouched.
                        int fanNumber = -1;
                        try {
                            fanNumber = Integer.parseInt(fanNumberTv.getText().toString().trim());
                        } catch (NumberFormatException ignored) {

                        }
                        // hasSubscribed false means this response completes a follow, so the
                        // button takes the same look loadDataSuccess gives for isCare "1".
                        if (hasSubscribed == false) {
                            tagDetailSubscribeBtn.setText("已关注");
                            tagDetailSubscribeBtn.setTextColor(Color.parseColor("#999999"));
                            tagDetailSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_off);
                            if (fanNumber != -1) {
                                // Exactly 10000 becomes "1W+" instead of 10001; 42 becomes 43, and
                                // 9999 becomes 10000.
                                if (fanNumber == 10000) {
                                    fanNumberTv.setText(String.valueOf("1W+"));
                                } else {
                                    fanNumberTv.setText(String.valueOf(++fanNumber));
                                }
                            }
                        } else {
                            tagDetailSubscribeBtn.setText("关注");
                            tagDetailSubscribeBtn.setTextColor(Color.parseColor("#ffffff"));
                            tagDetailSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_on);
                            if (fanNumber != -1) {
                                // Unfollow decrements but never goes below zero: 5 becomes 4,
                                // while 1 or 0 both show "0".
                                if (fanNumber > 1) {
                                    fanNumberTv.setText(String.valueOf(--fanNumber));
                                } else {
                                    fanNumberTv.setText("0");
                                }
                            }
                        }
                        // Flipped only after the UI change, so the branch above reads the state
                        // from before this response.
                        hasSubscribed = !hasSubscribed;
                    }

                    @Override
                    public void onResult(int statusCode) {
                        ToastUtils.show(getContext(), "操作失败");
                    }
                });
                break;
            default: break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions match the fragmentList order: 0 shows the latest underline and 1 the hot one.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                latestItemUnderline.setVisibility(View.VISIBLE);
                hotItemUnderline.setVisibility(View.INVISIBLE);
                break;
            case 1:
                hotItemUnderline.setVisibility(View.VISIBLE);
                latestItemUnderline.setVisibility(View.INVISIBLE);
                break;
            default: break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Fills the header from the loaded label; the loading indicator is dismissed at the end either
     * way.
     */
    @Override
    public void loadDataSuccess(boolean refresh, ShiYangLabelDetailBean labelDetailBean) {
        if (labelDetailBean == null) {
            // A null bean leaves the header as it was and only shows a toast.
            ToastUtils.show(getApplicationContext(), "出了点小问题");
        } else {
            // The title is wrapped in hash marks, so "soup" shows as "#soup#".
            tagDetailTitleTv.setText(String.format("#%s#", labelDetailBean.getLabelTitle()));
            releaseNumberTv.setText(labelDetailBean.getUseThisLabelNum());
            // This raw follower count text is what the follow handler later parses as an integer.
            fanNumberTv.setText(labelDetailBean.getUserFollowNum());
            // Only the exact string "1" counts as followed. Null or any other value shows the
            // unfollowed look and sets hasSubscribed false.
            if ("1".equals(labelDetailBean.getIsCare())) {
                tagDetailSubscribeBtn.setText("已关注");
                tagDetailSubscribeBtn.setTextColor(Color.parseColor("#999999"));
                tagDetailSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_off);
                hasSubscribed = true;
            } else {
                tagDetailSubscribeBtn.setText("关注");
                tagDetailSubscribeBtn.setTextColor(Color.parseColor("#ffffff"));
                tagDetailSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_on);
                hasSubscribed = false;
            }

            ImageLoader.getInstance().displayImage(labelDetailBean.getLabelLogo(), tagDetailImageIv);
        }
        dismissRequestLoading();
    }

    @Override
    public void loadDataError() {

    }
}
