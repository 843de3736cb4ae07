/*
 * Shows the all-video module: a header with icon, title and a more link above a horizontal list of
 * video covers. The constructor binds the views and sets up the list once. bindData then hands the
 * module's videos to the inner VideoAdapter, fills the header and hooks the header click that
 * opens MoreVideoActivity. The adapter stores each item's position on its image, and a tap reads
 * that position back to open the video's playback screen.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.video.VideoModularItemBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.found.MoreVideoActivity;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 全部视频ViewHolder
 */
public class AllVideoViewHolder {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.jiantou)
    ImageView mModuleMoreIv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView recyclerView;

    private Context context;
    private VideoModularItemBean modularItem;
    private VideoAdapter videoAdapter;

    /**
     * ButterKnife.bind must run before the list is configured, because recyclerView is only
     * assigned by it; the item view must contain every bound id.
     */
    public AllVideoViewHolder(View items) {
        this.context = items.getContext();
        ButterKnife.bind(this,items);
        videoAdapter = new VideoAdapter();
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(7));
        // The list is horizontal and not reversed, and this layout manager never scrolls it
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(items.getContext(),LinearLayoutManager.HORIZONTAL,false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setFocusable(false);
    }

    /**
     * The adapter gets the module's list as is, and a null list shows zero items because
     * getItemCount treats null as empty. An empty title leaves whatever text the title view
     * already holds.
     */
    public void bindData(BaseDataBean<VideoModularItemBean> mValues) {
        this.modularItem = mValues.getData();
        videoAdapter.setData(modularItem.getModularDataList());
        if (!StringUtils2.isEmpty(modularItem.getModularTitle()))
            mModuleTitleTv.setText(modularItem.getModularTitle());
        ImageLoader.getInstance().displayImage(null, R.drawable.ic_video_title, mModuleIconIv);
        initHeadClick();
    }

    /**
     * throttleFirst lets the first click in each one-second window through and drops the rest, so
     * a quick double tap starts MoreVideoActivity once.
     */
    private void initHeadClick() {
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        context.startActivity(new Intent(context, MoreVideoActivity.class));
                    }
                });
    }

    /**
     * data is whatever list setData last received. mContext is the parent context captured in
     * onCreateViewHolder, which RecyclerView runs for a holder before it first binds it.
     */
    static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<VideoModularItemBean.ModularDataListBean> data;
        private Context mContext;

        /**
         * Stores the list reference without copying it and redraws all rows.
         */
        public void setData(List<VideoModularItemBean.ModularDataListBean> modularDataList) {
            this.data = modularDataList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            View itemView = null;
            // The layout is chosen from the view type, which follows the data size. Exactly one
            // video gets the full-width layout; any other count gets the regular item layout.
            if (viewType == 1){
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_all_video_for_only_one, parent, false);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.store_image_tv);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)imageView.getLayoutParams();
                // In the single-video layout the image spans the full screen width, and its height
                // is BannerFactory.getScaledHeight(710, 400) less 7 dp.
                lp.width = ScreenUtils.getScreenWidth(mContext);
                lp.height = BannerFactory.getScaledHeight(710,400) - ScreenUtils.dp2px(mContext,7f);
                imageView.setLayoutParams(lp);
            }else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_all_video, parent, false);
            }
            // The callback looks the video up in data by position when the tap happens, so it uses
            // the list that is current at that moment.
            return new MViewHolder(itemView, new Click() {
                @Override
                public void OnItemClick(int position) {
                    NavigationHelper.openAdvertiseVideoPlay(mContext,data.get(position).getVideoId());
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MViewHolder mHolder = ((MViewHolder) holder);
            // The cover URL first goes through ImageUrlUtils.getResizedUrl with 500, and
            // list_loading_goods2 shows until the image arrives.
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(mContext, data.get(position).getVideoBgPicUrl(), 500), R.drawable.list_loading_goods2, mHolder.storeImageTv);
            mHolder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 :data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a list of three videos gives 0 at every position, a list of one gives 1,
            // and a null or empty list gives 0.
            return (!CollectionUtil.isEmpty(data) && data.size() == 1) ? 1 : 0;
        }

        interface Click{
            void OnItemClick(int position);
        }

        class MViewHolder extends RecyclerView.ViewHolder {

            Click mListener;
            @Bind(R.id.container_rl)
            RelativeLayout mContainerRl;
            @Bind(R.id.store_image_tv)
            ImageView storeImageTv;

            public MViewHolder(View itemView, Click click) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.mListener = click;
            }


            /**
             * onViewClicked reads this tag back, so it must be set on every bind or a recycled
             * holder would report its earlier position.
             */
            public void setPosition(int position){
                storeImageTv.setTag(R.id.indexTag,position);
            }

            @OnClick(R.id.store_image_tv)
            public void onViewClicked() {
                // Without a listener the tap is ignored; the cast to Integer holds because
                // setPosition stores an int.
                if (mListener!=null)
                    mListener.OnItemClick((Integer) storeImageTv.getTag(R.id.indexTag));
            }
        }
    }
}
