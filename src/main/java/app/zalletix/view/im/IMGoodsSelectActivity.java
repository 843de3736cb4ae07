/*
 * Lets the user pick up to four goods to send in a customer-service chat, spread over three tabbed
 * lists, with the current picks shown as a horizontal strip of thumbnails and a "n/4" counter.
 * Each list fragment and the strip route taps into onSelectChange, which updates both the id-keyed
 * cache and the strip adapter together, then refreshes the counter and the fragments.
 * SelectGoodsEvent carries the selection in and out over EventBus: type 1 arrives here, type 0 is
 * posted on confirm, and type 2 is posted sticky before opening search. The activity must stay
 * registered for events from onCreate to onDestroy.
 */
package app.zalletix.view.im;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.event.SelectGoodsEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.sdk.udesk.UdeskHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.udesk.UdeskSDKManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the IGoodsSelectListener for every list fragment, so each list asks this activity
 * whether an item is checked.
 */
public class IMGoodsSelectActivity extends LdyBaseActivity implements IGoodsSelectListener {
    /**
     * Upper bound on picks, used both by the selection check and by the counter text.
     */
    public static final int Max_Selectable = 4;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mMainVp;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    @Bind(R.id.goods_pic_rv)
    RecyclerView mGoodsPicRv;
    /**
     * Tab order fixes the list type: position 0, 1 and 2 become types 2, 3 and 4 through the "+ 2"
     * offset in getItem and in the search navigation.
     */
    private String[] mTitles = {"已购买", "购物车", "收藏夹"};
    private GoodsPagerAdapter mPagerAdapter;
    private GoodsSelectedAdapter mSelectedAdapter;
    /**
     * Mirrors the strip adapter's items, keyed by local item id, so isSelected is a map lookup;
     * every change in onSelectChange and onEvent updates both together.
     */
    private ArrayMap<String, GoodsBean> mSelectGoodsCache = new ArrayMap<>();

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_im_goods_select;
    }

    @Override
    protected void onCreate() {
        EventBus.getDefault().register(this);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "选择商品");
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectGoodsEvent event) {
        // Only type 1 events are handled here; the types 0 and 2 that this screen posts itself are
        // ignored.
        if (event.getType() == 1) {
            ArrayList<GoodsBean> goodsList = event.getGoodsList();
            // only refresh when the incoming selection differs from the current one
            boolean needRefresh = true;
            // Lists of equal size are compared position by position by local item id, so the same
            // items in a different order still count as a change.
            if (goodsList.size() == mSelectedAdapter.getData().size()) {
                needRefresh = false;
                for (int i = 0; i < goodsList.size(); i++) {
                    GoodsBean goodsBean = goodsList.get(i);
                    if (!goodsBean.getLocalItemId().equals(mSelectedAdapter.getItem(i).getLocalItemId())) {
                        needRefresh = true;
                        break;
                    }
                }
            }
            if (needRefresh) {
                // The incoming list replaces the strip, and the cache is rebuilt from it.
                mSelectedAdapter.setNewData(goodsList);
                mSelectGoodsCache.clear();
                for (int i = 0; i < goodsList.size(); i++) {
                    GoodsBean goodsBean = goodsList.get(i);
                    mSelectGoodsCache.put(goodsBean.getLocalItemId(), goodsBean);
                }
                refreshAmount();
                // Redraws the check marks in the lists, since the selection may have changed
                // entirely.
                mPagerAdapter.refresh();
            }
        }
    }

    private void initViews() {
        mToolbarRightIv.setImageResource(R.drawable.ic_search_b);
        mToolbarRightIv.setVisibility(View.VISIBLE);

        // With three pages, a limit of 4 keeps every fragment alive, so GoodsPagerAdapter.refresh
        // can reach all of them.
        mMainVp.setOffscreenPageLimit(4);
        mPagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        mMainVp.setAdapter(mPagerAdapter);
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        mSlidingTabs.setupWithViewPager(mMainVp);

        mGoodsPicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; items come only from onSelectChange or onEvent.
        mSelectedAdapter = new GoodsSelectedAdapter(null);
        mGoodsPicRv.setAdapter(mSelectedAdapter);
        // Tapping a thumbnail goes through onSelectChange; since a strip item is always selected,
        // this removes it.
        mSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = mSelectedAdapter.getItem(position);
                onSelectChange(goodsBean.getLocalItemId(), goodsBean);
            }
        });
    }

    @NonNull
    private ArrayList<GoodsBean> copyGoodsList() {
        ArrayList<GoodsBean> arrayList = new ArrayList<>();
        for (int i = 0; i < mSelectedAdapter.getItemCount(); i++) {
            arrayList.add(mSelectedAdapter.getItem(i));
        }
        return arrayList;
    }

    @Override
    public boolean onSelectChange(String itemId, GoodsBean goodsBean) {
        // Full and the item is new: reject. Taps on already-picked items still pass, so
        // deselecting works at the limit. Example: with 4 cached, a fifth id shows the toast and
        // returns false.
        if (mSelectGoodsCache.size() == Max_Selectable && !isSelected(itemId)) {
            showToast("最多选择" + Max_Selectable + "个商品");
            return false;
        }
        // Toggle: a known id is removed from both the cache and the strip, otherwise it is
        // appended to both.
        if (isSelected(itemId)) {
            mSelectGoodsCache.remove(itemId);
            List<GoodsBean> goodsBeanList = mSelectedAdapter.getData();
            if (!CollectionUtil.isEmpty(goodsBeanList)) {
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    if (goodsBeanList.get(i).getLocalItemId().equals(itemId)) {
                        // Removes only the first strip entry with this id, keeping the strip in
                        // step with the cache's single entry.
                        mSelectedAdapter.remove(i);
                        break;
                    }
                }
            }
        } else {
            mSelectGoodsCache.put(itemId, goodsBean);
            mSelectedAdapter.addData(goodsBean);
        }
        refreshAmount();

        // The visible list redraws at once; the others are flagged to redraw when shown.
        mPagerAdapter.refresh();
        return true;
    }

    private void refreshAmount() {
        // Renders the count and limit in two colours, for example "2/" in the dark text colour
        // followed by "4" in the main colour.
        mAmountTv.setText(new SpanUtils().append(mSelectedAdapter.getItemCount() + "/").setForegroundColor(ContextCompat.getColor(mContext, R.color.dark_text_color)).append(String.valueOf(Max_Selectable)).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color)).create());
    }

    @Override
    public boolean isSelected(String itemId) {
        // A missing key means not selected.
        return mSelectGoodsCache.get(itemId) != null;
    }

    @OnClick({R.id.confirm_tv, R.id.toolbar_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // Confirm needs at least one pick; otherwise only a toast is shown.
                if (mSelectedAdapter.getItemCount() == 0) {
                    showToast("请至少选择一个商品");
                } else {
                    ArrayList<GoodsBean> goodsList = copyGoodsList();
                    SelectGoodsEvent event = new SelectGoodsEvent();
                    // Type 0 broadcasts the final selection; the Udesk product callback, when set,
                    // also receives it converted by UdeskHelper, and then the screen closes.
                    event.setType(0);
                    event.setGoodsList(goodsList);
                    EventBus.getDefault().post(event);

                    if (UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack != null) {
                        UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack.selectGoods(UdeskHelper.getInstance().buildProducts(goodsList));
                    }
                    finish();
                }
                break;
            case R.id.toolbar_right_iv:
                SelectGoodsEvent event = new SelectGoodsEvent();
                // Type 2 is posted sticky, so the current picks are still delivered to a
                // subscriber that registers after this post.
                event.setType(2);
                event.setGoodsList(copyGoodsList());
                EventBus.getDefault().postSticky(event);

                // Passes the current tab's list type, using the same "+ 2" offset as the
                // fragments.
                NavigationHelper.openIMGoodsSearch(this, mMainVp.getCurrentItem() + 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    private class GoodsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Keeps each created fragment by page position so refresh can reach them;
         * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
         */
        private SparseArray<IMGoodsSelectListFragment> mFragmentCache = new SparseArray<>();

        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            IMGoodsSelectListFragment fragment;
            if ((fragment = mFragmentCache.get(position)) == null) {
                // The listener is set before the fragment builds its views, because the fragment
                // reads it in initViews.
                fragment = IMGoodsSelectListFragment.newInstance(position + 2);
                fragment.setGoodsSelectListener(IMGoodsSelectActivity.this);
                mFragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles == null ? 0 : mTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        private void refresh() {
            for (int i = 0; i < mFragmentCache.size(); i++) {
                // Only the page on screen redraws now; the others keep a flag that
                // IMGoodsSelectListFragment.onVisible acts on.
                if (mFragmentCache.keyAt(i) == mMainVp.getCurrentItem()) {
                    mFragmentCache.valueAt(i).refresh();
                } else {
                    mFragmentCache.valueAt(i).setNeedToRefresh(true);
                }
            }
        }
    }

    private class GoodsSelectedAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        /**
         * Thumbnail edge of 34dp in pixels, used to request a resized image URL.
         */
        private final int ICON_SIZE = SizeUtils.dp2px(34);

        public GoodsSelectedAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_im_selected_goods_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            String url = ImageUrlUtils.getResizedUrl(mContext, item.getPicUrl(), ICON_SIZE);
            ImageLoader.getInstance().displayImage(url, R.drawable.ic_goods_default, (ImageView) helper.itemView);
        }
    }
}
