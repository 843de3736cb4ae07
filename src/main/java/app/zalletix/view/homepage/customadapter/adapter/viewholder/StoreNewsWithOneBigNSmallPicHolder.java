/*
 * Shows a home-page module as a header above a vertical RecyclerView. The first row is a
 * large-picture card, later rows are small-picture rows, and at most MAX_SHOW_COUNT rows are
 * shown. The constructor binds the views and installs one StoreAdapter that is kept for the
 * holder's life. Each bindData trims the module's list, decides whether a "more" link is needed,
 * and passes the rows, pageType and module id to the adapter through setData. Row taps go through
 * IViewHolderClicks callbacks that open the row's H5 link. The last row's "more" link opens
 * StoreHotNewsActivity for the whole module.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @类描述：包含一张大图和多张小图的样式
 */

public class StoreNewsWithOneBigNSmallPicHolder {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;                   //标题图标
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;                   //标题名称
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;                    //更多
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;                        //标题头布局
    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;                //列表
    @Bind(R.id.jiantou)
    ImageView mIvRightArrow;                //右边箭头icon
    @DrawableRes
    private static final int placeholderImage = R.drawable.list_loading_goods2;         //占位图片
    private static final int MAX_SHOW_COUNT = 5;                                      //最大显示的item数
    /**
     * Taken from the root view in the constructor; the layout manager is built with it.
     */
    private Context context;
    /**
     * Created once in the constructor and refilled by every bindData, never replaced.
     */
    private StoreAdapter adapter;
    /**
     * True only when getItemTotal() exceeds MAX_SHOW_COUNT; handed to the adapter as showMore.
     */
    private boolean hasMore;
    private InfoBean infoBean;           //最外层整个模块打包bean

    /**
     * ButterKnife.bind must come first because every later line uses the bound fields. The arrow
     * is hidden here, and bindData does not change it.
     */
    public StoreNewsWithOneBigNSmallPicHolder(View mRootView) {
        context = mRootView.getContext();
        ButterKnife.bind(this, mRootView);
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);
        mIvRightArrow.setVisibility(View.GONE);
    }

    /**
     * 数据绑定
     */
    public void bindData(BaseDataBean<InfoBean> bean, int pageType) {
        // The adapter's "more" click reads this field when the click happens, so it uses the title
        // of the module bound last.
        infoBean = bean.getData();                           //最外层整个模块打包bean
        // The header's own "more" text is hidden on every bind; the link is carried by the last
        // list row instead.
        mModuleMoreTv.setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(infoBean.getModularIcon())) {                     //如果图标不为空
            mModuleIconIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(infoBean.getModularIcon(), placeholderImage, mModuleIconIv);          //模块icon
        } else {
            mModuleIconIv.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(infoBean.getModularTitle())) {                    //如果模块标题不为空
            mModuleTitleTv.setText(infoBean.getModularTitle());              //模块标题
            mModuleHeadRl.setVisibility(View.VISIBLE);
        } else {
            // With no title the whole header is hidden, including the icon set just above.
            mModuleHeadRl.setVisibility(View.GONE);
        }
        List<InfoItemBean> list = new ArrayList<>();
        // The choice depends on getItemTotal(), not on the size of the list. For example,
        // itemTotal 4 keeps every entry and sets hasMore false; itemTotal 12 keeps five entries
        // and sets hasMore true.
        if (infoBean.getItemTotal() <= MAX_SHOW_COUNT) {                   //数据不超过阈值
            // Copies the entire data list, whatever its size, since only itemTotal was checked.
            int truncateCount = infoBean.getModularDataList().size();
            for (int i = 0; i < truncateCount; i++) {
                list.add(infoBean.getModularDataList().get(i));
            }
            hasMore = false;
        } else {
            hasMore = true;
            // Reads exactly five entries, so getModularDataList() must hold at least
            // MAX_SHOW_COUNT entries whenever getItemTotal() exceeds it.
            for (int i = 0; i < MAX_SHOW_COUNT; i++) {
                list.add(infoBean.getModularDataList().get(i));
            }
        }
        // Data reaches the adapter on every bind, with this module's rows, pageType and id.
        adapter.setData(list, pageType, hasMore, infoBean.getModularId());
    }


    /**
     * Holds the current module's rows. Row 0 is built from the head layout with
     * StyleFirstItemViewHolder; every other row uses the small-picture layout with MViewHolder.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<InfoItemBean> data;
        private final int FIRT_TYPE = 0;
        private final int OTHER_TYPE = 1;
        private String id;
        private int pageType;
        private boolean showMore;        //显示更多

        /**
         * Keeps the caller's list as it is, without copying, stores the module values, then
         * notifyDataSetChanged redraws every row.
         */
        public void setData(List<InfoItemBean> data, int pageType, boolean ishasMore, String id) {
            this.data = data;
            this.id = id;
            this.pageType = pageType;
            showMore = ishasMore;
            notifyDataSetChanged();
        }

        /**
         * The type depends only on the position, so the casts in onBindViewHolder, which test
         * position 0, match the holder built here.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return FIRT_TYPE;
            } else {
                return OTHER_TYPE;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == FIRT_TYPE) {
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_onebig_nsmall_head, parent, false);
                // The callback looks up data when the tap happens, using the index stored in the
                // row's tag, so it follows the latest setData.
                holder = new StyleFirstItemViewHolder(mView, new IViewHolderClicks() {
                    @Override
                    public void onItemClick(int position) {
                        NavigationHelper.openH5Link(App.getContext(), data.get(position).getItemWikipediaId());
                    }
                });
            } else {
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_small_pic_item, parent, false);
                holder = new MViewHolder(mView, new IViewHolderClicks() {
                    @Override
                    public void onItemClick(int position) {

                        // Small rows open their link the same way as the head row, keyed by
                        // getItemWikipediaId.
                        NavigationHelper.openH5Link(App.getContext(), data.get(position).getItemWikipediaId());
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // data is non-null here, because getItemCount returns 0 until setData supplies a list.
            InfoItemBean itemBean = data.get(position);
            if (position == 0) {
                StyleFirstItemViewHolder holder = (StyleFirstItemViewHolder) viewHolder;
                holder.setTag(position);
                ImageLoader.getInstance().displayImage(itemBean.getPicUrl(), placeholderImage, holder.picIv);
                // All three checks must pass before the badge can appear; any other type hides it.
                if (!StringUtils2.isEmpty(itemBean.getActiveStatus()) && !StringUtils2.isEmpty(itemBean.getType()) && "guiderActivity".equals(itemBean.getType())) {
                    holder.activityStatusIv.setVisibility(View.VISIBLE);
                    // This second call decides the result: the badge shows only when activeStatus
                    // is "1". For example, type "guiderActivity" with status "0" leaves it GONE.
                    holder.activityStatusIv.setVisibility("1".equals(itemBean.getActiveStatus()) ? View.VISIBLE : View.GONE);
                } else {
                    holder.activityStatusIv.setVisibility(View.GONE);
                }
                if (!StringUtils2.isEmpty(itemBean.getTitle())) {
                    holder.titleTv.setText(itemBean.getTitle());
                    holder.titleTv.setVisibility(View.VISIBLE);
                } else {
                    // Empty title and summary hide their views, so the head card shrinks and does
                    // not leave a blank line.
                    holder.titleTv.setVisibility(View.GONE);
                }
                if (!StringUtils2.isEmpty(itemBean.getSummary())) {
                    holder.subtitleTv.setText(itemBean.getSummary());
                    holder.subtitleTv.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleTv.setVisibility(View.GONE);
                }

            } else {
                MViewHolder holder = (MViewHolder) viewHolder;
                // Stores the current index, so a tap on a reused row reports its new position.
                holder.setTag(position);
                ImageLoader.getInstance().displayImage(itemBean.getPicUrl(), placeholderImage, holder.picIv);
                if (!StringUtils2.isEmpty(itemBean.getTitle())) {
                    holder.titleTv.setText(itemBean.getTitle());
                } else {
                    // Writing "" clears a title left by a recycled row.
                    holder.titleTv.setText("");
                }
                holder.contentTv.setText(itemBean.getSummary());

                /*最后一条在还有更多数据时
                显示查看更多
                */
                if (position == getItemCount() - 1) {
                    // Only the last row can carry the link. With hasMore true the list has five
                    // rows, so this is index 4, always a small row.
                    if (showMore) {
                        holder.tvShowmore.setVisibility(View.VISIBLE);
                        // throttleFirst passes the first click and drops any further clicks within
                        // the next 500 ms.
                        RxView.clicks(holder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        // The extras are read when the click fires: id and
                                        // pageType come from the adapter, the title from the outer
                                        // infoBean. pageType is sent as a String, e.g. 3 becomes
                                        // "3".
                                        Intent intent = new Intent(App.getContext(), StoreHotNewsActivity.class);     //显示更多  具体情况
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", String.valueOf(pageType));
                                        intent.putExtra("modularTitle", infoBean.getModularTitle());
                                        // NEW_TASK is required because the activity is started
                                        // from the application context, not from an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        App.getContext().startActivity(intent);
                                    }
                                });
                    } else {
                        holder.tvShowmore.setVisibility(View.GONE);
                    }
                } else {
                    // Rows that are not last hide the link, so a recycled former last row loses
                    // it.
                    holder.tvShowmore.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public int getItemCount() {
            // No rows until setData has supplied a list.
            return data == null ? 0 : data.size();
        }

        @Override
        public long getItemId(int position) {
            // Reports the row index itself as the item id.
            return position;
        }

        /**
         * Views of the large-picture head row. The tag on clickLayout holds the row index that the
         * tap callback passes on.
         */
        class StyleFirstItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.click_layout)
            View clickLayout;
            @Bind(R.id.pic_iv)
            ImageView picIv;

            @Bind(R.id.activity_status_iv)
            ImageView activityStatusIv;      //状态icon
            @Bind(R.id.title_tv)
            TextView titleTv;                //标题
            @Bind(R.id.subtitle_tv)
            TextView subtitleTv;             //文案内容

            IViewHolderClicks click;

            public StyleFirstItemViewHolder(View itemView, IViewHolderClicks click) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.click = click;
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // The tag must already have been set by setTag; the cast unboxes the Integer
                // stored there.
                click.onItemClick((int) clickLayout.getTag());
            }

            public void setTag(int position) {
                clickLayout.setTag(position);
            }
        }

        /**
         * Views of a small-picture row, including the "more" text that only the last row may show.
         */
        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.click_layout)
            View clickLayout;
            @Bind(R.id.pic_iv)
            ImageView picIv;                 //图片
            @Bind(R.id.title_tv)
            TextView titleTv;                //标题
            @Bind(R.id.content_tv)
            TextView contentTv;

            IViewHolderClicks click;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;             //显示更多

            /**
             * The bind call fills the fields and connects click_layout to onViewClicked; click is
             * the adapter's callback for this row type.
             */
            MViewHolder(View itemView, IViewHolderClicks click) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.click = click;
            }

            public void setTag(int position) {
                clickLayout.setTag(position);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // Passes the bound row index to the adapter's callback, which opens that entry's
                // link.
                click.onItemClick((int) clickLayout.getTag());
            }
        }
    }

    /**
     * Callback from a row holder to the adapter on a tap; it receives the row index read from the
     * row's tag.
     */
    interface IViewHolderClicks {
        void onItemClick(int position);
    }

}
