/*
 * Lays out banner ad images as pages of fixed-size grids inside a RecyclerView row. setData reads
 * the row count, column count and ad list from the bound bean and splits the list into pages of
 * row*col items. It builds one ExactlyGridView per page and hands the list of grids to a pager
 * adapter. The pager's height comes from the row count and a cell size that the grid adapter also
 * uses for each image's height. The indicator is shown only when there is more than one page, and
 * clicking an image turns its ad bean into a BaseModel opened through NavigationHelper.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MultipleRowColumnHolder extends RecyclerView.ViewHolder{
    /**
     * Pages built by the last setData call; MyPagerAdapter reads this list, so it is cleared and
     * refilled on each bind.
     */
    private List<ExactlyGridView> gridViews = new ArrayList<>();
    private BannarAd bannarAd;
    private MyPagerAdapter mMyAdapter;

    @Bind(R.id.item_view_pager)
    ViewPager viewPager;
    @Bind(R.id.head_home_viewPager_indicator)
    CirclePageIndicator mIndicator;


    private Context context;
    private int col;
    private int row;//总行数
    private int isShowSpace;
    private int realRow;//实际行数
    /**
     * Cell size in pixels; both the pager height and each image height are derived from it.
     */
    private int singleItemSize;
    private List<BannerAdBean> mBeans;


    public MultipleRowColumnHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }
    public void setData(BaseDataBean mDataBean) {
        // The bean's data must be a BannarAd, or the cast throws.
        bannarAd = (BannarAd) mDataBean.getData();
        row=NumberUtil.toInt(bannarAd.getRow());
        col=NumberUtil.toInt(bannarAd.getCol());
        isShowSpace = bannarAd.getIsShowSpace();
        // Screen width minus 10dp padding on each side and 20px between columns, split across the
        // columns; e.g. width 1080 at density 3 with col 4 gives (1080 - (60 + 60)) / 4 = 240.
        singleItemSize=(ScreenUtils.getScreenWidth() - (Dp2Px(context, 10) * 2 + (col - 1) * 20)) / col;//满屏横向单个Item尺寸
        int itemCount= row*col;
        mBeans = bannarAd.getModularDateList();

        // row and col must both be positive, since a zero itemCount makes these divisions throw
        // ArithmeticException. The count rounds up: with row 2 and col 4 (8 per page) and 10 ads,
        // 10 / 8 = 1, plus one for the remainder 2, gives 2 pages.
        int pageCount = mBeans.size() / itemCount;//总页数
        if (mBeans.size() % itemCount > 0) pageCount += 1;
        // A single partly filled page shrinks to the rows it needs: 5 ads in 4 columns give 5 / 4
        // + 1 = 2 rows, and 3 ads give 1 row. An exactly full page, several pages or an empty list
        // keep the configured row count.
        if (pageCount == 1 && mBeans.size() % itemCount > 0) {
            if (mBeans.size() % col > 0) {
              realRow= mBeans.size() / col + 1;
            }else {
                realRow= mBeans.size() / col;
            }

        }else{
            realRow=row;
        }
        //调整viewPager高度
        viewPager.getLayoutParams().height=realRow * singleItemSize;

        gridViews.clear();

        for (int i = 0; i < pageCount; i++) {
            ExactlyGridView gridView = new ExactlyGridView(context);
            gridView.setFocusable(false);//分页滑到了某一页停留
            if (isShowSpace == 1) {
                gridView.setHorizontalSpacing(20);
                gridView.setVerticalSpacing(20);
            }
            gridView.setNumColumns(col);
            List<BannerAdBean> beans;

            // The last page takes only the remainder when there is one (10 ads at 8 per page gives
            // indices 8 to 10), otherwise a full page; each subList is a view over mBeans.
            if (i == pageCount - 1) {
                if (mBeans.size() % itemCount > 0) {
                    beans = mBeans.subList(i * itemCount, i * itemCount + (mBeans.size() % itemCount));
                } else {
                    beans = mBeans.subList(i * itemCount, i * itemCount + itemCount);
                }

            } else {
                beans = mBeans.subList(i * itemCount, ((i + 1) * itemCount));
            }

            gridView.setAdapter(new AdAdapter(beans));
            gridViews.add(gridView);
        }
        if(isShowSpace==1){
            // Adds the 20px vertical spacing once between each pair of rows, matching
            // setVerticalSpacing above.
            viewPager.getLayoutParams().height = viewPager.getLayoutParams().height + (realRow - 1) * 20;
        }
        mMyAdapter=new MyPagerAdapter();
        viewPager.setAdapter(mMyAdapter);
        // Must follow setAdapter, because the indicator reads the pager's adapter when it is
        // attached.
        mIndicator.setViewPager(viewPager);
        if (pageCount>1){
            mIndicator.setVisibility(View.VISIBLE);
        }else {
            mIndicator.setVisibility(View.GONE);
        }

        viewPager.requestLayout();
    }

    //--------------------banner广告图适配器--------------------
    class AdAdapter extends BaseAdapter {
        private List<BannerAdBean> beans;

        public AdAdapter(List<BannerAdBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder mGridItemHolder;
            if (convertView == null) {
                // The ImageView is cached in the tag so recycled cells skip findViewById.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_singleimg, null);
                mGridItemHolder = new GridItemHolder();
                mGridItemHolder.image = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(mGridItemHolder);
            } else {
                mGridItemHolder = (GridItemHolder) convertView.getTag();
            }
            // Matches the image height to the cell size used for the pager height, so each grid
            // row fills exactly singleItemSize.
            mGridItemHolder.image.getLayoutParams().height = singleItemSize;
            mGridItemHolder.image.requestLayout();

            ImageLoader.getInstance().displayImage(beans.get(position).getBannerUrl(), mGridItemHolder.image);

            // A new listener is set on every call because a recycled view is bound to a different
            // position.
            mGridItemHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doStartAd(context, beans.get(position));
                }
            });
            return convertView;
        }
    }

    class GridItemHolder {
        ImageView image;
    }

    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Pages are the grids prebuilt in setData, not views created per position.
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the grid built in setData; destroyItem removes it, and the same instance is
            // added again if the page comes back.
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void doStartAd(Context mContext, BannerAdBean bannerADBean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerADBean.getContent());
        // A link id that is empty or lacks "http" is passed on as a link id; one containing "http"
        // anywhere is passed as a URL instead.
        if (StringUtils2.isEmpty(bannerADBean.getLinkId()) || !bannerADBean.getLinkId().contains("http")) {
            baseModel.setLinkId(bannerADBean.getLinkId());
        } else {
            baseModel.setUrl(bannerADBean.getLinkId());
        }

        baseModel.setId(bannerADBean.getAdvertisementId());
        baseModel.setPrice(bannerADBean.getPrice());
        baseModel.setTitle(bannerADBean.getTitle());
        baseModel.setType(bannerADBean.getAdvertisementType());
        baseModel.setPicUrl(bannerADBean.getBannerUrl());
        baseModel.setLinkValue(bannerADBean.getLinkValue());


        // NavigationHelper chooses the destination from the filled model.
        NavigationHelper.openLinkByModel(mContext, baseModel);
    }

    /**
     * dip转为PX
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 10dp at
        // density 2.75 is 27.5 + 0.5 = 28px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * PX转为dip
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse; 28px at density 2.75 is 10.18 + 0.5, truncated to 10.
        return (int) (px / scale + 0.5f);
    }
}
