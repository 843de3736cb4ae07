/*
 * Hosts a tabbed page of template fragments, one per tab the server returns, in either the found
 * mode or the platform mode. Loading starts from lazyLoadData, from a sticky PageRefreshEvent, or
 * from a CartRefreshEvent2 of type 3 or 6. The presenter answers through getDataSuccess, which
 * fills the nested PagerAdapter and rebuilds the tab strip, or through getDataError, which falls
 * back to a single page with the strip hidden. Each time the fragment becomes visible, a message
 * center request reports the tab type; if it differs from mTempType, mPageType switches, the
 * toolbar is shown or hidden, and the tabs are reloaded. Every load and each page the adapter
 * creates reads mPageType.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.CartRefreshEvent2;
import app.zalletix.model.event.PageRefreshEvent;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.utils.AppHelper;
import app.zalletix.view.found.FoundFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundCustomPageFragment extends LdyBaseMvpFragment<FoundFragmentContract.View, FoundPagePresenter> implements FoundFragmentContract.View {

    public static final String PAGE = "page";

    /**
     * 发现页面
     */
    public static final int PAGE_TYPE_FOUND = 3;
    /**
     * 平台页面
     */
    public static final int PAGE_TYPE_PLATFORM = 12;
    private static final String DEFAULT_PAGE_TITLE = "发现";
    /**
     * Tab counts up to this value share the width evenly in fixed mode; larger counts scroll.
     */
    private static final int TAB_MAX_FIXED_SIZE = 4;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Defaults to the found page. setmPageType or the tab type callback change it, and the next
     * load and each newly created page read it.
     */
    private int mPageType = PAGE_TYPE_FOUND;
    private PagerAdapter pagerAdapter;

    public int getmPageType() {
        return mPageType;
    }

    /**
     * Keeps mTempType in step with the type: 3 (found) gives 1, and any other value, such as 12,
     * gives 2, which is the code the tab type callback compares with.
     */
    public void setmPageType(int pageType) {
        mPageType = pageType;
        if (pageType == PAGE_TYPE_FOUND)
            mTempType = 1;
        else
            mTempType = 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreatedMvp, so a recreated view can register again
        // without a duplicate registration.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_found_custom_page;
    }

    @NonNull
    @Override
    public FoundPagePresenter createPresenter() {
        return new FoundPagePresenter(mContext);
    }

    @Override
    protected void lazyLoadData() {
        getPresenter().loadFoundPage(AppSession.getCustomerId(), mPageType);
    }

    @Override
    protected void onViewCreatedMvp() {
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), getActivity());
        mViewpager.setAdapter(pagerAdapter);
        // Tabs are filled from the adapter's titles, so tab i matches list item i, which
        // getDataSuccess relies on when it adds image tabs.
        mSlidingTabs.setupWithViewPager(mViewpager);
        mSlidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mSlidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                AppHelper.postDefaultEvent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initTitle();
        // Registering last means a sticky PageRefreshEvent that was already posted is delivered
        // now, after the adapter and tabs exist, and triggers a load.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PageRefreshEvent pageRefreshEvent) {
        getPresenter().loadFoundPage(AppSession.getCustomerId(), mPageType);
    }

    @Override
    public void getDataSuccess(TemplateTabListBean tabListBean) {
        // setData replaces the list, and because getItemPosition returns POSITION_NONE, the pager
        // rebuilds every page.
        pagerAdapter.setData(tabListBean.getTemplateTabList());

        int size = pagerAdapter.getList().size();
        // A single tab needs no strip, so it is hidden; otherwise 3 tabs use fixed mode and 6 tabs
        // scroll.
        if (size == 1) {
            mSlidingTabs.setVisibility(View.GONE);
        } else {
            mSlidingTabs.setVisibility(View.VISIBLE);
            mSlidingTabs.setTabMode(size > TAB_MAX_FIXED_SIZE ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED); // 若不能完全均分则用滚动模式
        }

        // Keeps all other pages alive, so switching tabs does not recreate their fragments; for
        // example, 4 tabs give a limit of 3.
        mViewpager.setOffscreenPageLimit(size - 1);

        final int count = pagerAdapter.getList().size();
        for (int i = 0; i < count; i++) {
            // Tabs without a picture URL keep their text title.
            if (StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                continue;
            }

            final TabListBean tabBean = pagerAdapter.getList().get(i);
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The width is the tab's picWidth in dp converted to pixels, and the height fills the
            // tab.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ScreenUtils.dp2px(getContext(), NumberUtil.toInt(tabBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is loaded on layout changes, once the view has been measured, rather than
            // right after creation.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader.getInstance().displayImage(tabBean.getTabPicUrl(), imageView);
                }
            });
            mSlidingTabs.getTabAt(i).setCustomView(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before setToolBarVisibility, which needs mToolbar.
        ButterKnife.bind(this, rootView);
        setToolBarVisibility();
        return rootView;
    }

    private void setToolBarVisibility() {
        // Only the platform type hides the toolbar; found and any other type show it.
        if (mPageType==PAGE_TYPE_PLATFORM)
            mToolbar.setVisibility(View.GONE);
        else
            mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataError() {
        addSingleTab(0);
    }

    /**
     * Builds a one-item list with an empty name and the given template id, so the pager still
     * shows one page; the strip is hidden as in the single-tab case.
     */
    private void addSingleTab(int templateId) {
        List<TabListBean> list = new ArrayList();
        TabListBean bean = new TabListBean();
        bean.setTabName("");
        bean.setTemplateId(String.valueOf(templateId));
        list.add(bean);
        pagerAdapter.setData(list);

        mSlidingTabs.setVisibility(View.GONE);
    }

    private void initTitle() {
        mToolbarTitle.setText(DEFAULT_PAGE_TITLE);

    }


    /**
     * Supplies one FoundFragment per TabListBean, titled by its tab name; the adapter owns its
     * list, and only setData replaces it.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private int pageType;
        private List<TabListBean> list = new ArrayList<>();

        public PagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        public List<TabListBean> getList() {
            return list;
        }

        public void setData(@NonNull List<TabListBean> list) {
            // A null list leaves the current pages unchanged.
            if (null != list) {
                this.list.clear();
                this.list.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Pages read the outer mPageType when they are created, so a type change only reaches
            // pages created afterwards.
            return FoundFragment.newInstance(this.list.get(position).getTemplateId(),mPageType);
        }

        @Override
        public int getCount() {
            return CollectionUtil.isEmpty(list) ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTabName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so notifyDataSetChanged recreates all fragments
            // with the new template ids.
            return POSITION_NONE;
        }


    }

    /**
     * Tab type code as the server reports it: 1 for the found page, 2 otherwise.
     */
    private int mTempType = 1;


    public ApiRequest callback = new ApiRequest(getActivity(), false, false) {
        @Override
        public void onDataParsed(ApiResponse response) throws Exception {
            // Acts only when the reported type differs. For example, with mTempType 1 and a
            // response of "2", mTempType becomes 2 and mPageType becomes 12; any value other than
            // 1 maps to the platform page.
            if (!response.getString("appFindOrPlatformTabType").equals("" + mTempType)) {
                mTempType = NumberUtil.toInt(response.getString("appFindOrPlatformTabType"));
                if (mTempType == 1){
                    mPageType = PAGE_TYPE_FOUND;
                }else{
                    mPageType = PAGE_TYPE_PLATFORM;
                }
                // Without views (not made yet, or unbound) only the type is kept. onCreateView
                // shows it and the next load uses it.
                if (mToolbar != null) {
                    setToolBarVisibility();
                    getPresenter().loadFoundPage(AppSession.getCustomerId(), mPageType);
                }
            }
        }

        @Override
        public void onResult(int flag) {

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so the tab type is checked again each time the page is
        // shown.
        if (isVisibleToUser) {
            EasySupportApi.getInstance().getMessageCenter(AppSession.getCustomerId() + "", callback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartRefreshEvent2 event) {
        // Only event types 3 and 6 reload; other types are ignored.
        if (event.getType() == 3 || event.getType() == 6) {
            lazyLoadData();
        }
    }
}
