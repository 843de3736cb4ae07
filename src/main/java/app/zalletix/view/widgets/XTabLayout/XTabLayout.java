/*
 * Lays tabs out in a horizontal strip inside a scroll view and keeps the selected tab matched to a
 * ViewPager. setupWithViewPager rebuilds one tab per adapter page and listens for page changes. A
 * tab click goes through dispatchSelect, which tells listeners, moves the pager and records the
 * selected tab. The page listener skips the tab already selected, so a click that changes the page
 * is not dispatched twice. Tab mode sets each tab view's layout params and can be changed after
 * tabs exist.
 */
package app.zalletix.view.widgets.XTabLayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部/顶部标签栏：与 ViewPager 联动，每个标签可设置自定义视图。
 * MODE_FIXED 时标签平分宽度，MODE_SCROLLABLE 时按内容宽度排列并可横向滚动。
 */
public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Holds the tab views in order, so a view's index matches its tab's position and list index.
     */
    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabMode = MODE_FIXED;
    /**
     * Null until a tab is selected, and again after the tabs are rebuilt.
     */
    private Tab selectedTab;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the full width when the tabs are narrower, which
        // fixed mode needs to share that width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        // Existing tabs get fresh params, so a mode change lays them out again at once.
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An out-of-range index gives null rather than an exception; the page listener and the
        // initial selection check for it.
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A listener is registered once; adding the same one again is ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Builds one tab per page of the pager's adapter (titled with the page title) and keeps the
     * selected tab and the current page in step both ways.
     */
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        // A second call discards the old tabs and selection before building the new ones.
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs; an adapter with 3 pages gives tabs at positions
        // 0, 1 and 2.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(getContext(), i);
            tab.setText(adapter.getPageTitle(i));
            tabs.add(tab);
            tabStrip.addView(tab.view, tabLayoutParams());
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                // The check on selectedTab stops a page change caused by dispatchSelect itself
                // from being dispatched a second time.
                if (tab != null && tab != selectedTab) {
                    dispatchSelect(tab);
                }
            }
        });
        // The pager's current page is selected at once, so listeners added before this call get
        // onTabSelected for it.
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            dispatchSelect(current);
        }
    }

    private void removeAllTabs() {
        tabs.clear();
        tabStrip.removeAllViews();
        selectedTab = null;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Fixed mode gives each tab width 0 and weight 1, so 4 tabs each take a quarter of the
        // strip; scrollable mode sizes each tab to its content.
        return tabMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Unselect goes out before select, so listeners still see the old page while unselecting.
     */
    private void dispatchSelect(Tab tab) {
        // Selecting the tab that is already selected sends only onTabReselected and leaves the
        // pager alone.
        if (tab == selectedTab) {
            // Listeners are called from a copy, so one added during a callback is not called in
            // that round and does not break the loop.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        if (old != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(old);
            }
        }
        // Set before the pager moves, so onPageSelected already sees this tab as selected and
        // skips it.
        selectedTab = tab;
        // the page is shown first, so a tab's listeners reach a page that is already visible
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            // Jumps straight to the page, without a smooth scroll.
            viewPager.setCurrentItem(tab.position, false);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: a frame holding either the default title text or a custom view.
     */
    public class Tab {
        /**
         * Fixed when the tab is made; it is also the pager page the tab selects.
         */
        private final int position;
        private final FrameLayout view;
        private final TextView titleView;
        private View customView;

        Tab(Context context, int position) {
            this.position = position;
            view = new FrameLayout(context);
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            view.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public int getPosition() {
            return position;
        }

        public void setText(CharSequence text) {
            titleView.setText(text);
        }

        /**
         * Replaces the default title with view.
         */
        public Tab setCustomView(View customView) {
            this.customView = customView;
            // Removing the frame's children takes out the default title or any earlier custom
            // view.
            view.removeAllViews();
            // A view that already has a parent is detached first, since it can belong to only one.
            if (customView.getParent() != null) {
                ((android.view.ViewGroup) customView.getParent()).removeView(customView);
            }
            view.addView(customView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public boolean isSelected() {
            // Selection is read from the owning layout, so only one tab reads as selected at a
            // time.
            return selectedTab == this;
        }

        public void select() {
            dispatchSelect(this);
        }
    }
}
