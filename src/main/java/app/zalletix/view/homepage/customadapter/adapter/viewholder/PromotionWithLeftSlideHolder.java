/*
 * Binds a promotion module as one fixed picture on the left, taken from the list's first ad, and a
 * horizontal row of the remaining ads on the right. Each picture passes its ad to AdActionHandler
 * on tap. Holders built for the same page adapter share one SparseIntArray of slide positions,
 * kept in a static WeakHashMap keyed by that adapter. While the adapter reports isCache, the first
 * visible picture of each page row is saved when the row settles or is rebound, and restored on
 * that row's next bind.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 促销 侧滑：左侧固定一张促销图（模块第一张），右侧横向滑动其余的图。
 * 大图样式时右侧每张图与左侧同宽。
 */
public class PromotionWithLeftSlideHolder {

    private Context context;
    private BaseRecyclerAdapter parentAdapter;
    private ImageView leftIv;
    private PicAdapter picAdapter;
    /**
     * Ad behind the left picture, replaced on each bind; before the first bind it is null and is
     * passed on as is.
     */
    private BannerAdBean leftAd;
    /**
     * True for the big-picture style: the left picture is half the screen wide and the right
     * pictures are as wide as it.
     */
    private boolean bigPic;
    private LinearLayoutManager layoutManager;
    /**
     * First shown picture per page row, so a row scrolled back into view keeps its slide.
     */
    private SparseIntArray slidePositions;
    /**
     * Weak keys let a page adapter and its saved slides be collected once nothing else refers to
     * the adapter.
     */
    private static final Map<BaseRecyclerAdapter, SparseIntArray> SLIDE_POSITIONS = new WeakHashMap<>();
    /**
     * Page row this holder currently shows, or negative before the first bind or after a bind with
     * a negative position; saves are keyed by it.
     */
    private int boundPosition = -1;

    public PromotionWithLeftSlideHolder(Context context, View itemView, BaseRecyclerAdapter parentAdapter) {
        this(context, itemView, parentAdapter, false);
    }

    PromotionWithLeftSlideHolder(Context context, View itemView, BaseRecyclerAdapter parentAdapter, boolean bigPic) {
        this.context = context;
        this.parentAdapter = parentAdapter;
        // Every holder of the same page adapter gets the same array, so a row keeps its slide even
        // when a different holder binds it next.
        slidePositions = SLIDE_POSITIONS.get(parentAdapter);
        if (slidePositions == null) {
            slidePositions = new SparseIntArray();
            SLIDE_POSITIONS.put(parentAdapter, slidePositions);
        }
        this.bigPic = bigPic;
        leftIv = (ImageView) itemView.findViewById(R.id.iv_pic);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.handleAdAction(PromotionWithLeftSlideHolder.this.context, leftAd);
            }
        });
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        picAdapter = new PicAdapter();
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdActionHandler.handleAdAction(PromotionWithLeftSlideHolder.this.context, picAdapter.getItem(position));
            }
        });
        recyclerView.setAdapter(picAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only settled scrolls are saved, and only while a row is bound and the page
                // adapter caches positions.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && boundPosition >= 0 && parentAdapter.isCache()) {
                    slidePositions.put(boundPosition, layoutManager.findFirstVisibleItemPosition());
                }
            }
        });
    }

    /**
     * position is the module's row in the page list (negative: not kept). While the page's adapter
     * caches positions (BaseRecyclerAdapter.isCache), each row gets back the slide it was left at.
     */
    public void bindData(BaseDataBean<PromotionpBean> data, int position) {
        PromotionpBean bean = data.getData();
        // An empty list returns early, which also guarantees below that the first picture exists.
        if (bean == null || CollectionUtil.isEmpty(bean.getModularDataList())) {
            return;
        }
        List<BannerAdBean> pics = bean.getModularDataList();
        int height = BannerFactory.getScaledHeight(BannerFactory.DESIGN_WIDTH, NumberUtil.toInt(bean.getModularHeight()));
        int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        // On a 1080 px screen the left picture is 360 px wide and each right picture 270 px; in
        // the big-picture style both are 540 px.
        int leftWidth = bigPic ? screenWidth / 2 : screenWidth / 3;
        leftAd = pics.get(0);
        ViewGroup.LayoutParams params = leftIv.getLayoutParams();
        params.width = leftWidth;
        params.height = height;
        leftIv.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(leftAd.getBannerUrl(), R.drawable.list_loading_banner, leftIv);

        picAdapter.width = bigPic ? leftWidth : screenWidth / 4;
        picAdapter.height = height;
        boolean cache = parentAdapter.isCache();
        // The slide of the row shown until now is saved before the list is replaced, since the new
        // data moves the layout.
        if (cache && boundPosition >= 0) {
            slidePositions.put(boundPosition, layoutManager.findFirstVisibleItemPosition());
        }
        // A copied sublist skips the left ad, so five ads give four right pictures and a single ad
        // gives none.
        picAdapter.setNewData(new ArrayList<>(pics.subList(1, pics.size())));
        // Math.max turns a saved NO_POSITION of -1, which findFirstVisibleItemPosition returns
        // when nothing is laid out, into 0. Without caching, or with a negative position, the row
        // starts at the first picture.
        layoutManager.scrollToPosition(cache && position >= 0 ? Math.max(0, slidePositions.get(position, 0)) : 0);
        // This is recorded last, so the save above still used the previous row.
        boundPosition = position;
    }

    private static class PicAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {
        /**
         * Set by bindData before setNewData and applied to each picture in convert.
         */
        int width;
        int height;

        PicAdapter() {
            super(R.layout.item_home_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, BannerAdBean item) {
            ImageView imageView = helper.getView(R.id.img);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(item.getBannerUrl(), R.drawable.list_loading_banner, imageView);
        }
    }
}
