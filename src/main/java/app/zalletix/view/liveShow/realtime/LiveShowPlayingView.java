/*
 * Builds the in-room overlay for a live show: it inflates a layout into a full-size LinearLayout,
 * binds its views through ButterKnife, and exposes methods the hosting screen calls as chat
 * messages, goods updates and gifts arrive. Chat lines go into a RecyclerView whose adapter styles
 * each line by sender type and message type. A goods card is shown for two seconds by a Handler
 * before the smaller recommended-goods card replaces it, and hideViews/showViews swap the overlay
 * out for the goods layout while remembering each child's visibility. Gift animations run in three
 * slots, with overflow held in two static insertion-ordered maps that are drained when an
 * animation ends.
 */
package app.zalletix.view.liveShow.realtime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.liveShow.view.LiveShowGiftsAndRankingFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.RoundBackgroundColorSpan;
import com.sylarix.rongcloud.ChatRoomManager;
import com.sylarix.rongcloud.customview.LiveShowChattingBarFragment;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.widget.EmojiParser;
import com.allavik.gifts.model.GiftSendModel;
import com.allavik.gifts.view.GiftFrameLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;

/**
 * Overlay view created in code with the contract view that hosts it; it needs that contract for
 * the FragmentManager, the window prompt and the goods layout, and destroy must be called before
 * the host goes away.
 */
public class LiveShowPlayingView extends LinearLayout {

    /**
     * Waiting gifts from other users, for when both slots 1 and 2 are busy. Keys are giftName +
     * extra, so a repeat of a waiting gift raises the stored model's count instead of adding an
     * entry, and insertion order makes the first entry the oldest. Being static, the map is shared
     * by every instance and outlives any one view.
     */
    public static LinkedHashMap<String, GiftSendModel> linkedHashMap = new LinkedHashMap<>();
    /**
     * Same queue as linkedHashMap, but only for gifts whose name equals the current customer id;
     * they wait for slot 0 alone.
     */
    public static LinkedHashMap<String, GiftSendModel> linkedHashMapSelf = new LinkedHashMap<>();

    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.top_view)
    LiveShowHeadView mTopView;
    @Bind(R.id.goods_iv)
    ImageView mGoodsIv;
    @Bind(R.id.goods_likes_iv)
    ImageView mGoodsLikesIv;
    @Bind(R.id.goods_cv)
    LinearLayout mGoodsCv;
    @Bind(R.id.goods_cv_side)
    View mGoodsCvSide;
    @Bind(R.id.goods_price_tv)
    TextView mGoodsPriceTv;
    @Bind(R.id.chat_rv)
    RecyclerView mChatRv;
    @Bind(R.id.goods_float_iv)
    ImageView mGoodsFloatIv;
    @Bind(R.id.goods_float_title_tv)
    TextView mGoodsFloatTitleTv;
    @Bind(R.id.goods_float_price_tv)
    TextView mGoodsFloatPriceTv;
    @Bind(R.id.goods_float_rl)
    RelativeLayout mGoodsFloatRl;
    @Bind(R.id.options_ll)
    LinearLayout mOptionsLl;
    @Bind(R.id.face_fl)
    FrameLayout mFaceFl;
    @Bind(R.id.gift_fl)
    FrameLayout mGiftFl;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;
    @Bind(R.id.layout_live_show_real_time_goods_collection_num_tv)
    TextView mCollectionNum;
    @Bind(R.id.iv_gifts)
    ImageView mIvGifts;
    /**
     * Slot reserved for the current user's own gifts; starGiftAnimation never puts another user's
     * gift here.
     */
    @Bind(R.id.gift_layout0)
    GiftFrameLayout giftFrameLayout0;
    /**
     * Slots 1 and 2 together show other users' gifts, so at most two can animate at once.
     */
    @Bind(R.id.gift_layout1)
    GiftFrameLayout giftFrameLayout1;
    @Bind(R.id.gift_layout2)
    GiftFrameLayout giftFrameLayout2;

    private ChatAdapter mChatAdapter;
    /**
     * True from hideViews until the next showViews; while true, showFloatGoods stores the goods
     * but shows nothing.
     */
    private boolean mIsShowGoodsLayout;
    /**
     * Last goods passed to showFloatGoods, possibly null. The delayed hide, showViews and the
     * goods click all read this field when they run, not the value held when they were scheduled.
     */
    private GoodsBean mRecommendGoodsBean;
    /**
     * Created on the first non-null showFloatGoods; message 0 is the pending hide of the float
     * card.
     */
    private Handler mFloatGoodsHandler;
    private LiveShowChattingBarFragment mReplyBarFragment;
    private LiveShowGiftsAndRankingFragment mLiveShowGiftsAndRankingFragment;
    private LiveBean mLiveBean;
    /**
     * Throttles onViewClicked to one handled click per 1000 ms.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider(1000L);
    /**
     * Maps child id to whether that child was VISIBLE when hideViews last ran; showViews reads it
     * back.
     */
    private SparseArray<Boolean> mChildViewsVisualCache = new SparseArray<>();
    private boolean mIsShowFaceView;
    private boolean mIsShowGiftView;
    /**
     * Host contract, source of the FragmentManager and of showWindow and showGoodsLayout.
     */
    private LiveShowContract.View mView;
    private Context mContext;


    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind can find
     * its ids, and bind must finish before mTopView or mChatRv are used.
     */
    public LiveShowPlayingView(Context context, LiveShowContract.View view) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        mView = view;
        inflate(context, R.layout.view_live_show_playing, this);
        ButterKnife.bind(this);
        mTopView.setView(view);
        // The chat list takes four fifths of the screen width, e.g. 1080 px wide gives 864 px.
        mChatRv.getLayoutParams().width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 4 / 5;
        mChatRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no messages; updateChat appends to it.
        mChatAdapter = new ChatAdapter(null);
        mChatRv.setAdapter(mChatAdapter);
        // On Android, setting even a null click listener makes the view clickable, so the face
        // container consumes taps instead of passing them to views underneath.
        mFaceFl.setOnClickListener(null);
    }

    /**
     * Pending float-card hides are removed before unbinding so the Handler does not fire against
     * cleared fields; after this, bound fields are null and only methods that check for that stay
     * usable.
     */
    public void destroy() {
        if (mTopView != null) {
            mTopView.destroy();
        }
        if (mFloatGoodsHandler != null) {
            mFloatGoodsHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getTopView() {
        return this.mTopView;
    }

    public boolean isShowFaceView() {
        return mIsShowFaceView;
    }

    public boolean isShowGiftView() {
        return mIsShowGiftView;
    }

    /**
     * A null bean is ignored and the previous one kept. The bean is kept for sharing, the gifts
     * fragment and opening product detail.
     */
    public void setData(LiveBean liveBean) {
        if (liveBean != null) {
            this.mLiveBean = liveBean;
            // Reward flag 1 shows the gift button; any other value hides it.
            if (liveBean.getIsOpenReward() == 1) {
                mIvGifts.setVisibility(VISIBLE);
            } else {
                mIvGifts.setVisibility(GONE);
            }
            String isShare = liveBean.getIsShare();
            if ("".equals(isShare)) {
                findViewById(R.id.iv_live_show_share).setVisibility(GONE);
            }
            mTopView.setData(liveBean, 1);
        }
    }

    /**
     * Reverses hideViews. It clears the goods-layout flag, restores the recommended-goods card
     * from mRecommendGoodsBean, then restores every other child from the cache.
     */
    public void showViews() {
        if (mBaseCl != null) {
            mIsShowGoodsLayout = false;
            // 显示推荐单品信息
            showRecommendGoods(mRecommendGoodsBean);
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View childView = mBaseCl.getChildAt(i);
                // The five recommended-goods ids are left as showRecommendGoods just set them, and
                // the float card stays as hideViews left it.
                if (childView.getId() == R.id.goods_float_rl ||
                        childView.getId() == R.id.goods_iv ||
                        childView.getId() == R.id.goods_cv ||
                        childView.getId() == R.id.goods_cv_side ||
                        childView.getId() == R.id.goods_likes_iv ||
                        childView.getId() == R.id.goods_price_tv) {
                } else {
                    // An id with no cache entry, or one recorded as not visible, becomes INVISIBLE
                    // rather than GONE, so it keeps its layout space.
                    Boolean visual = mChildViewsVisualCache.get(childView.getId());
                    if (visual != null && visual == true) {
                        childView.setVisibility(VISIBLE);
                    } else {
                        childView.setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Hides the overlay except expectViewId and the recommended-goods card. Each child's current
     * visibility is recorded before it is hidden, so calling this twice without showViews in
     * between records the already-hidden state and showViews would then keep those views
     * invisible.
     */
    public void hideViews(int expectViewId) {
        if (mBaseCl != null) {
            // Set before anything else so a showFloatGoods arriving meanwhile only stores its
            // goods.
            mIsShowGoodsLayout = true;
            if (mFloatGoodsHandler != null) {
                // Cancels the pending two-second hide, since the float card is removed right
                // below.
                mFloatGoodsHandler.removeMessages(0);
            }
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View childView = mBaseCl.getChildAt(i);

                if (childView.getId() == R.id.goods_float_rl) {
                    childView.setVisibility(GONE);
                    // Removing the float card also shrinks the chat list's bottom margin back to
                    // its small value.
                    changeChatRvHeight(false);
                } else {
                    mChildViewsVisualCache.put(childView.getId(), childView.getVisibility() == VISIBLE);
                    if (childView.getId() != expectViewId &&
                            childView.getId() != R.id.goods_cv &&
                            childView.getId() != R.id.goods_iv &&
                            childView.getId() != R.id.goods_price_tv &&
                            childView.getId() != R.id.goods_cv_side &&
                            childView.getId() != R.id.goods_likes_iv) {
                        // INVISIBLE, not GONE, so the remaining views keep their positions.
                        childView.setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Affects only direct children of mBaseCl; nothing in this class makes them clickable again.
     */
    public void setViewsUnClickable() {
        if (mBaseCl != null) {
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View childView = mBaseCl.getChildAt(i);
                childView.setClickable(false);
            }
        }
    }

    /**
     * Appends one message; with only one item there is nothing to scroll, so scrolling starts from
     * the second message.
     */
    public void updateChat(CustomizeLiveMsg customizeLiveMsg) {
        mChatAdapter.addData(customizeLiveMsg);
        if (mChatAdapter.getItemCount() >= 2) {
            mChatRv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Scrolls only with more than two items, so with exactly two it does nothing, unlike
     * updateChat.
     */
    private void scrollChatToBottom() {
        if (mChatAdapter.getItemCount() > 2) {
            mChatRv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * 83 dp of bottom margin leaves room for the float card above the chat list, 8 dp otherwise.
     * The cast means the chat list's parent in the layout must be a RelativeLayout, or this throws
     * ClassCastException.
     */
    public void changeChatRvHeight(boolean isShowFloatGoodsView) {
        if (isShowFloatGoodsView) {
            ((RelativeLayout.LayoutParams) mChatRv.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(mContext, 83.0F);
            scrollChatToBottom();
        } else {
            ((RelativeLayout.LayoutParams) mChatRv.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(mContext, 8.0F);
            scrollChatToBottom();
        }
    }

    /**
     * The text is always set, but a zero count hides the badge: 3 shows "3", while 0 sets "0" and
     * hides it.
     */
    public void updateGoodsCount(int size) {
        mCollectionNum.setText("" + size);
        if (size == 0) {
            mCollectionNum.setVisibility(GONE);
        } else {
            mCollectionNum.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows goods in the float card for two seconds, then hands them to the recommended-goods
     * card. Any earlier pending hide is cancelled first, so each new goods gets a full two
     * seconds.
     */
    public void showFloatGoods(GoodsBean goods) {
        if (mFloatGoodsHandler != null) {
            mFloatGoodsHandler.removeMessages(0);
        }
        // Stored even while the goods layout is open, so showViews later shows these goods in the
        // recommended card.
        this.mRecommendGoodsBean = goods;
        if (!mIsShowGoodsLayout) {
            // Null goods clears both cards at once and returns the chat margin to 8 dp.
            if (goods == null) {
                showRecommendGoods(null);
                mGoodsFloatRl.setVisibility(View.GONE);
                changeChatRvHeight(false);
            } else {
                mGoodsFloatRl.setVisibility(View.VISIBLE);
                changeChatRvHeight(true);
                // Image resized through ImageUrlUtils with 100 and drawn with rounded corners of
                // 6.
                String imgUrl = ImageUrlUtils.getResizedUrl(mContext, goods.getPicUrl(), 100);
                ImageLoader.getInstance().displayRoundedImage(imgUrl, mGoodsFloatIv, 6);
                StringUtils2.setText(mGoodsFloatTitleTv, goods.getTitle());
                // A member price above zero wins; zero or less falls back to the regular price
                // text.
                if (goods.getMemberPrice() > 0) {
                    mGoodsFloatPriceTv.setText("" + goods.getMemberPriceText());
                } else {
                    mGoodsFloatPriceTv.setText("" + goods.getPriceText());
                }

                if (mFloatGoodsHandler == null) {
                    // Created with no Looper, so it binds to the looper of the thread making the
                    // first non-null call; that must be a thread that has one.
                    mFloatGoodsHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Guards against a message arriving after destroy has unbound the
                            // fields.
                            if (mGoodsFloatRl != null) {
                                mGoodsFloatRl.setVisibility(View.GONE);
                                changeChatRvHeight(false);

                                // 显示推荐单品信息
                                showRecommendGoods(mRecommendGoodsBean);
                            }
                        }
                    };
                }
                // Message 0 is what removeMessages(0) cancels here, in hideViews and, with every
                // other message, in destroy.
                mFloatGoodsHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }
    }

    /**
     * Toggles the five recommended-goods views together; INVISIBLE keeps their space so the
     * surrounding layout does not shift.
     */
    private void showRecommendGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            mGoodsIv.setVisibility(View.INVISIBLE);
            mGoodsCv.setVisibility(View.INVISIBLE);
            mGoodsCvSide.setVisibility(View.INVISIBLE);
            mGoodsLikesIv.setVisibility(View.INVISIBLE);
            mGoodsPriceTv.setVisibility(View.INVISIBLE);
        } else {
            mGoodsIv.setVisibility(View.VISIBLE);
            mGoodsCv.setVisibility(View.VISIBLE);
            mGoodsCvSide.setVisibility(View.VISIBLE);
            mGoodsLikesIv.setVisibility(View.VISIBLE);
            mGoodsPriceTv.setVisibility(View.VISIBLE);

            String imgUrl = ImageUrlUtils.getResizedUrl(mContext, goodsBean.getPicUrl(), 100);
            ImageLoader.getInstance().displayRoundedImage(imgUrl, mGoodsIv, 6);

            if (goodsBean.getMemberPrice() > 0) {
                mGoodsPriceTv.setText("" + goodsBean.getMemberPriceText());
            } else {
                mGoodsPriceTv.setText("" + goodsBean.getPriceText());
            }
            // Gives the price label a 2 dp rounded border through BorderStyler.
            BorderStyler.getInstance().setRadiusStroke(mGoodsPriceTv, SizeUtils.dp2px(2), Color.parseColor(""));
        }
    }


    /**
     * Builds each chat line as one span sequence, in order: level badge, anchor icon, coloured
     * nick, then content, with styling picked by sender type and message type.
     */
    private class ChatAdapter extends BaseQuickAdapter<CustomizeLiveMsg, BaseViewHolder> {

        public ChatAdapter(@Nullable List<CustomizeLiveMsg> data) {
            super(R.layout.item_live_show_chat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomizeLiveMsg item) {
            EmojiconTextView textView = helper.getView(R.id.msg_etv);
            SpanUtils spanUtils = new SpanUtils();
            String colorStr = item.getLevel();
            // Only sender types 0 and 2 with a non-empty level get a badge.
            boolean isCorrectColor = (item.getSenderType() == 0 ||
                    item.getSenderType() == 2) &&
                    !StringUtils2.isEmpty(colorStr);
            if (isCorrectColor) {
                if ("".equals(colorStr)) {
                    spanUtils.appendImage(R.drawable.ic_v, 2);
                } else {
                    // The pill span covers the whole string, including the trailing space, so the
                    // space sits inside the rounded background.
                    String str = "" + colorStr + " ";
                    SpannableString spannableString = new SpannableString(str);
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF64C5),
                            ContextCompat.getColor(mContext, R.color.white), 12, 2);
                    span.setAlignType(2);
                    spannableString.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanUtils.append(spannableString);
                }
            }
            // Sender types 1 and 3 get the anchor icon and a 3 dp gap instead of a level badge.
            if (item.getSenderType() == 1 || item.getSenderType() == 3) {
                spanUtils.appendImage(R.drawable.ic_anchor, 2).appendSpace(SizeUtils.dp2px(3));
            }

            String nick = StringUtils2.formatNick(item.getNick());
            if (!StringUtils2.isEmpty(nick)) {
                // Only sender type 0 gets level colours, while type 1 gets the anchor colour and
                // everyone else the default live_lv_4. For example, type 2 with level "1" still
                // shows its badge but its nick is in live_lv_4.
                boolean isCorrectZhubo = item.getSenderType() == 0 && !StringUtils2.isEmpty(colorStr);
                if (isCorrectZhubo) {
                    // Levels "88", "1", "2" and "3" have their own colours; any other non-empty
                    // level uses live_lv_4.
                    switch (colorStr) {
                        case "88":
                            spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_88));
                            break;
                        case "1":
                            spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_1));
                            break;
                        case "2":
                            spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_2));
                            break;
                        case "3":
                            spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_3));
                            break;
                        default:
                            spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_4));
                            break;
                    }
                } else if (item.getSenderType() == 1) {
                    spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_zhubo));
                } else {
                    spanUtils.append(nick).setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_4));
                }
            }

            // Content with the sender's nick stripped from its front, so the name is not shown
            // twice.
            String content = filterContent(item.getNick(), item.getContent());
            // Type 0 is an ordinary chat bubble, types 1 and 7 get a bordered item, types 6 and 8
            // a bordered item with 80E9FF text, and every other type a plain bubble.
            switch (item.getMessageType()) {
                case 0:
                    if (item.getSenderType() == 0 && !StringUtils2.isEmpty(colorStr)) {
                        switch (colorStr) {
                            case "88":
                                spanUtils.append("").setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_88));
                                break;
                            case "1":
                                spanUtils.append("").setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_1));
                                break;
                            case "2":
                                spanUtils.append("").setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_2));
                                break;
                            case "3":
                                spanUtils.append("").setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_3));
                                break;
                            default:
                                spanUtils.append("").setForegroundColor(ContextCompat.getColor(mContext, R.color.live_lv_4));
                                break;
                        }
                    } else if (item.getSenderType() == 1) {
                        spanUtils.append("").setForegroundColor(ContextCompat.getColor(mContext, R.color.live_zhubo));
                    }
                    // Emoji are parsed at the text view's own text size so they match the
                    // surrounding text height.
                    spanUtils.append(EmojiParser.parse(content, textView.getTextSize()));
                    textView.setText(spanUtils.create());
                    // Rows are recycled, so the border a holder may have had from types 1, 7, 6 or
                    // 8 must be removed here.
                    helper.itemView.setBackground(null);
                    textView.setBackgroundResource(R.drawable.bg_live_rong_chat_msg);
                    break;
                case 1:
                case 7:
                    spanUtils.append(content);
                    textView.setText(spanUtils.create());
                    BorderStyler.getInstance().setRadiusStroke(helper.itemView, SizeUtils.dp2px(2), Color.parseColor(""));
                    // Likewise clears the bubble a recycled holder may still carry from a
                    // chat-type row.
                    textView.setBackground(null);
                    break;
                case 6:
                case 8:
                    spanUtils.append(content).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_80E9FF));
                    textView.setText(spanUtils.create());
                    BorderStyler.getInstance().setRadiusStroke(helper.itemView, SizeUtils.dp2px(2), Color.parseColor(""));
                    textView.setBackground(null);
                    break;
                default:
                    spanUtils.append(content);
                    textView.setText(spanUtils.create());
                    helper.itemView.setBackground(null);
                    textView.setBackgroundResource(R.drawable.bg_live_rong_chat_msg);
                    break;
            }
        }

        /**
         * Strips a leading copy of the nick, e.g. nick "Amy" and content "Amy hi" give " hi".
         * Content exactly equal to the nick is kept whole because it must be longer, the match is
         * case-sensitive, and empty or null inputs return content unchanged.
         */
        private String filterContent(String nick, String content) {
            try {
                if (!StringUtils2.isEmpty(nick) && !StringUtils2.isEmpty(content)) {
                    if (content.startsWith(nick) && content.length() > nick.length()) {
                        content = content.substring(nick.length(), content.length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return content;
        }

        /**
         * Returns false for an empty or null nick; otherwise it returns whether the whole nick
         * matches the MOBILE pattern.
         */
        private boolean isMobileNO(String nick) {
            if (StringUtils2.isEmpty(nick)) {
                return false;
            }
            String MOBILE = "";
            return nick.matches(MOBILE);
        }
    }

    /**
     * Opens the input bar in face_fl. The fragment is created and tagged once, and later calls
     * only show it and switch between emoji and text mode.
     */
    private void showFaceView(boolean isEmoji) {
        FragmentManager fragmentManager = mView.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mReplyBarFragment == null) {
            mReplyBarFragment = LiveShowChattingBarFragment.newInstance(isEmoji);
            transaction.add(R.id.face_fl, mReplyBarFragment, LiveShowChattingBarFragment.class.getName());
        } else {
            mReplyBarFragment.showEmojiView(isEmoji);
            transaction.show(mReplyBarFragment);
        }
        transaction.commit();
        // Text input raises the soft keyboard and hides the chat list; emoji mode leaves the chat
        // list visible. In text mode the list stays hidden until changeFaceViewVisible(GONE).
        if (!isEmoji) {
            KeyboardUtils.showSoftInput(this);
            mChatRv.setVisibility(View.GONE);
        }
        // Marks the face view as shown and hides the bottom options; it also asks an existing bar
        // for input focus.
        changeFaceViewVisible(View.VISIBLE);
        scrollChatToBottom();
    }

    /**
     * Opens the gifts-and-ranking fragment in gift_fl on page currentItem. The fragment is created
     * once with mLiveBean, so setData should already have run, and later calls reload it on the
     * requested page.
     */
    public void showGiftsView(int currentItem) {
        FragmentManager fragmentManager = mView.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mLiveShowGiftsAndRankingFragment == null) {
            mLiveShowGiftsAndRankingFragment = LiveShowGiftsAndRankingFragment.newInstance(mContext, mLiveBean, currentItem);
            transaction.add(R.id.gift_fl, mLiveShowGiftsAndRankingFragment, LiveShowGiftsAndRankingFragment.class.getName());
        } else {
            transaction.show(mLiveShowGiftsAndRankingFragment);
            mLiveShowGiftsAndRankingFragment.loadData(currentItem);
        }
        transaction.commit();
        changeGiftViewVisible(View.VISIBLE);
        scrollChatToBottom();
    }

    /**
     * Only GONE counts as closed and restores the options bar and chat list; VISIBLE or INVISIBLE
     * both count as shown and hide them.
     */
    public void changeGiftViewVisible(int visible) {
        mGiftFl.setVisibility(visible);
        if (visible == View.GONE) {
            mIsShowGiftView = false;
            mOptionsLl.setVisibility(View.VISIBLE);
            mChatRv.setVisibility(View.VISIBLE);
        } else {
            mIsShowGiftView = true;
            mOptionsLl.setVisibility(View.GONE);
            mChatRv.setVisibility(View.GONE);
        }
    }

    /**
     * On GONE, the emoji panel and keyboard are dismissed only if the bar fragment exists. Showing
     * leaves the chat list alone, because showFaceView hides it only for text input.
     */
    public void changeFaceViewVisible(int visible) {
        mFaceFl.setVisibility(visible);
        if (visible == View.GONE) {
            mIsShowFaceView = false;
            if (mReplyBarFragment != null) {
                mReplyBarFragment.showEmojiView(false);
                KeyboardUtils.hideSoftInput(this);
            }
            mOptionsLl.setVisibility(View.VISIBLE);
            mChatRv.setVisibility(View.VISIBLE);
        } else {
            mIsShowFaceView = true;
            mOptionsLl.setVisibility(View.GONE);
            if (mReplyBarFragment != null) {
                mReplyBarFragment.inputRequestFocus();
            }

        }
    }

    @OnClick({
            R.id.goods_collection_iv, R.id.iv_live_show_share,
            R.id.emoji_iv, R.id.goods_iv,
            R.id.goods_cv, R.id.ll_live_input_text,
            R.id.chat_enter_iv, R.id.window_iv,
            R.id.goods_float_rl, R.id.iv_gifts})
    public void onViewClicked(View view) {
        // Drops any click within one second of the last handled one, across all these ids.
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.goods_collection_iv:
                mView.showGoodsLayout(true);
                break;
            case R.id.iv_live_show_share:
                share();
                break;
            case R.id.emoji_iv:
                showFaceView(true);
                break;
            case R.id.goods_iv:
            case R.id.goods_cv:
            case R.id.goods_float_rl:
                // Does nothing without recommended goods. When the host's window callback reports
                // continue, product detail opens with the goods read at that moment, which may
                // differ from those shown when the click happened.
                if (mRecommendGoodsBean != null) {
                    mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                        @Override
                        public void onShow(boolean isContinue) {
                            if (isContinue) {
                                NavigationHelper.openLiveProductDetail(mContext, mLiveBean.getLiveId(), "", mRecommendGoodsBean.getLocalItemId(), String.valueOf(mRecommendGoodsBean.getStoreId()));
                            }
                        }
                    });
                }
                break;
            case R.id.ll_live_input_text:
            case R.id.chat_enter_iv:
                showFaceView(false);
                break;
            case R.id.window_iv:
                // Asks the host for the same window with no follow-up action.
                mView.showWindow(null);
                break;
            case R.id.iv_gifts:
                showGiftsView(0);
                break;
            default:
                break;
        }
    }

    /**
     * Routes an incoming gift to a slot or queue; gifts count as the same when giftName + extra
     * match ignoring case. The current user's gifts (name equal to the customer id) use slot 0
     * only, and any exception is printed and swallowed.
     */
    public void starGiftAnimation(GiftSendModel giftModel) {
        try {
            if (giftModel.getGiftName().equalsIgnoreCase(AppSession.getCustomerId() + "")) {
                // Slot 0 free starts the gift; if it is busy with the same gift its count rises,
                // otherwise the gift is queued in linkedHashMapSelf and merged with any waiting
                // duplicate.
                if (!giftFrameLayout0.isShowing()) {
                    sendSelfGiftAnimation(giftFrameLayout0, giftModel);
                } else {
                    GiftSendModel showModel0 = giftFrameLayout0.getModel();
                    if (showModel0 != null) {
                        String code0 = showModel0.getGiftName() + "" + showModel0.getExtra();
                        String code1 = giftModel.getGiftName() + "" + giftModel.getExtra();
                        if (code0.equalsIgnoreCase(code1)) {
                            giftFrameLayout0.updateModelCount();
                        } else {
                            if (linkedHashMapSelf.containsKey(code1)) {
                                GiftSendModel sendModel = linkedHashMapSelf.get(code1);
                                sendModel.setCount(sendModel.getCount() + 1);
                            } else {
                                linkedHashMapSelf.put(code1, giftModel);
                            }
                        }

                    } else {
                        String code1 = giftModel.getGiftName() + "" + giftModel.getExtra();
                        if (linkedHashMapSelf.containsKey(code1)) {
                            GiftSendModel sendModel = linkedHashMapSelf.get(code1);
                            sendModel.setCount(sendModel.getCount() + 1);
                        } else {
                            linkedHashMapSelf.put(code1, giftModel);
                        }
                    }
                }
                return;
            }
            // Other gifts: both slots free start in slot 1. If one slot is busy, a matching gift
            // raises that slot's count and a different one starts in the free slot.
            if (!giftFrameLayout1.isShowing() && !giftFrameLayout2.isShowing()) {
                sendGiftAnimation(giftFrameLayout1, giftModel);
            } else if (giftFrameLayout1.isShowing() && !giftFrameLayout2.isShowing()) {
                GiftSendModel showModel1 = giftFrameLayout1.getModel();
                if (showModel1 != null) {
                    String code0 = showModel1.getGiftName() + "" + showModel1.getExtra();
                    String code1 = giftModel.getGiftName() + "" + giftModel.getExtra();
                    if (code0.equalsIgnoreCase(code1)) {
                        giftFrameLayout1.updateModelCount();
                    } else {
                        sendGiftAnimation(giftFrameLayout2, giftModel);

                    }
                } else {
                    sendGiftAnimation(giftFrameLayout2, giftModel);
                }
            } else if (!giftFrameLayout1.isShowing() && giftFrameLayout2.isShowing()) {
                GiftSendModel showModel2 = giftFrameLayout2.getModel();
                if (showModel2 != null) {
                    String code0 = showModel2.getGiftName() + "" + showModel2.getExtra();
                    String code1 = giftModel.getGiftName() + "" + giftModel.getExtra();
                    if (code0.equalsIgnoreCase(code1)) {
                        giftFrameLayout2.updateModelCount();
                    } else {
                        sendGiftAnimation(giftFrameLayout1, giftModel);

                    }
                } else {
                    sendGiftAnimation(giftFrameLayout1, giftModel);
                }
            } else {
                // Both slots busy: a match in either slot raises its count, otherwise the gift
                // waits in linkedHashMap. For example, with slots showing A and B, two C gifts
                // leave one entry for C whose count has gone up by one.
                GiftSendModel showModel1 = giftFrameLayout1.getModel();
                GiftSendModel showModel2 = giftFrameLayout2.getModel();
                if (showModel1 == null && showModel2 == null) {
                    String code1 = giftModel.getGiftName() + "" + giftModel.getExtra();
                    if (linkedHashMap.containsKey(code1)) {
                        GiftSendModel sendModel = linkedHashMap.get(code1);
                        sendModel.setCount(sendModel.getCount() + 1);
                    } else {
                        linkedHashMap.put(code1, giftModel);
                    }
                } else if (showModel1 != null && (showModel1.getGiftName() + "" + showModel1.getExtra()).equalsIgnoreCase(giftModel.getGiftName() + "" + giftModel.getExtra())) {
                    giftFrameLayout1.updateModelCount();
                } else if (showModel2 != null && (showModel2.getGiftName() + "" + showModel2.getExtra()).equalsIgnoreCase(giftModel.getGiftName() + "" + giftModel.getExtra())) {
                    giftFrameLayout2.updateModelCount();
                } else {
                    String code1 = giftModel.getGiftName() + "" + giftModel.getExtra();
                    if (linkedHashMap.containsKey(code1)) {
                        GiftSendModel sendModel = linkedHashMap.get(code1);
                        sendModel.setCount(sendModel.getCount() + 1);
                    } else {
                        linkedHashMap.put(code1, giftModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the gift in slot 0 with its count and attaches an end listener to the layout's fade
     * animator. When that ends, a chat message built from the gift's sign and the layout's count
     * is sent, and the oldest waiting self gift, if any, starts in the same slot.
     */
    private void sendSelfGiftAnimation(final GiftFrameLayout layout, final GiftSendModel giftModel) {
        layout.setModel(giftModel);
        layout.startAnimation(giftModel.getCount());
        layout.mFadeAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (giftModel.getGiftName().equalsIgnoreCase(String.valueOf(AppSession.getCustomerId()))) {
                    CustomizeLiveMsg msg = new CustomizeLiveMsg();
                    msg.setMessageType(0);
                    msg.setContent(giftModel.getSign().replaceFirst("", String.valueOf(layout.getGiftCount())));
                    ChatRoomManager.getInstance().sendLiveMessage(msg);
                }
                synchronized (linkedHashMapSelf) {
                    if (linkedHashMapSelf.size() > 0) {
                        String key = null;
                        GiftSendModel sendModel = null;
                        // take the first queued gift
                        for (Object o : linkedHashMapSelf.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            key = (String) entry.getKey();
                            sendModel = (GiftSendModel) entry.getValue();
                            break;
                        }
                        if (sendModel != null) {
                            sendSelfGiftAnimation(layout, sendModel);
                            // The key is removed only after its model has been handed to the
                            // layout; the model itself is kept by the layout.
                            linkedHashMapSelf.remove(key);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same as sendSelfGiftAnimation, but it drains linkedHashMap, so the oldest waiting gift from
     * another user takes over whichever of slots 1 and 2 just finished.
     */
    private void sendGiftAnimation(final GiftFrameLayout layout, final GiftSendModel giftModel) {
        layout.setModel(giftModel);
        layout.startAnimation(giftModel.getCount());
        layout.mFadeAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (giftModel.getGiftName().equalsIgnoreCase(String.valueOf(AppSession.getCustomerId()))) {
                    CustomizeLiveMsg msg = new CustomizeLiveMsg();
                    msg.setMessageType(0);
                    msg.setContent(giftModel.getSign().replaceFirst("", String.valueOf(layout.getGiftCount())));
                    ChatRoomManager.getInstance().sendLiveMessage(msg);
                }
                synchronized (linkedHashMap) {
                    if (linkedHashMap.size() > 0) {
                        String key = null;
                        GiftSendModel sendModel = null;
                        // take the first queued gift
                        for (Object o : linkedHashMap.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            key = (String) entry.getKey();
                            sendModel = (GiftSendModel) entry.getValue();
                            break;
                        }
                        if (sendModel != null) {
                            sendGiftAnimation(layout, sendModel);
                            linkedHashMap.remove(key);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shares the live show to WEIXIN and WEIXIN_CIRCLE. Without a bean from setData it only shows
     * a toast. The content depends on the live status, and the link is built from the H5 base URL,
     * live id and store id, then passed through appendShareParams.
     */
    private void share() {
        if (mLiveBean == null) {
            ToastUtils.show(mContext, "");
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(mLiveBean.getLiveTitle());
        if ("".equals(mLiveBean.getLiveStatus())) {
            shareContent.setContent("" + AppSession.userInfo.getGuiderNick()
                    + "\"\u7684\u76f4\u64ad\u89c6\u9891\u3010" + mLiveBean.getLiveTitle() + "");
        } else {
            shareContent.setContent(mLiveBean.getShareContent());
        }
        shareContent.setImageUrl(mLiveBean.getLivePicUrl());
        shareContent.setUrl(ShareUrlUtils.appendShareParams(AppSession.getH5BaseUrl() + ""
                + mLiveBean.getLiveId() + "" + AppSession.userInfo.getStoreId()));
        Platform[] platforms = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
        ShareHelper.shareWithCustomEngines(mContext, shareContent, platforms, null, new ShareCallback() {
            @Override
            public void onShareComplete(int status, Platform platform) {
                // Status 0 posts a LiveEventBean with code 2 and shows a toast, 1 and 2 only show
                // a toast, 3 shows a toast and posts code 3, 4 and 5 post code 3 silently, and any
                // other status does nothing.
                switch (status) {
                    case 0:
                        EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                        ToastUtils.show(mContext, "");
                        break;
                    case 1:
                        ToastUtils.show(mContext, "");
                        break;
                    case 2:
                        ToastUtils.show(mContext, "");
                        break;
                    case 3:
                        ToastUtils.show(mContext, "");
                        EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                        break;
                    case 4:
                    case 5:
                        EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
