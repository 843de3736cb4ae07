/*
 * Half-screen panel that lists the goods recommended in a live show, with a cart badge and a cart
 * shortcut. The constructor inflates and binds the layout, starts the cart-count request and wires
 * up a RecyclerView adapter; setData later supplies the live id and the goods list. Item clicks
 * and cart-icon clicks share one FastClickAvoider. When a contract view is present, they open the
 * product detail or cart only after its showWindow callback reports true. Each row can also
 * request an intro through the chat room or add the item to the cart, and a successful add
 * refreshes the badge and posts events.
 */
package app.zalletix.view.liveShow.realtime;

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
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.BorderStyler;
import app.zalletix.center.EventPoster;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.rongcloud.ChatRoomManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.allavik.gifts.animation.GiftAnimations;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveShowGoodsView extends LinearLayout {
    /**
     * Created in the constructor and never replaced; getStoreId reads its data.
     */
    private GoodsAdapter mGoodsAdapter;
    /**
     * Stays "" until setData receives a non-null LiveBean; it is used as the live id for the
     * product detail and as contentId when adding to the cart.
     */
    private String mLiveId = "";
    private Context mContext;
    private LiveShowContract.View mView;
    /**
     * A value of 1 shows each row's intro button, 2 hides it, and any other value keeps the
     * visibility from the row layout.
     */
    private int mType = 0;
    @Bind(R.id.base_cl)
    LinearLayout mBaseCl;

    //商品的数量
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    //购物车的数量
    @Bind(R.id.tv_live_shop_cart_count)
    TextView liveShopCartCountTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.go_shopping_cart_btn)
    Button mGoShoppingCartBtn;
    @Bind(R.id.space_view)
    Space mSpaceView;

    /**
     * The context must be an Activity, since it is cast to Activity for BarUtils and for opening
     * the cart.
     */
    public LiveShowGoodsView(Context context, LiveShowContract.View view, int type) {
        super(context);

        // Same negative-margin layout as the gift panel: half of ScreenUtils.getScreenHeight()
        // tall, overlapping upward by that height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2);
        lp.topMargin = -ScreenUtils.getScreenHeight() / 2;
        setLayoutParams(lp);

        this.mContext = context;
        this.mView = view;
        this.mType = type;
        setVisibility(GONE);

        inflate(context, R.layout.view_live_show_goods, this);
        // Binding has to come before setShopCarNum and the RecyclerView setup, because both use
        // bound fields.
        ButterKnife.bind(this);
        //设置购物车的数量
        setShopCarNum();

        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        // Built with no data; rows appear once setData is called, and until then the empty view
        // set below is shown.
        mGoodsAdapter = new GoodsAdapter(null);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("暂时未获取到主播推荐的商品哦~");
        mGoodsAdapter.setEmptyView(emptyView);
        mGoodsRv.setAdapter(mGoodsAdapter);

        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // fastClickAvoider is a field initializer, so it is set before this constructor
                // body runs even though it is declared further down. It is shared with the cart
                // icon, so both kinds of click fall under the same 1000L setting.
                if (!fastClickAvoider.isFastClick()) {
                    final GoodsBean goods = mGoodsAdapter.getItem(position);
                    if (mView != null) {
                        // With a contract view, navigation waits for showWindow, and a false
                        // result opens nothing.
                        mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                            @Override
                            public void onShow(boolean show) {
                                if (show) {
                                    NavigationHelper.openLiveProductDetail(mContext, mLiveId, "1", goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                                }
                            }
                        });
                    } else {
                        NavigationHelper.openLiveProductDetail(mContext, mLiveId, "1", goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                    }
                }
            }
        });

        // Rounds the cart button with a 16dp radius converted to pixels and fills it with
        // main_color.
        BorderStyler.getInstance().setRadiusFillColor(mGoShoppingCartBtn, SizeUtils.dp2px(16), R.color.main_color);
        if (BarUtils.isNavBarVisible((Activity) mContext)) {
            BarUtils.getNavBarHeight();
        }
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A null liveData keeps the previous live id, while the list is still replaced.
     */
    public void setData(LiveBean liveData, List<GoodsBean> datas) {
        if (null != liveData) {
            mLiveId = liveData.getLiveId();
        }
        if (mGoodsAdapter != null)
            mGoodsAdapter.setNewData(datas);
    }

    /**
     * Returns the first item's store id as a string, e.g. storeId 42 gives "42", or "" when the
     * list is empty.
     */
    private String getStoreId() {
        String storeId = "";
        if (!CollectionUtil.isEmpty(mGoodsAdapter.getData())) {
            storeId = String.valueOf(mGoodsAdapter.getItem(0).getStoreId());
        }
        return storeId;
    }

    @OnClick(R.id.iv_live_shop_cart)
    public void onViewClicked() {
        // Same gating as the item clicks: first the shared click check, then showWindow when a
        // contract view exists.
        if (!fastClickAvoider.isFastClick()) {
            if (mView != null) {
                mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                    @Override
                    public void onShow(boolean show) {
                        if (show) {
                            // Opens the cart for the business id in AppSession.userInfo and the
                            // store of the first listed item.
                            NavigationHelper.openShopCart((Activity) mContext, String.valueOf(AppSession.userInfo.getBusinessId()), getStoreId());
                        }
                    }
                });
            } else {
                NavigationHelper.openShopCart((Activity) mContext, String.valueOf(AppSession.userInfo.getBusinessId()), getStoreId());
            }
        }
    }

    //将mBaseCl内的子view设置不可点击
    public void setViewsUnClickable() {
        // Only the direct children of mBaseCl are changed; views nested deeper keep their
        // clickable state.
        if (mBaseCl != null) {
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                mBaseCl.getChildAt(i).setClickable(false);
            }
        }
    }

    //设置商品的数量
    public void updateGoodsCount(int size) {
        // Concatenating with "" produces a String, so setText does not treat the int as a resource
        // id; e.g. 5 shows "5".
        goodsNumTv.setText(size + "");
    }

    //当前商品的展示
    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        /**
         * Rows use item_live_show_goods_new and are recycled, so convert sets each state it
         * changes on both branches.
         */
        public GoodsAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_live_show_goods_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodsBean goods) {
            //讲解编号
            TextView numberTv = helper.getView(R.id.number_tv);
            numberTv.setText(goods.getRange());
            //商品图片
            final ImageView pictureIv = helper.getView(R.id.goods_iv);
            final ImageView addTv = helper.getView(R.id.iv_add_shop_cart);
            // The picture URL is resized to 200 and shown with a corner radius of 6.
            ImageLoader.getInstance().displayRoundedImage(ImageUrlUtils.getResizedUrl(LiveShowGoodsView.this.getContext(), goods.getPicUrl(), 200), R.drawable.ic_goods_default, pictureIv, 6);
            //商品标题
            helper.setText(R.id.title_tv, goods.getTitle());
            //会员价
            helper.setText(R.id.member_price_tv, goods.getMemberPriceText());
            //原价
            final TextView priceTv = helper.getView(R.id.original_price_tv);
            // The original price shows, struck through, only when it is above the member price:
            // price 100 with member price 80 shows it, while 80 and 80 clears the text.
            if (goods.getPrice() > goods.getMemberPrice()) {
                priceTv.setText(goods.getPriceText());
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                priceTv.setText("");
            }
            //需要讲解
            final TextView needIntroTv = helper.getView(R.id.need_intro_tv);
            if (mType == 1) {
                needIntroTv.setVisibility(View.VISIBLE);
            } else if (mType == 2) {
                needIntroTv.setVisibility(View.GONE);
            }

            // A hasIntro value other than 1 means no intro has been requested yet and is drawn in
            // red; 1 is drawn grey.
            if (goods.getHasIntro() != 1) {
                needIntroTv.setTextColor(Color.parseColor("#ff5252"));
                needIntroTv.setBackgroundResource(R.drawable.bg_live_need_intro);
            } else {
                needIntroTv.setTextColor(Color.parseColor("#999999"));
                needIntroTv.setBackgroundResource(R.drawable.bg_live_unneed_intro);
            }
            // Listeners are replaced on each bind, so a recycled row always acts on its current
            // goods.
            needIntroTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends one chat-room message built from the range, e.g. range 3 gives
                    // "求讲解3号商品". It then marks the bean with hasIntro 1, so later taps and rebinds
                    // show grey and send nothing; only the in-memory bean is changed here.
                    if (goods.getHasIntro() != 1) {
                        CustomizeLiveMsg myMessageContent = new CustomizeLiveMsg();
                        myMessageContent.setMessageType(0);
                        myMessageContent.setContent("求讲解" + goods.getRange() + "号商品");
                        ChatRoomManager.getInstance().sendLiveMessage(myMessageContent);
                        goods.setHasIntro(1);
                        needIntroTv.setTextColor(Color.parseColor("#999999"));
                        needIntroTv.setBackgroundResource(R.drawable.bg_live_unneed_intro);
                    }
                }
            });
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit under the current live id with content type "1" and link type
                    // "0"; the icon is handed to submitShopCart as its view.
                    submitShopCart(addTv, goods.getLocalItemId(), "1", "", mLiveId, "1", "0", null, "", "", "", "");
                }
            });
            // Hides the divider on the last row only; this is recomputed each time a row is bound.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setVisible(R.id.divide_v, false);
            } else {
                helper.setVisible(R.id.divide_v, true);
            }
        }
    }

    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000L);

    /**
     * Reads "num" from the response. Above zero, the badge shows the count with a pulse animation,
     * e.g. 3 shows "3"; zero or less hides the badge.
     */
    private void setShopCarNum() {
        EasySupportApi.getInstance().getShopCartCount("", "", "", new ApiRequest(mContext, true, false) {
            @Override
            public void onResult(int state) {
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                int cartCount = response.getInt("num");
                if (cartCount > 0) {
                    liveShopCartCountTv.setText(cartCount + "");
                    liveShopCartCountTv.setVisibility(VISIBLE);
                    GiftAnimations.pulseText(liveShopCartCountTv, 0).start();
                } else {
                    liveShopCartCountTv.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * On a successful response this shows a toast and re-requests the cart count for the badge. It
     * then posts a cart check through EventPoster and a LiveEventBean(0, "LIVE_ADD_CART") on the
     * default EventBus; onResult does nothing.
     */
    public void submitShopCart(View view, String itemId, String quantity, String note, String contentId
            , String contentType, String linkType, String linkObjectId, String sellerId, String isGrouponBuy, String isKillBuy, String groupOnId) {
        EasySupportApi.getInstance().submitAddShoppingCart(itemId, quantity, note, contentId, contentType, linkType, linkObjectId, sellerId, isGrouponBuy,
                isKillBuy, groupOnId, new ApiRequest(mContext, true, true) {
                    @Override
                    public void onResult(int state) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ToastUtils.show(mContext, "已添加至购物车，您可以点击购物车查看");
                        setShopCarNum();
                        EventPoster.getInstance().postCartCheck();
                        EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
                    }
                }.bindView(view));
    }
}
