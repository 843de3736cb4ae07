/*
 * Supplies the home screen's bottom tabs: one fragment per tab for the pager and one custom
 * icon-and-title view per tab for the tab bar. Fragments and tab views are cached by position in
 * SparseArrays. mSelectedPosition records which tab is drawn as selected, so setmTabItemInfoList
 * can redraw every existing tab view in the right state when new tab settings arrive. bindTabView
 * does all the drawing, and getTitle and the default arrays fill in whatever the server config
 * leaves empty.
 */
package app.zalletix.view.homepage.newmain.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.newmain.entity.TabEntity;
import app.zalletix.view.homepage.newmain.entity.TabItemInfo;
import app.zalletix.view.widgets.XTabLayout.XTabLayout;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * 首页底部 Tab 的页面适配器：每个 Tab 一个 Fragment（只创建一次），并提供 Tab 的图标+文字视图。
 * 服务端配置了图标地址时用网络图标，否则按位置用默认的标题和图标。
 */
public class MainPageAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<TabItemInfo> mTabItemInfoList;
    /**
     * Fallback titles by position, used when a tab's own title is empty.
     */
    private String[] mDefaultTitles;
    /**
     * {normal, selected} icon per position.
     */
    private int[][] mDefaultIcons;
    private SparseArray<Fragment> mFragments = new SparseArray<>();
    /**
     * Tab views made by getTabView, kept so they can be redrawn when the tab settings change.
     */
    private SparseArray<View> mTabViews = new SparseArray<>();
    /**
     * -1 means no tab is drawn as selected.
     */
    private int mSelectedPosition = -1;

    public MainPageAdapter(Context context, FragmentManager fm, List<TabItemInfo> tabItemInfoList, String[] defaultTitles, int[][] defaultIcons) {
        super(fm);
        this.context = context;
        this.mTabItemInfoList = tabItemInfoList;
        this.mDefaultTitles = defaultTitles;
        this.mDefaultIcons = defaultIcons;
    }

    /**
     * The page's fragment, built from the tab's fragment class on first use and kept, so later
     * calls (e.g. to forward onActivityResult) reach the same instance.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // Created from the class name, so each tab fragment class needs a public no-argument
            // constructor.
            fragment = Fragment.instantiate(context, mTabItemInfoList.get(position).getmFragment().getName());
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabItemInfoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * The custom view of the tab at position: icon, title and the cart badge (R.id.tab_cart_tv).
     */
    public View getTabView(int position) {
        // A new view is inflated on every call and replaces any view cached for that position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_tab, null);
        mTabViews.put(position, view);
        bindTabView(view, position, false);
        return view;
    }

    /**
     * Shows the tab's selected or normal icon and title colour.
     */
    public void setTabViewState(XTabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        // Only deselecting the marked tab clears the mark. Deselecting another tab leaves
        // mSelectedPosition alone, so the order of the selected and unselected calls doesn't
        // matter.
        if (selected) {
            mSelectedPosition = tab.getPosition();
        } else if (mSelectedPosition == tab.getPosition()) {
            mSelectedPosition = -1;
        }
        View view = tab.getCustomView();
        // Falls back to the cached view when the tab carries no custom view.
        if (view == null) {
            view = mTabViews.get(tab.getPosition());
        }
        // Skips positions beyond the current tab list, where mTabItemInfoList.get would fail.
        if (view != null && tab.getPosition() < mTabItemInfoList.size()) {
            bindTabView(view, tab.getPosition(), selected);
        }
    }

    /**
     * Takes the new tab settings and redraws the titles and icons of the tab views already made.
     */
    public void setmTabItemInfoList(List<TabItemInfo> tabItemInfoList) {
        this.mTabItemInfoList = tabItemInfoList;
        for (int i = 0; i < mTabViews.size(); i++) {
            int position = mTabViews.keyAt(i);
            // Positions with no entry in the new list are left as they are. For example, five
            // cached views and four new tabs redraw positions 0 to 3 only.
            if (position < tabItemInfoList.size()) {
                bindTabView(mTabViews.valueAt(i), position, position == mSelectedPosition);
            }
        }
        // Makes the pager recount and refresh its pages after the list changes.
        notifyDataSetChanged();
    }

    private void bindTabView(View view, int position, boolean selected) {
        TextView titleTv = (TextView) view.findViewById(R.id.tab_title_tv);
        ImageView iconIv = (ImageView) view.findViewById(R.id.tab_icon_iv);
        titleTv.setText(getTitle(position));
        titleTv.setTextColor(ContextCompat.getColor(context, selected ? R.color.tab_press_color : R.color.normal_text_color));

        // Column 1 holds the selected icon and column 0 the normal one. 0 means there is no
        // default for positions past the array.
        int defaultIcon = position < mDefaultIcons.length ? mDefaultIcons[position][selected ? 1 : 0] : 0;
        TabEntity.IconUrlBean iconUrlBean = mTabItemInfoList.get(position).getmIconUrlBean();
        String iconUrl = iconUrlBean == null ? null : (selected ? iconUrlBean.getSelectedIconUrl() : iconUrlBean.getNormalUrl());
        // A non-empty server URL wins, with the default icon as the loading placeholder. Otherwise
        // the default is set directly, and with neither, the icon keeps what it showed. For
        // example, position 2 selected with no IconUrlBean shows mDefaultIcons[2][1].
        if (!StringUtils2.isEmpty(iconUrl)) {
            ImageLoader.getInstance().displayImage(iconUrl, defaultIcon, iconIv);
        } else if (defaultIcon != 0) {
            iconIv.setImageResource(defaultIcon);
        }
    }

    private String getTitle(int position) {
        String title = mTabItemInfoList.get(position).getmTitle();
        // An empty server title is replaced by the default for that position. Past the end of the
        // defaults, the empty value is returned as it is.
        if (StringUtils2.isEmpty(title) && position < mDefaultTitles.length) {
            return mDefaultTitles[position];
        }
        return title;
    }
}
