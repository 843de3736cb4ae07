/*
 * Lays out a module's banner images as a grid of equal-height cells inside a RecyclerView bound
 * from the row view. bindData sets the column count and computes one scaled height for both the
 * grid and every cell. It then stores the banner list and the module bean, and hands the list to
 * the inner adapter. The click listener reads the stored list, and the adapter's convert reads the
 * stored bean's spacing flag. For that reason bindData must run before any cell is drawn or
 * clicked.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;

import java.util.List;

public class DivideImageHolder {

    /**
     * Filled by ButterKnife in the constructor, so the parent view must contain a view with this
     * id.
     */
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    private DivdeimageAdapter adapter;
    private Context context;
    private List<BannerAdBean> bannerList;
    private BannarAd bannerAd;

    public DivideImageHolder(Context context, View parent) {
        this.context = context;
        ButterKnife.bind(this,parent);

        adapter = new DivdeimageAdapter(R.layout.item_divide_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is read when the click happens, so it always refers to the most
                // recently bound list.
                AdActionHandler.handleAdAction(DivideImageHolder.this.context,bannerList.get(position));
            }
        });
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the grid does not take over scrolling from the outer list.
        recyclerView.setNestedScrollingEnabled(false);
    }


    public void bindData(BaseDataBean<BannarAd> dataBaseDataBean,int size){

        bannerAd = dataBaseDataBean.getData();
        // A new manager is set on every bind with size columns. GridLayoutManager rejects a span
        // count below 1, so size must be positive.
        recyclerView.setLayoutManager(new GridLayoutManager(context,size));

        bannerList = dataBaseDataBean.getData().getModularDateList();
        // The cast works only when the grid's layout params are RecyclerView.LayoutParams. That is
        // the case when the grid is itself a row of the outer list; any other params throw
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = BannerFactory.getScaledHeight(750,dataBaseDataBean.getModularHeight());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.invalidate();

        // The same scaled height is given to the adapter, so each cell matches the grid's height.
        adapter.setData(bannerList,BannerFactory.getScaledHeight(750,dataBaseDataBean.getModularHeight()));
    }


    class DivdeimageAdapter extends BaseQuickAdapter<BannerAdBean,BaseViewHolder>{

        /**
         * The cell height that convert applies to every image. It is set by setData.
         */
        private int height;

        DivdeimageAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        private void setData(List<BannerAdBean> data,int height) {
            this.height = height;
            // The height is stored before the new data arrives, so the convert calls triggered by
            // setNewData see the new value.
            setNewData(data);
        }
        @Override
        protected void convert(BaseViewHolder helper,BannerAdBean item) {

            ImageView imageView = helper.getView(R.id.img);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // Kept from before the height is overwritten, to tell whether this bind changes the
            // cell height.
            int lastHeight = layoutParams.height;

            //显示间隔时首项左边距较大，末项加右边距
            if (bannerAd.getIsShowSpace() == 1){
                if (helper.getAdapterPosition() == 0 ){
                    layoutParams.leftMargin  = ScreenUtils.dp2px(mContext,10.0F);
                }
                else {
                    layoutParams.leftMargin  = ScreenUtils.dp2px(mContext,7.0F);
                }
                if (helper.getAdapterPosition() == getItemCount()-1 ){
                    layoutParams.rightMargin  = ScreenUtils.dp2px(mContext,10.0F);
                }
                else {
                    layoutParams.rightMargin  = 0;
                }
            } else {
                // Margins are reset explicitly because a recycled cell may still carry margins
                // from an earlier bind.
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }

            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.invalidate();

            // When the height changed, the image is loaded only after the relayout, so it is sized
            // for the new height. Each convert replaces this view's earlier listener, which runs once.
            View.OnLayoutChangeListener oldListener = (View.OnLayoutChangeListener) imageView.getTag(R.id.img);
            if (oldListener != null) {
                imageView.removeOnLayoutChangeListener(oldListener);
            }
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself and clears the tag before loading, so a later
                    // convert will not try to remove it again.
                    v.removeOnLayoutChangeListener(this);
                    imageView.setTag(R.id.img, null);
                    ImageLoader.getInstance().displayImage(item.getBannerUrl(), imageView);
                }
            };
            imageView.setTag(R.id.img, layoutListener);
            imageView.addOnLayoutChangeListener(layoutListener);

            //高度未变时不会重新布局，直接加载图片
            if (lastHeight == layoutParams.height) {
                ImageLoader.getInstance().displayImage(item.getBannerUrl(), imageView);
            }
        }
    }
}
