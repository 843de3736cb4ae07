/*
 * Resizes the tabs of a TabLayout to fit their content and attaches scroll listeners that show or
 * hide a scroll-to-top ImageView. One variant also shows or hides a title TextView. Tab resizing
 * runs in a Runnable posted to the TabLayout, so it reads widths after layout. It reaches each tab
 * view's private mTextView and mCustomView fields by reflection. The RecyclerView listener and
 * both ListView listeners estimate the scrolled distance the same way: the hidden part of the
 * first visible child plus that child's height times its position. For ListViews, getScrollOffset
 * does this. Each estimate is compared with a dp threshold converted to pixels on every callback.
 */
package app.zalletix.utils;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import java.lang.reflect.Field;

public final class ScrollHelper {
    /**
     * 默认tab之间的水平间距，8dp
     */
    private static final int DEFAULT_MARGIN_DP = 8;
    /**
     * 默认滑动临界值
     */
    private static final int SCROLL_THRESHOLD_DP = 400;

    /**
     * Private so the class is only used through its static methods.
     */
    private ScrollHelper() {
    }

    /**
     * 重设定义TabLayout的tab宽度，使其为自适应宽
     *
     * @param tabLayout     被设置的TabLayout
     * @param targetHeightDp 转换成固定高度targetHeightDp，tab宽度自适应匹配的依据
     * @param marginDp    tab之间的间隔
     */
    public static void setTabWidths(@NonNull final TabLayout tabLayout, @IntRange(from = 0) final int targetHeightDp, @IntRange(from = 0) final int marginDp) {
        // A null TabLayout makes the call do nothing; no Runnable is posted.
        if (tabLayout != null) {
            // Posting defers the work until after pending layout, when tab and custom view widths
            // are no longer 0.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first child is cast to the LinearLayout holding one view per tab;
                        // any other child type throws ClassCastException, which is not caught
                        // here.
                        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                        int marginPx = SizeUtils.dp2px(marginDp);
                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);
                            // getDeclaredField looks only at the tab view's own runtime class. A
                            // missing field throws NoSuchFieldException, caught below, which ends
                            // the loop and leaves later tabs unchanged.
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);
                            Field mCustomViewField = tabView.getClass().getDeclaredField("mCustomView");
                            mCustomViewField.setAccessible(true);
                            TextView mTextView = (TextView) mTextViewField.get(tabView);
                            View mCustomView = (View) mCustomViewField.get(tabView);
                            // Padding is cleared so the width set below covers only the content.
                            tabView.setPadding(0, 0, 0, 0);
                            int width = 0;
                            // The text width is used when there is no custom view or the custom
                            // view has not been laid out yet.
                            if (mCustomView == null || mCustomView.getWidth() == 0) {
                                width = mTextView.getWidth();
                                if (width == 0) {
                                    // measure(0, 0) passes UNSPECIFIED specs, so the TextView
                                    // reports its natural width when it has no laid-out width yet.
                                    mTextView.measure(0, 0);
                                    width = mTextView.getMeasuredWidth();
                                }
                            } else {
                                // The custom view is scaled to the fixed height and keeps its
                                // aspect ratio. For example, a 120x60 view with
                                // SizeUtils.dp2px(targetHeightDp) = 90 gives 120 * 90 / 60 = 180.
                                // Multiplying first keeps integer division from truncating the
                                // ratio.
                                width = mCustomView.getWidth() * SizeUtils.dp2px(targetHeightDp) / mCustomView.getHeight();
                            }

                            // Each tab gets marginPx on both sides, so neighbouring tabs end up 2
                            // * marginPx apart; marginDp 8 gives 16dp between tabs.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            params.width = width;
                            params.leftMargin = marginPx;
                            params.rightMargin = marginPx;
                            tabView.setLayoutParams(params);
                            tabView.invalidate();
                        }

                    } catch (NoSuchFieldException e) {
                        // Reflection failures are only printed; tabs already adjusted in the loop
                        // keep their new sizes.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    public static void setTabWidthsDefault(@NonNull final TabLayout tabLayout, @IntRange(from = 0) final int targetHeightDp) {
        // The default variant passes DEFAULT_MARGIN_DP as the margin on each side of every tab.
        setTabWidths(tabLayout, targetHeightDp, DEFAULT_MARGIN_DP);
    }

    /**
     * 为RecyclerView 添加 scrollTop按钮显示和隐藏逻辑
     */
    public static void addScrollTopListener(RecyclerView mRvRefresh, final ImageView mIvScrollTop, final int scrollThreshold) {
        // scrollThreshold is taken in dp and converted to pixels on every onScrolled call.
        mRvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    View view = recyclerView.getChildAt(0);
                    // The first child's top is zero or negative once it is partly scrolled off, so
                    // negating it gives its hidden pixels; with no child the offset counts as 0.
                    int top = view == null ? 0 : -view.getTop();
                    // Every item above is assumed to be as tall as the first visible child:
                    // position 5, height 200px and top -50 give 50 + 1000 = 1050px.
                    int firstItemHeight = (view == null ? 0 : view.getHeight()) * firstVisibleItemPosition;
                    int totalHeight = top + firstItemHeight;
                    if (totalHeight > SizeUtils.dp2px(scrollThreshold)) {
                        // Visibility only changes between GONE and VISIBLE, so a button set to
                        // INVISIBLE elsewhere is left untouched by both branches.
                        if (mIvScrollTop.getVisibility() == View.GONE) {
                            mIvScrollTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mIvScrollTop.getVisibility() == View.VISIBLE) {
                            mIvScrollTop.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Other layout managers get no offset estimate; the button keeps its current
                    // visibility and only an error is logged.
                    LogUtil.e("计算滑动高度出错了");
                }
            }
        });
    }

    /**
     * 用默认的滑动阈值为RecyclerView 添加 scrollTop 按钮显示和隐藏逻辑
     */
    public static void addScrollTopListenerDefault(RecyclerView mRvRefresh, final ImageView mIvScrollTop) {
        addScrollTopListener(mRvRefresh, mIvScrollTop, SCROLL_THRESHOLD_DP);
    }


    /**
     * 为GirdView 的RecyclerView 添加 scrollTop按钮显示和隐藏逻辑
     */
    public static void addGridScrollTopListener(RecyclerView mRvRefresh, final ImageView mIvScrollTop, final GridLayoutManager gridLayoutManager) {
        // This listener acts only when the scroll state changes, not on every scrolled pixel.
        mRvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //判断当前RecyclerView的滚动状态
                int count = gridLayoutManager.getChildCount();
                int position = gridLayoutManager.findFirstVisibleItemPosition();
                // count is the number of children attached to the layout manager, not the
                // adapter's item count; the button shows when more than 4 are attached and the
                // first visible position is past 0.
                if (count > 4 && position > 0) {
                    mIvScrollTop.setVisibility(View.VISIBLE);
                }

                // This runs after the show step, so at positions 1 and 2 the button is shown and
                // then hidden at once; it stays visible only from position 3 on.
                if (position < 3) {
                    mIvScrollTop.setVisibility(View.GONE);
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //监听手指在屏幕上的滚动

                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 为ListView 添加 ScrollTop按钮显示和隐藏逻辑
     */
    public static void addListScrollTopListener(PullToRefreshAdapterViewBase listView, final ImageView mIvScrollTop) {
        // The threshold here is a fixed 400dp float rather than a parameter; the offset comes from
        // getScrollOffset.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (getScrollOffset(view) > SizeUtils.dp2px(400.0F)) {
                    if (mIvScrollTop.getVisibility() == View.GONE) {
                        mIvScrollTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mIvScrollTop.getVisibility() == View.VISIBLE) {
                        mIvScrollTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * The listener is set on the pull-to-refresh view, and its onScroll drives both the title and
     * the scroll-to-top button from the same offset.
     */
    public static void addListTitleScrollListener(PullToRefreshAdapterViewBase listView, final TextView tvTitle, final ImageView mIvScrollTop) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // There are three bands. Above SizeUtils.dp2px(400) both views show, between
                // SizeUtils.dp2px(250) and SizeUtils.dp2px(400) only the title shows, and at or
                // below SizeUtils.dp2px(250) both are hidden.
                if (getScrollOffset(view) > SizeUtils.dp2px(400.0F)) {
                    if (mIvScrollTop.getVisibility() == View.GONE) {
                        mIvScrollTop.setVisibility(View.VISIBLE);
                    }
                    if (tvTitle.getVisibility() == View.GONE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else if (getScrollOffset(view) > SizeUtils.dp2px(250.0F)) {
                    if (mIvScrollTop.getVisibility() == View.VISIBLE) {
                        mIvScrollTop.setVisibility(View.GONE);
                    }
                    if (tvTitle.getVisibility() == View.GONE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvTitle.getVisibility() == View.VISIBLE) {
                        tvTitle.setVisibility(View.GONE);
                    }
                    if (mIvScrollTop.getVisibility() == View.VISIBLE) {
                        mIvScrollTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Returns the scrolled pixels as the first child's hidden part plus its height times the first
     * visible position. Position 3, height 300px and top -120 give 120 + 900 = 1020. With no
     * children it returns 0, which hides the views.
     */
    private static int getScrollOffset(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = -c.getTop();
        int itemHeight = c.getHeight();
        return top + itemHeight * firstVisiblePosition;
    }

}
