/*
 * Shows the goods linked to an advertise video as a list panel, three fifths of the screen high
 * and hidden until show(true). The constructor inflates the layout, binds views through
 * ButterKnife, and installs an adapter whose empty view shows until data arrives. setData stores
 * the video id and replaces the list and its count. Item clicks open a product detail using that
 * id. The cart button opens the shopping cart using the first item's store id.
 */
package app.zalletix.view.advertisevideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.AdvertiseVideoGoodsBean;
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;
import app.zalletix.view.liveShow.AdvertiseVideoPlayContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class AdvertiseVideoShowGoodsView extends LinearLayout {
    private Context mContext;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.go_shopping_cart_btn)
    Button mGoShoppingCartBtn;
    @Bind(R.id.total_goods_num)
    TextView totalGoodsNum;
    @Bind(R.id.space_view)
    Space mSpaceView;
    private GoodsAdapter mGoodsAdapter;

    public AdvertiseVideoShowGoodsView(Context context, AdvertiseVideoPlayContract.View view) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // Integer division runs first: a 1920 px screen gives 1920/5=384, times 3 = 1152; a 1921
        // px screen also yields 1152.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 5 * 3));

        mContext = context;
        setVisibility(GONE);
        inflate(context, R.layout.view_advertise_video_show_goods, this);
        // Must follow inflate, since binding looks up views that exist only once the layout is
        // inflated into this view.
        ButterKnife.bind(this);
        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data, so the empty view shows until setData supplies goods.
        mGoodsAdapter = new GoodsAdapter(null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment, null);
        ((TextView)emptyView.findViewById(R.id.empty_tv)).setText("当前视频暂未关联任何商品哦~");
        mGoodsAdapter.setEmptyView(emptyView);
        mGoodsRv.setAdapter(mGoodsAdapter);

        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mVideoId starts as "", so item clicks do nothing until setData has supplied a
                // video with a non-empty id.
                if (StringUtils2.isEmpty(mVideoId)) {
                    return;
                }
                AdvertiseVideoGoodsBean bean = mGoodsAdapter.getItem(position);
                NavigationHelper.openLiveProductDetail(mContext, mVideoId, "1", bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
            }
        });


        // The context must be an Activity, or this cast throws ClassCastException; onViewClicked
        // casts the same context again.
        boolean isNeedShow = BarUtils.isNavBarVisible((Activity) context);
        if (isNeedShow) {
            BarUtils.getNavBarHeight();
        }
    }

    /**
     * After unbinding, the bound views are null, so setData must not be called later, because it
     * writes totalGoodsNum.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void show(boolean isShow) {
        if (isShow) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private String mVideoId = "";

    /**
     * A null videoBean keeps the previous id; goodsList must be non-null, since its size() fills
     * the count, e.g. three goods show "3".
     */
    public void setData(AdvertiseVideoBean videoBean, List<AdvertiseVideoGoodsBean> goodsList) {
        if (videoBean != null) {
            mVideoId = videoBean.getVideoId();
        }
        if (mGoodsAdapter != null) {
            mGoodsAdapter.setNewData(goodsList);
            totalGoodsNum.setText(""+goodsList.size());
        }
    }


    /**
     * Renders one row per goods item: rank text, rounded image, title, member price and, when
     * higher, the struck-through original price.
     */
    private class GoodsAdapter extends BaseQuickAdapter<AdvertiseVideoGoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<AdvertiseVideoGoodsBean> data) {
            super(R.layout.item_advertise_video_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdvertiseVideoGoodsBean item) {
            TextView numberTv = helper.getView(R.id.number_tv);
            numberTv.setText(item.getRange());

            ImageView goodsImg = helper.getView(R.id.goods_iv);
            // Rounds all corners with radius 10 and shows ic_goods_default while loading or on
            // failure.
            ImageLoader.getInstance().displayRoundedImage(item.getPicUrl(), 10, R.drawable.ic_goods_default, RoundedCornersTransformation.CornerType.ALL, goodsImg);
            helper.setText(R.id.title_tv, item.getTitle());

            //会员价
            helper.setText(R.id.member_price_tv, item.getMemberPriceText() + "");
            //原价
            String originalPriceString = "";
            TextView originalPriceTv = helper.getView(R.id.original_price_tv);
            // Example: price 100 against member price 80 shows the price text struck through;
            // equal or lower prices set empty text.
            if (item.getPrice() > item.getMemberPrice()) {
                originalPriceString = "" + item.getPriceText();
                // setFlags replaces the paint's flags, and recycled rows keep the strike flag, but
                // an empty original price leaves nothing visible.
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            originalPriceTv.setText(originalPriceString);
        }
    }

    /**
     * Takes the store id from the first listed item; with no goods it returns "" to the cart call.
     */
    private String getStoreId() {
        return !CollectionUtil.isEmpty(mGoodsAdapter.getData()) ? String.valueOf(mGoodsAdapter.getItem(0).getStoreId()) : "";
    }

    @OnClick(R.id.go_shopping_cart_btn)
    public void onViewClicked() {
        // Uses the session's business id along with the derived store id; requires
        // AppSession.userInfo to be set.
        NavigationHelper.openShopCart((Activity) mContext, String.valueOf(AppSession.userInfo.getBusinessId()), getStoreId());
    }
}
