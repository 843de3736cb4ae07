// Stand-in for XBanner (com.stx.xhb.xbanner, the fork with the public mBannerBottomMargin): a
// ViewPager banner. Each model gets a page inflated from one layout and filled by the
// XBannerAdapter; a row of points under the pages marks the current one; pages turn every
// 5 seconds while shown.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    private static final long PLAY_INTERVAL = 5000;

    /** Space left under the pages (where the points sit); applied by setBannerData. */
    public int mBannerBottomMargin = 0;

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final List<View> mPages = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mPointsVisible = true;

    /**
     * With three pages the task turns 0, 1, 2, then (2 + 1) % 3 = 0, so it jumps back across the
     * pages to the first. It also runs on through touches, whereas XBanner pages endlessly in one
     * direction and pauses autoplay while the banner is touched.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
            }
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        mPointLayout.setGravity(Gravity.CENTER);
        int padding = dp(6);
        mPointLayout.setPadding(padding, padding, padding, padding);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mPointLayout, pointParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** One page per model, each inflated from layoutResId. */
    public void setBannerData(int layoutResId, List<?> models) {
        mModels = models == null ? new ArrayList<>() : models;
        mPages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            mPages.add(inflater.inflate(layoutResId, mViewPager, false));
        }
        LayoutParams pagerParams = (LayoutParams) mViewPager.getLayoutParams();
        pagerParams.bottomMargin = mBannerBottomMargin;
        mViewPager.setLayoutParams(pagerParams);
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildPoints();
        restartPlay();
    }

    /** Fills the pages; the adapter is called for each page when it is shown. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPointsIsVisible(boolean isVisible) {
        mPointsVisible = isVisible;
        mPointLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setCustomPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
    }

    private void buildPoints() {
        mPointLayout.removeAllViews();
        mPointLayout.setVisibility(mPointsVisible && mPages.size() > 1 ? VISIBLE : GONE);
        int size = dp(6);
        for (int i = 0; i < mPages.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mPointLayout.addView(point, params);
        }
        selectPoint(mViewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mPointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void restartPlay() {
        removeCallbacks(mPlayTask);
        if (isAttachedToWindow() && mPages.size() > 1) {
            postDelayed(mPlayTask, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = mPages.get(position);
            final Object model = mModels.get(position);
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, page, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Lets loadImage refill pages that are already shown.
            return POSITION_NONE;
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
