/*
 * Builds the cart's delivery header in code: a row of tabs, one per delivery type in the latest
 * request bean, above a single info line. requestBeanFinish stores the server result, picks the
 * current type and fills the pick-up store cache. It then tells the callback whether only express
 * remains, and rebuilds the tabs and the info line. A tab click swaps the current type and reports
 * it to the callback. The getters expose per-type amounts, tips and ids for the cart. The request
 * bean, the current type and the store cache are the state these steps share.
 */
package app.zalletix.view.shopcart.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车顶部的配送方式栏：一排配送方式（1 快递、2 同城闪送、3 门店自提、4 次日达），下面一行是当前方式的
 * 地址、自提门店或配送提示。切换方式时通知购物车重新加载列表。
 */
public class ShopCartDeliveryLayout extends LinearLayout {

    /**
     * These are the delivery type ids that the tabs, the info line and the per-type getters match
     * through findByType.
     */
    private static final int EXPRESS = 1;
    private static final int QUICKLY = 2;
    private static final int SELF_PICK = 3;
    private static final int NEXT_DAY = 4;

    private final LinearLayout mTypeLayout;
    private final TextView mInfoTv;
    private ShopCartDeliveryCallBack mCallBack;
    /**
     * This is the latest server result. It stays null until requestBeanFinish runs, and until then
     * the per-type getters return their empty defaults.
     */
    private DeliveryTypeBean mRequestBean;
    /**
     * Once set, this is always an element of mRequestBean's type list, which is why buildTypes and
     * the tab click can compare it by identity.
     */
    private DeliveryTypeBean mNowItemBean;
    /**
     * Starts as an empty choice, so getStoreId and updateInfo never meet null.
     */
    private DeliverySelfStoreCache mSelfStoreCache = new DeliverySelfStoreCache("", "");
    /**
     * Set through setRequestFinish. While it is false, tab clicks are ignored.
     */
    private boolean mRequestFinish = true;
    /**
     * Only stored and returned by isQuicklyDeliveryDefAddress; nothing else in the layout reads
     * it.
     */
    private boolean mQuicklyDeliveryDefAddress;

    public ShopCartDeliveryLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mTypeLayout = new LinearLayout(context);
        mTypeLayout.setOrientation(HORIZONTAL);
        addView(mTypeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInfoTv = new TextView(context);
        mInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mInfoTv.setTextColor(Color.DKGRAY);
        // dp(10) gives the side padding, and half of it gives the top and bottom. For example, at
        // density 2.75 that is 28 px and 14 px.
        int padding = dp(10);
        mInfoTv.setPadding(padding, padding / 2, padding, padding / 2);
        mInfoTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同城闪送的地址行打开配送地址管理
                if (mNowItemBean != null && NumberUtil.toInt(mNowItemBean.getDeliveryBusinessType()) == QUICKLY && mCallBack != null) {
                    Intent intent = new Intent(getContext(), SpeedDeliveryAddressManageActivity.class);
                    intent.putExtra("fromCar", true);
                    intent.putExtra("region", mRequestBean);
                    mCallBack.toDeliveryAddressAct(intent);
                }
            }
        });
        addView(mInfoTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCallBack(ShopCartDeliveryCallBack callBack) {
        mCallBack = callBack;
    }

    public void setRequestFinish(boolean requestFinish) {
        mRequestFinish = requestFinish;
    }

    public DeliveryTypeBean getRequestBean() {
        return mRequestBean;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return mRequestBean == null ? null : mRequestBean.getDeliveryTypeList();
    }

    public DeliveryTypeBean getNowDeliveryTypeItemBean() {
        return mNowItemBean;
    }

    public DeliverySelfStoreCache getSelfStoreCache() {
        return mSelfStoreCache;
    }

    public void setSelfStoreCache(DeliverySelfStoreCache selfStoreCache) {
        // A null cache is replaced by an empty one. The info line is redrawn at once, so a newly
        // chosen store shows without a reload.
        mSelfStoreCache = selfStoreCache == null ? new DeliverySelfStoreCache("", "") : selfStoreCache;
        updateInfo();
    }

    /**
     * 配送方式数据到达：选中入口要求的方式（闪送、次日达、到店），否则保留上次的选择，都没有时选第一个
     */
    public void requestBeanFinish(DeliveryTypeBean bean, boolean isFromNextDayPage, boolean isFromFastSendPage,
                                  boolean isFromArriveShopPage, boolean quicklyDeliveryDefAddress) {
        // Expects a non-null bean whose type list has at least one entry, because the fallback
        // below takes element 0.
        mRequestBean = bean;
        mQuicklyDeliveryDefAddress = quicklyDeliveryDefAddress;
        List<DeliveryTypeBean> types = bean.getDeliveryTypeList();
        DeliveryTypeBean selected = null;
        // The entry flags are checked in this order, so fast-send wins if several are set. A flag
        // whose type is absent from the list falls through to the previous choice.
        if (isFromFastSendPage) {
            selected = findByType(types, QUICKLY);
        } else if (isFromNextDayPage) {
            selected = findByType(types, NEXT_DAY);
        } else if (isFromArriveShopPage) {
            selected = findByType(types, SELF_PICK);
        }
        // The previous selection is found again by type id in the new list, because the old object
        // belongs to the old list and the tabs compare by identity.
        if (selected == null && mNowItemBean != null) {
            selected = findByType(types, NumberUtil.toInt(mNowItemBean.getDeliveryTypeId()));
        }
        // Example: with types 1 and 3, no entry flag and a previous type of 2, there is no match,
        // so type 1 at index 0 is selected.
        mNowItemBean = selected != null ? selected : types.get(0);
        DeliveryTypeBean selfPick = findByType(types, SELF_PICK);
        // The server's pick-up store fills the cache only when no store id is held yet. A store
        // set earlier through setSelfStoreCache therefore survives reloads.
        if (selfPick != null && StringUtils2.isEmpty(mSelfStoreCache.getSelfStoreId())) {
            mSelfStoreCache = new DeliverySelfStoreCache(selfPick.getPickStoreName(), selfPick.getPickStoreId());
        }
        // A list with exactly one type whose id is 1 hides the header through onlyExpress; any
        // other list brings it back. Both callbacks fire before the tabs are rebuilt.
        if (types.size() == 1 && NumberUtil.toInt(types.get(0).getDeliveryTypeId()) == EXPRESS) {
            if (mCallBack != null) {
                mCallBack.onlyExpress();
            }
        } else if (mCallBack != null) {
            mCallBack.recoveryExpress();
        }
        buildTypes();
        updateInfo();
    }

    /**
     * 购物车里没有可购买的商品时显示空购物车
     */
    public void showEmptyUi(boolean hasAnyCart) {
        if (mCallBack != null) {
            // Both flags are the negation of hasAnyCart, so the empty view and the no-goods state
            // are always reported together here.
            mCallBack.showEmptyUiFinish(!hasAnyCart, !hasAnyCart);
        }
    }

    private void buildTypes() {
        // The tabs are recreated from scratch on every call, and each click calls this again to
        // move the highlight.
        mTypeLayout.removeAllViews();
        final List<DeliveryTypeBean> types = mRequestBean.getDeliveryTypeList();
        for (final DeliveryTypeBean type : types) {
            TextView tab = new TextView(getContext());
            tab.setText(type.getDeliveryTypeName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The identity comparison works because mNowItemBean is always taken from this same
            // list.
            boolean checked = type == mNowItemBean;
            tab.setTextColor(checked ? Color.parseColor("#ff5500") : Color.DKGRAY);
            tab.setSelected(checked);
            tab.setPadding(0, dp(10), 0, dp(10));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上一次列表请求未结束时不切换
                    if (!mRequestFinish || type == mNowItemBean) {
                        return;
                    }
                    mNowItemBean = type;
                    buildTypes();
                    updateInfo();
                    if (mCallBack != null) {
                        mCallBack.onDeliveryItemClick(type);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly; for example, four types each take a
            // quarter.
            mTypeLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void updateInfo() {
        // With no selection yet, the info line is hidden.
        if (mNowItemBean == null) {
            mInfoTv.setVisibility(GONE);
            return;
        }
        String info;
        // The text is chosen by type id: the address or a prompt for same-city delivery, the store
        // name or a prompt for pick-up, and fee tips for everything else.
        switch (NumberUtil.toInt(mNowItemBean.getDeliveryTypeId())) {
            case QUICKLY:
                info = StringUtils2.isEmpty(mNowItemBean.getAddress()) ? "请选择配送地址" : "配送至：" + mNowItemBean.getAddress();
                break;
            case SELF_PICK:
                info = StringUtils2.isEmpty(mSelfStoreCache.getSelfStoreName()) ? "请选择自提门店" : "自提门店：" + mSelfStoreCache.getSelfStoreName();
                break;
            case NEXT_DAY:
                info = StringUtils2.isEmpty(mNowItemBean.getDeliveryFeeTips()) ? "" : mNowItemBean.getDeliveryFeeTips();
                break;
            default:
                info = StringUtils2.isEmpty(mNowItemBean.getDeliveryFeeTips()) ? "" : mNowItemBean.getDeliveryFeeTips();
                break;
        }
        mInfoTv.setText(info);
        // An empty text hides the line, so next-day or express delivery without fee tips shows
        // only the tabs.
        mInfoTv.setVisibility(StringUtils2.isEmpty(info) ? GONE : VISIBLE);
    }

    /**
     * Returns the first entry whose parsed id equals typeId, or null when nothing matches or the
     * list is null or empty.
     */
    private static DeliveryTypeBean findByType(List<DeliveryTypeBean> types, int typeId) {
        if (CollectionUtil.isEmpty(types)) {
            return null;
        }
        for (DeliveryTypeBean type : types) {
            if (NumberUtil.toInt(type.getDeliveryTypeId()) == typeId) {
                return type;
            }
        }
        return null;
    }

    /**
     * Looks up a type in the latest server result and returns null before any result has arrived.
     */
    private DeliveryTypeBean typeItem(int typeId) {
        return mRequestBean == null ? null : findByType(mRequestBean.getDeliveryTypeList(), typeId);
    }

    /**
     * Returns an empty string, not null, when no pick-up store has been chosen.
     */
    public String getStoreId() {
        return mSelfStoreCache.getSelfStoreId();
    }

    public String getNextDayRegionCode() {
        DeliveryTypeBean item = typeItem(NEXT_DAY);
        return item == null || item.getRegionCode() == null ? "" : item.getRegionCode();
    }

    public double getNextDayMinDeliveryAmount() {
        DeliveryTypeBean item = typeItem(NEXT_DAY);
        return item == null ? 0.00 : NumberUtil.toDouble(item.getMinDeliveryAmount());
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        DeliveryTypeBean item = typeItem(NEXT_DAY);
        return item == null ? 0.00 : NumberUtil.toDouble(item.getMaxFreeDeliveryAmount());
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        DeliveryTypeBean item = typeItem(NEXT_DAY);
        return item == null ? "" : item.getMaxFreeDeliveryAmountTips();
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        DeliveryTypeBean item = typeItem(QUICKLY);
        return item == null ? 0.00 : NumberUtil.toDouble(item.getMinDeliveryAmount());
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        DeliveryTypeBean item = typeItem(QUICKLY);
        return item == null ? 0.00 : NumberUtil.toDouble(item.getMaxFreeDeliveryAmount());
    }

    public String getQuicklyDeliveryFeeTips() {
        DeliveryTypeBean item = typeItem(QUICKLY);
        return item == null ? "" : item.getDeliveryFeeTips();
    }

    public String getAddressId() {
        DeliveryTypeBean item = typeItem(QUICKLY);
        // The address id belongs to the same-city entry. A missing entry or a missing id gives an
        // empty string.
        return item == null || item.getAddressId() == null ? "" : item.getAddressId();
    }

    public boolean isQuicklyDeliveryDefAddress() {
        return mQuicklyDeliveryDefAddress;
    }

    /**
     * 有配送地址并且在配送范围内
     */
    public boolean isQuicklyDeliveryHasAddress() {
        DeliveryTypeBean item = typeItem(QUICKLY);
        // Requires a non-empty address id and an area flag equal to the string "1". Any other flag
        // value, including null, counts as outside the area.
        return item != null && !StringUtils2.isEmpty(item.getAddressId()) && "1".equals(item.getIsInDeliveryArea());
    }

    private int dp(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 1.5 gives 15 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
