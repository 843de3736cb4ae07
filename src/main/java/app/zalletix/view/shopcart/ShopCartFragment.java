/*
 * Drives the shopping cart screen. It loads the available delivery types, then the cart grouped
 * into ShopCartBean entries, and keeps the checkboxes, footer totals and settle button in step
 * with what the presenter reports back. A full load runs getDeliveryBusinessList,
 * getDeliveryBusinessListFinish, requestShopCartListData and getCartItemListFinish in that order.
 * The delivery header layout's current type, store and region feed every later request through
 * shared fields. Selection changes go into the ShopCartDataModel singleton first and are then
 * submitted; the error callbacks flip the local state back. Edit mode turns settling into deleting
 * and parks the earlier selection in mSelectedGoodsMap until editing ends.
 */
package app.zalletix.view.shopcart;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.EventPoster;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.CartRefreshEvent2;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import android.support.v7.widget.DividerItemDecoration;
import app.zalletix.utils.EmptyViewBuilder;
import app.zalletix.utils.Kv;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.shopcart.event.CartCountEvent;
import app.zalletix.view.shopcart.event.CartEvent;
import app.zalletix.view.shopcart.adapter.GoodsCannotBuyListAdapter;
import app.zalletix.view.shopcart.adapter.ShopCartParentAdapter;
import app.zalletix.view.shopcart.delivery.DeliverySelfStoreCache;
import app.zalletix.view.shopcart.delivery.ShopCartDeliveryCallBack;
import app.zalletix.view.shopcart.delivery.ShopCartDeliveryLayout;
import app.zalletix.view.shopcart.view.ShopCartPromotionDialog;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description 购物车
 */
public class ShopCartFragment extends LdyBaseMvpFragment<ShopCartContract.View, ShopCartPresenter> implements IShopCartCallBack, ShopCartContract.View, ShopCartDeliveryCallBack, ShopCartPromotionDialog.CallBack {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.cart_list_rv)
    RecyclerView mCartListRv;
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView mFreeDeliveryFeeTipsTv;
    @Bind(R.id.full_check_layout)
    RelativeLayout mFullCheckLayout;
    @Bind(R.id.full_check_cb)
    CheckBox mFullCheckCb;
    @Bind(R.id.settle_btn)
    Button mSettleBtn;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.total_amount_title_tv)
    TextView mTotalAmountTitleTv;
    @Bind(R.id.save_amount_title_tv)
    TextView mSaveAmountTitleTv;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout mFooterSettleCl;
    @Bind(R.id.no_express_bill)
    TextView noExpressBill;
    @Bind(R.id.save_amount_layout)
    LinearLayout saveAmountLayout;
    //----------------------data---------------
    private ShopCartParentAdapter mParentAdapter;
    /**
     * Latest cart response. It stays null until getCartItemListFinish receives a non-null
     * response, and most click handlers read its list and that list's first entry without a check,
     * so a load must have completed first.
     */
    private ShopCartRequestBean mRequestBean;
    /**
     * Header view created in addHeaderView. It supplies the current delivery type, pickup store,
     * next-day region and address that requests and settlement read.
     */
    private ShopCartDeliveryLayout mDeliveryLayout;
    /**
     * Rebuilt on every getPromotionDialog call; it holds only the newest instance.
     */
    private ShopCartPromotionDialog mPromotionDialog;

    private String mLongitude;
    private String mLatitude;

    /**
     * Replaced by the session user's business id when the intent carries none; sent as tmallShopId
     * in the order page parameters.
     */
    private String mBusinessId;
    /**
     * Overwritten from the intent in getIntentData; getStoreId falls back to the session store id
     * whenever this is empty.
     */
    private String mStoreId = "";
    /**
     * The intent's int sort type as text, "0" when the extra is absent.
     */
    private String mSortType = "";
    /**
     * This flag and the two after it are handed unchanged to the delivery layout in
     * getDeliveryBusinessListFinish.
     */
    private boolean mIsFromFastSendPage = false;
    private boolean mIsFromNextDayPage = false;
    private boolean mIsFromArriveShopPage = false;
    private boolean mIsCrossBorderBusiness = false;
    /**
     * True while the toolbar's right button is checked. The settle button then deletes instead of
     * settling, the totals are hidden, and selection changes are not submitted for new totals.
     */
    private boolean mEditStatus = false;
    /**
     * One shared options object handed to the adapter with every data set. It carries the edit
     * state, the cross-border flag, the delivery type id and the delivery amount thresholds that
     * minAmountStatus compares against.
     */
    private ShopCartTempBean mShopCartTempBean = new ShopCartTempBean();
    /**
     * Read from the intent's isDefaultAddress extra and passed to the delivery layout with the
     * page flags.
     */
    private boolean mQuicklyDeliveryDefAddress = false;
    //--------------------------------
    private String mDeliveryTypeId = "";
    private String mPickStoreId = "";
    private String mRegionCode = "";
    /**
     * Never assigned in this class, so it stays empty while being passed to each cart request.
     */
    private String mScanPurchaseStoreId = "";//扫码购购物车
    //选中记录缓存(key是cartItemId)
    private SparseArray<String> mSelectedGoodsMap = new SparseArray<>();

    public ShopCartFragment() {
    }

    /**
     * Plain factory; the fragment takes no arguments and reads its inputs from the host activity's
     * intent instead.
     */
    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    /**
     * Dispatches on the integer stored under "eventType" in the event's map. Values 1, 9 and 10
     * reload the delivery types and then the cart. Value 2 reloads only the cart, and only once
     * the delivery layout has a request bean. Value 6 stores the chosen self-pickup store before
     * reloading. Any other value is ignored. The key must be present, because its value is unboxed
     * for the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if (event.getData() != null) {
            switch ((Integer) event.getData().get("eventType")) {
                case 1:
                    requestData();
                    break;
                case 2:
                    // Without delivery data, requestShopCartListData could not read the current
                    // delivery type, so the event is dropped.
                    if (null == mDeliveryLayout || null == mDeliveryLayout.getRequestBean()) {
                        break;
                    }
                    requestShopCartListData(true);
                    break;
                case 6:
                    // The map must carry a StoreSelfPickUpBean under "selfPickupData". Its name
                    // and id become the layout's self-pickup cache, which later fills
                    // pickUpStoreId in the order parameters.
                    StoreSelfPickUpBean selfPickUpBean = (StoreSelfPickUpBean) event.getData().get("selfPickupData");
                    DeliverySelfStoreCache selfStoreCache = new DeliverySelfStoreCache(
                            selfPickUpBean.getStoreName(), selfPickUpBean.getStoreId());
                    mDeliveryLayout.setSelfStoreCache(selfStoreCache);
                    requestData();
                    break;
                case 9:
                    requestData();
                    break;
                case 10:
                    requestData();
                    break;
            }
        }
    }

    /**
     * Only type 0 changes the title. Counts up to 98 are shown in brackets, and 99 or more show a
     * fixed full-cart title: a count of 5 gives 购物车(5), and a count of 120 gives 购物车已满(99).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent event) {
        //购物车数量
        if (event.getType() == 0) {
            if (event.getCount() < 99) {
                // The unary plus just yields the int, which %s prints as text.
                mToolbarTitle.setText(String.format("购物车(%s)", +event.getCount()));
            } else {
                mToolbarTitle.setText("购物车已满(99)");
            }
        }
    }

    //--------------------promotion dialog Start----------------
    private ShopCartPromotionDialog getPromotionDialog() {
        // Builds a new dialog on each call and registers this fragment for its changePromotion and
        // emptyPromotion callbacks.
        mPromotionDialog = new ShopCartPromotionDialog(mContext).setCallBack(this);
        return mPromotionDialog;
    }

    @Override
    public void changePromotion(ShopCartGoodsBean shopCartGoodsBean, ShopCartGoodsPromotionBean shopCartGoodsPromotionBean) {
        // Only sends the switch request. The list is refreshed in submitSwitchCartPromotionFinish
        // or in its error callback, and both reload without posting the refresh event.
        getPresenter().submitSwitchCartPromotion(shopCartGoodsBean.getItemCartId(), shopCartGoodsPromotionBean.getPromotionId(), shopCartGoodsPromotionBean.getPromotionType());
    }

    @Override
    public void emptyPromotion() {
        // This and the two callbacks below all reload the cart list with refresh off, so cart
        // event 23 is not posted.
        requestShopCartListData(false);
    }

    @Override
    public void submitSwitchCartPromotionFinish() {
        requestShopCartListData(false);
    }

    @Override
    public void submitSwitchCartPromotionError() {
        requestShopCartListData(false);
    }
    //--------------------promotion end--------------------

    @Override
    public void setImmersion() {
        // Inside ShopCartActivity the toolbar gets a back arrow that finishes the host. In any
        // other host its height is fixed to 44dp instead. Both paths then register the toolbar as
        // the immersion title bar with dark status bar icons.
        if (mContext instanceof ShopCartActivity) {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
            params.height = SizeUtils.dp2px(44.0f);
            mToolbar.setLayoutParams(params);
        }
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in lazyLoadData, so events stop reaching the fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_shop_cart;
    }

    @NonNull
    @Override
    public ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // getIntentData must run first so the later requests have ids. initRv creates the adapter
        // and the delivery header, which the bindEvent handlers and requestData both need.
        getIntentData();
        initToolbar();
        initRv();
        bindEvent();
    }

    /**
     * Set through setUserVisibleHint; onResume reloads only while this is true.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while visible reloads from the delivery types, so coming back from the
        // address pages started here refreshes the header and the cart.
        if (isVisibleToUser) {
            requestData();
        }
    }

    private void getIntentData() {
        // Reads the host activity's intent, so the fragment sees the same extras as its activity.
        Intent intent = getActivity().getIntent();
        mBusinessId = intent.getStringExtra("businessId");
        mStoreId = intent.getStringExtra("storeId");
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage",false);
        mIsFromNextDayPage = intent.getBooleanExtra("isFromNextDayPage",false);
        mIsFromArriveShopPage = intent.getBooleanExtra("isFromArriveShopPage",false);
        mSortType = String.valueOf(intent.getIntExtra("sortType", 0));
        mQuicklyDeliveryDefAddress = intent.getBooleanExtra("isDefaultAddress",false);

        if (StringUtils2.isEmpty(mBusinessId)) {
            mBusinessId = AppSession.userInfo.getBusinessId();
        }
        // Coordinates are captured once, as text, when the view is created, and every delivery
        // type request reuses them.
        mLongitude = String.valueOf(App.getContext().customerLng);
        mLatitude = String.valueOf(App.getContext().customerLat);
    }

    private void initToolbar() {
        setImmersion();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mCartListRv.setLayoutManager(linearLayoutManager);
        // The generic adapter is fed ShopCartBean groups plus mShopCartTempBean through
        // setNewData, and it reports item events back through this fragment's callback interface.
        mParentAdapter = new ShopCartParentAdapter<>(this);
        mParentAdapter.openLoadAnimation();
        mCartListRv.setAdapter(mParentAdapter);
        // Orientation 1 is vertical, so the drawable is drawn between stacked groups.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_10_dark));
        mCartListRv.addItemDecoration(itemDecoration);

        // The empty view is added before the header. isUseEmpty(false) inside addEmptyView keeps
        // it hidden until a load reports an empty cart.
        addEmptyView();
        addHeaderView();

        // Tapping a group's title row toggles every item in that group. In edit mode only the
        // checkboxes are refreshed. Otherwise, deselecting clears the group's amounts and
        // recomputes the footer locally, while selecting submits the group's selection so new
        // totals come back.
        mParentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartBean model = (ShopCartBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_title_layout:
                        boolean isCbSelected = model.isAllSelected();
                        ShopCartDataModel.getInstance().setBeanSelected(!isCbSelected, model);
                        if (mEditStatus) {
                            notifyDataSetChanged();
                        } else {
                            if (isCbSelected) {
                                ShopCartDataModel.getInstance().clearAmountInfo(model);
                                notifyDataSetChanged();
                                //清空汇总信息，拿最低消费
                                ShopCartBean bean = mRequestBean.getShoppingCartList().get(0);
                                minAmountStatus(bean);
                            } else {
                                // Null goods tells submitCartItemStatisticsError to restore the
                                // whole group rather than one item.
                                submitCartItemStatistics(model, null);
                            }
                        }
                        break;
                }
            }
        });
        mCartListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void addEmptyView() {
        // The button posts a CartEvent with eventType 22. When the host is not MainActivity, it
        // also opens MainActivity and finishes the current host. throttleFirst drops repeat taps
        // within 500 ms.
        EmptyViewBuilder builder = new EmptyViewBuilder(mContext)
                .setImageRes(R.drawable.empty_image_shopping_cart)
                .setTip("不要让我独守空车嘛~")
                .setButtonBackground(R.drawable.bg_border_444444_corners_3)
                .setButtonText("去逛逛")
                .setButtonVisible(true);

        mParentAdapter.setEmptyView(builder.build());
        mParentAdapter.isUseEmpty(false);
        RxView.clicks(builder.getButton()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 22)));
                        if (!(mContext instanceof MainActivity)) {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            finish();
                        }
                    }
                });
    }

    private void addHeaderView() {
        // setHeaderAndEmpty(false) keeps the header from being shown together with the empty view.
        mDeliveryLayout = new ShopCartDeliveryLayout(mContext);
        mDeliveryLayout.setCallBack(this);
        mParentAdapter.addHeaderView(mDeliveryLayout);
        mParentAdapter.setHeaderAndEmpty(false);
    }

    private void bindEvent() {
        //编辑
        RxView.clicks(mRightTextCtv).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checked state is flipped by hand, and every footer label and
                        // visibility then follows it.
                        mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                        mEditStatus = mRightTextCtv.isChecked();
                        mRightTextCtv.setText(mEditStatus ? "完成" : "编辑");
                        mSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                        mTotalAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mSaveAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mTotalAmountTitleTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mSaveAmountTitleTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        //编辑时不显示快递费以及最低配送费
                        noExpressBill.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        // The free-delivery tip is hidden in both directions; when editing ends,
                        // minAmountStatus shows it again where it applies.
                        mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
                        mShopCartTempBean.setEditStatus(mEditStatus);
                        mParentAdapter.changeTempBean(mShopCartTempBean);
                        mFooterSettleCl.setVisibility(View.VISIBLE);
                        //处理全选
                        if (!mEditStatus) {
                            //恢复选中状态
                            ShopCartDataModel.getInstance().restoreSelection(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                            // The list is redrawn with the selection from before editing.
                            mParentAdapter.notifyDataSetChanged();
                            // After restoring, the map is rebuilt from the restored list so it
                            // matches the current selection that getCartItemList receives.
                            mSelectedGoodsMap.clear();
                            ShopCartDataModel.getInstance().collectSelectedIds(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                            //重新计算最低消费
                            ShopCartBean bean = mRequestBean.getShoppingCartList().get(0);
                            // Footer totals and the delivery minimum come from the first group's
                            // amounts.
                            minAmountStatus(bean);
                            //结算按钮和全选状态
                            boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(mRequestBean.getShoppingCartList());
                            boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(mRequestBean.getShoppingCartList());
                            // Set after minAmountStatus, so a total below the delivery minimum can
                            // leave the button enabled here.
                            mSettleBtn.setEnabled(hasSelected);
                            mFullCheckCb.setChecked(allSelected && hasSelected);
                        } else {
                            // On entering edit mode the current selection is saved, then
                            // everything is deselected, so deletions start from nothing selected.
                            mSelectedGoodsMap.clear();
                            ShopCartDataModel.getInstance().collectSelectedIds(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                            ShopCartDataModel.getInstance().setSelectedAll(false, mRequestBean.getShoppingCartList());
                            mSettleBtn.setEnabled(false);
                            mFullCheckCb.setChecked(false);
                            mParentAdapter.notifyDataSetChanged();
                        }

                    }
                });
        //全选
        mFullCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every group from the checkbox's previous state. Unchecking clears the
                // first group's amounts and recomputes the footer locally. Checking asks the
                // presenter to recount everything, and submitCartItemStatisticsAllError flips both
                // the box and the model back if that fails.
                boolean isCbSelected = mFullCheckCb.isChecked();
                ShopCartDataModel.getInstance().setSelectedAll(!isCbSelected, mRequestBean.getShoppingCartList());
                mFullCheckCb.setChecked(!isCbSelected);
                if (mEditStatus) {
                    notifyDataSetChanged();
                }
                //全选/取消全选，更新汇总信息
                if (!mFullCheckCb.isChecked()) {
                    //清空汇总信息，拿最低消费
                    ShopCartBean bean = mRequestBean.getShoppingCartList().get(0);
                    ShopCartDataModel.getInstance().clearAmountInfo(bean);
                    notifyDataSetChanged();
                    minAmountStatus(bean);
                } else {
                    //重新统计
                    submitCartItemStatisticsAll();
                }
            }
        });
        //去结算
        RxView.clicks(mSettleBtn).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A one-second throttle drops double taps. With no loaded cart, or an
                        // empty list, the tap does nothing.
                        if (null == mRequestBean) {
                            return;
                        }
                        List<ShopCartBean> shopCartBeanList = mRequestBean.getShoppingCartList();
                        if (CollectionUtil.isEmpty(shopCartBeanList)) {
                            return;
                        }
                        //编辑删除
                        if (mRightTextCtv.isChecked()) {
                            // In edit mode the ids of every selected item are joined and deleted
                            // in one call, without the confirmation dialog that delGoods shows.
                            String selectedIds = ShopCartDataModel.getInstance().joinSelectedIds(mRequestBean);
                            deleteCartItem(selectedIds);
                        } else {
                            //结算
                            ShopCartBean bean = shopCartBeanList.get(0);
                            // Settlement works only on the first group.
                            goOrderSuccess(bean);
                        }
                    }
                });
    }

    @Override
    protected void lazyLoadData() {
        // Registering here delivers any stored sticky CartRefreshEvent2 immediately. Only inside
        // ShopCartActivity does the data load start at once; in other hosts it waits for onResume
        // with the visibility hint set.
        EventBus.getDefault().register(this);
        if (mContext instanceof ShopCartActivity) {
            //加载数据
            requestData();
        }
    }

    private void requestData() {
        // Marks the header as loading; getCartItemListFinish or getCartItemListError marks it
        // done.
        mDeliveryLayout.setRequestFinish(false);
        getPresenter().getDeliveryBusinessList(mLongitude, mLatitude, mSortType);
    }

    /**
     * 配送方式
     */
    @Override
    public void getDeliveryBusinessListFinish(DeliveryTypeBean response) {
        // With no delivery types the chain stops here, so the cart list is never requested and the
        // header's finished flag stays false.
        if (null == response || CollectionUtil.isEmpty(response.getDeliveryTypeList())) {
            //没有任何配送方式
            if (null != getContext()) {
                // getContext is null once the fragment is detached, and the toast is then skipped.
                ToastUtils.show(getContext(), "请在后台配置至少一种配送方式");
            }
            return;
        }
        //设置配送方式数据以及地址信息
        mDeliveryLayout.requestBeanFinish(response,mIsFromNextDayPage,mIsFromFastSendPage,mIsFromArriveShopPage,mQuicklyDeliveryDefAddress);
        //配送方式以及地址都已经设置好了，开始请求购物车列表信息
        requestShopCartListData(true);
    }

    /**
     * 请求购物车数据
     */
    private void requestShopCartListData(boolean refresh) {
        // When refresh is set, cart event 23 is also posted; event 25 is posted on every call. The
        // delivery type id picks the extra filter: 3 sends the pickup store id, 4 sends the
        // next-day region code, and any other value sends both empty. The thresholds copied into
        // mShopCartTempBean are what minAmountStatus compares totals with later.
        mDeliveryLayout.setRequestFinish(false);
        if (refresh) {
            EventPoster.getInstance().postCartEvent23();
        }
        EventPoster.getInstance().postCartEvent25();
        // Needs the delivery layout to have a current delivery type, which
        // getDeliveryBusinessListFinish sets up.
        mDeliveryTypeId = mDeliveryLayout.getNowDeliveryTypeItemBean().getDeliveryTypeId();
        mPickStoreId = "";
        mRegionCode = "";
        if (NumberUtil.toInt(mDeliveryTypeId) == 3) {
            mPickStoreId = mDeliveryLayout.getStoreId();
        } else if (NumberUtil.toInt(mDeliveryTypeId) == 4) {
            mRegionCode = mDeliveryLayout.getNextDayRegionCode();
        }
        mShopCartTempBean.setDeliveryTypeId(NumberUtil.toInt(mDeliveryTypeId));
        mShopCartTempBean.setNextDayMinDeliveryAmount(mDeliveryLayout.getNextDayMinDeliveryAmount());
        mShopCartTempBean.setNextDayMaxFreeDeliveryAmount(mDeliveryLayout.getNextDayMaxFreeDeliveryAmount());
        mShopCartTempBean.setNextDayMaxFreeDeliveryAmountTips(mDeliveryLayout.getNextDayMaxFreeDeliveryAmountTips());
        mShopCartTempBean.setQuicklyDeliveryMinDeliveryAmount(mDeliveryLayout.getQuicklyDeliveryMinDeliveryAmount());
        mShopCartTempBean.setQuicklyDeliveryMaxFreeDeliveryAmount(mDeliveryLayout.getQuicklyDeliveryMaxFreeDeliveryAmount());
        mShopCartTempBean.setQuicklyDeliveryFeeTips(mDeliveryLayout.getQuicklyDeliveryFeeTips());
        mShopCartTempBean.setRegionCode(mRegionCode);
        // The saved selection map travels with the request, so the presenter can take the earlier
        // choices into account.
        getPresenter().getCartItemList(mSelectedGoodsMap, mDeliveryTypeId, mPickStoreId, mRegionCode, mScanPurchaseStoreId);
    }

    @Override
    public void getCartItemListFinish(ShopCartRequestBean response) {
        // The loading flag is cleared before the null check, so a null response still ends
        // loading.
        mDeliveryLayout.setRequestFinish(true);
        if (null == response) {
            return;
        }
        this.mRequestBean = response;
        // Only the value 1 marks the business as cross-border.
        mIsCrossBorderBusiness = mRequestBean.getIsCrossBorderBusiness() == 1 ? true : false;
        mShopCartTempBean.setEditStatus(mEditStatus);
        mShopCartTempBean.setCrossBorderBusiness(mIsCrossBorderBusiness);
        boolean hasAnyCart = false;
        // Empty cart: the empty view is used, and both the footer and the edit button are hidden.
        if (CollectionUtil.isEmpty(mRequestBean.getShoppingCartList())) {
            mParentAdapter.setHeaderAndEmpty(false);
            mParentAdapter.isUseEmpty(true);
            //footer
            mFooterSettleCl.setVisibility(View.GONE);
            mRightTextCtv.setVisibility(View.GONE);
        } else {
            // When hasNormalGoods is false, both the edit button and the footer stay hidden.
            hasAnyCart = ShopCartDataModel.getInstance().hasNormalGoods(mRequestBean);
            //编辑按钮
            mRightTextCtv.setVisibility(hasAnyCart ? View.VISIBLE : View.GONE);
            //全选
            boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(mRequestBean.getShoppingCartList());
            boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(mRequestBean.getShoppingCartList());
            mSettleBtn.setEnabled(hasSelected);
            // The all-select box is shown checked only when something is selected and allSelected
            // also holds.
            mFullCheckCb.setChecked(allSelected && hasSelected);
            //footer
            mSettleBtn.setText(mEditStatus ? "删除" : "去结算");
            mRightTextCtv.setText(mEditStatus ? "完成" : "编辑");
            mFooterSettleCl.setVisibility(hasAnyCart ? View.VISIBLE : View.GONE);
            //最低消费
            ShopCartBean shopCartBean = mRequestBean.getShoppingCartList().get(0);
            // minAmountStatus can disable the settle button again when the total is below the
            // delivery minimum, so it must run after the setEnabled call above.
            minAmountStatus(shopCartBean);
            // Promotion counts come back in getCartPromotionCountFinish, which only redraws the
            // list.
            getPresenter().getCartPromotionCount(this.mRequestBean, mDeliveryTypeId);
        }
        // When delivery types exist, the layout decides which UI to show and answers through
        // showEmptyUiFinish. Without them the list is cleared and the header is removed.
        if (!CollectionUtil.isEmpty(mDeliveryLayout.getDeliveryTypeList())) {
            mDeliveryLayout.showEmptyUi(hasAnyCart);
        } else {
            mParentAdapter.setHeaderAndEmpty(false);
            mParentAdapter.isUseEmpty(true);
            mParentAdapter.setNewData(null, mShopCartTempBean);
            if (mParentAdapter.getHeaderLayoutCount() > 0) {
                mParentAdapter.removeAllHeaderView();
            }
        }
    }

    @Override
    public void getCartItemListError() {
        // Shows the empty view together with the header and clears the list; mRequestBean keeps
        // the previous response.
        mDeliveryLayout.setRequestFinish(true);

        mParentAdapter.isUseEmpty(true);
        mParentAdapter.setHeaderAndEmpty(true);
        mParentAdapter.setNewData(null, mShopCartTempBean);
    }

    /**
     * Works out the footer state from one group. For delivery types 2 and 4, the total is compared
     * with the minimum and with the free-delivery threshold. For example, with a minimum of 20 and
     * free delivery from 50: a total of 15 disables settle and labels it with the formatted
     * minimum followed by 元起送, 30 shows the fee tip, and 50 shows 免配送费. Any other type hides the
     * tip.
     */
    private void minAmountStatus(ShopCartBean shopCartBean) {
        //最低消费判断
        double totalAmount = 0.00;
        double quicklyDeliveryMinDeliveryAmount = 0.00;
        double quicklyDeliveryMaxFreeDeliveryAmount = 0.00;

        double nextDayMinDeliveryAmount = 0.00;
        double nextDayMaxFreeDeliveryAmount = 0.00;
        double saveAmount = 0.00;
        String btnContentText = "去结算";
        ShopCartAmountRequestBean amountBean = shopCartBean.getAmountBean();
        // Only trade type 0 with an amount bean supplies totals. Any other group counts as 0, so
        // under a positive minimum the button is disabled.
        if (shopCartBean.getCartItemTradeType() == 0 && null != amountBean) {
            totalAmount = NumberUtil.toDouble(amountBean.getTotalAmount());
            saveAmount = NumberUtil.toDouble(amountBean.getSaveAmount());
        }
        if (mShopCartTempBean.getDeliveryTypeId() == 2) {
            //闪送
            quicklyDeliveryMinDeliveryAmount = mShopCartTempBean.getQuicklyDeliveryMinDeliveryAmount();
            quicklyDeliveryMaxFreeDeliveryAmount = mShopCartTempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();
            if (totalAmount >= quicklyDeliveryMinDeliveryAmount) {
                //满最低消费
                if (totalAmount >= quicklyDeliveryMaxFreeDeliveryAmount) {
                    //满免费
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                } else {
                    mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                //未达标
                mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getQuicklyDeliveryFeeTips());
                btnContentText = StringUtils2.formatPrice(quicklyDeliveryMinDeliveryAmount) + "元起送";
                // This branch only disables; callers set the enabled state before calling, so
                // meeting the minimum leaves their value in place.
                mSettleBtn.setEnabled(false);
            }
            // A free-delivery threshold of 0 or less hides the tip, and so does edit mode.
            mFreeDeliveryFeeTipsTv.setVisibility(quicklyDeliveryMaxFreeDeliveryAmount > 0.00 && !mShopCartTempBean.isEditStatus() ? View.VISIBLE : View.GONE);
        } else if (mShopCartTempBean.getDeliveryTypeId() == 4) {
            //次日达
            nextDayMinDeliveryAmount = mShopCartTempBean.getNextDayMinDeliveryAmount();
            nextDayMaxFreeDeliveryAmount = mShopCartTempBean.getNextDayMaxFreeDeliveryAmount();
            if (totalAmount >= nextDayMinDeliveryAmount) {
                //满最低消费
                if (totalAmount >= nextDayMaxFreeDeliveryAmount) {
                    //满免费
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                } else {
                    mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getNextDayMaxFreeDeliveryAmountTips());
                }
            } else {
                //未达标
                mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getNextDayMaxFreeDeliveryAmountTips());
                btnContentText = StringUtils2.formatPrice(nextDayMinDeliveryAmount) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            // Same visibility rule as the type 2 branch, using the next-day threshold.
            mFreeDeliveryFeeTipsTv.setVisibility(nextDayMaxFreeDeliveryAmount > 0.00 && !mShopCartTempBean.isEditStatus() ? View.VISIBLE : View.GONE);
        } else {
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
        }
        //编辑刷新
        mSettleBtn.setText(mShopCartTempBean.isEditStatus() ? "删除" : btnContentText);
        mTotalAmountTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mTotalAmountTitleTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTitleTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        //编辑时不显示快递费以及最低配送费
        noExpressBill.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        // The total is written even in edit mode, while hidden, so it is current when editing
        // ends.
        mTotalAmountTv.setText(new SpanUtils()
                .append("¥").appendSpace(SizeUtils.dp2px(2.0f))
                .append(StringUtils2.formatPrice(totalAmount))
                .create());
        // A saving of zero or less hides the whole saving row instead of printing 0.
        if (saveAmount <= 0.00) {
            saveAmountLayout.setVisibility(View.GONE);
        } else {
            mSaveAmountTv.setText(new SpanUtils()
                    .append("¥").appendSpace(SizeUtils.dp2px(2.0f))
                    .append(StringUtils2.formatPrice(saveAmount))
                    .create());
            saveAmountLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onlyExpress() {
        // Removes the delivery header; recoveryExpress adds the same layout back.
        if (mParentAdapter.getHeaderLayoutCount() > 0) {
            mParentAdapter.removeAllHeaderView();
        }
    }

    @Override
    public void recoveryExpress() {
        try {
            // Acts only when no header is present. It adds a fresh empty view, which brings a new
            // click subscription, and puts the existing delivery layout back. Any exception is
            // printed and not rethrown.
            if (mParentAdapter.getHeaderLayoutCount() <= 0 && null != mDeliveryLayout) {
                addEmptyView();
                mParentAdapter.addHeaderView(mDeliveryLayout);
                mParentAdapter.setHeaderAndEmpty(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deliveryError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * 空购物车界面
     */
    @Override
    public void showEmptyUiFinish(boolean needEmptyUi, boolean notItemWhitUi) {
        // needEmptyUi shows the header over an empty list with the adapter's own empty view turned
        // off. Otherwise the loaded groups are shown. In edit mode a freshly loaded list is
        // deselected again and its selection saved, so a reload during editing still leaves
        // nothing selected for deletion.
        if (needEmptyUi) {
            mParentAdapter.setHeaderAndEmpty(true);
            mParentAdapter.isUseEmpty(false);
            mParentAdapter.setNewData(null, mShopCartTempBean);
        } else {
            if (mEditStatus) {
                mSelectedGoodsMap.clear();
                ShopCartDataModel.getInstance().collectSelectedIds(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                ShopCartDataModel.getInstance().setSelectedAll(false, mRequestBean.getShoppingCartList());
                mSettleBtn.setEnabled(false);
                mFullCheckCb.setChecked(false);
            }
            mParentAdapter.isUseEmpty(true);
            mParentAdapter.setHeaderAndEmpty(false);
            mParentAdapter.setNewData(mRequestBean.getShoppingCartList(), mShopCartTempBean);
        }
    }

    //--------------------delivery----------------------
    @Override
    public void onDeliveryItemClick(DeliveryTypeBean nowDeliveryBean) {
        // The saved selection belongs to the previous delivery type, so it is dropped before
        // reloading.
        mSelectedGoodsMap.clear();
        requestShopCartListData(false);
    }

    @Override
    public void toDeliveryAddressAct(Intent intent) {
        startActivity(intent);
    }

    //--------------------item cart list operation----------------
    @Override
    public void delGoods(String goodsId) {
        // Deletes only after the positive button is pressed; deleteCartItemFinish then reloads
        // with the refresh event.
        DialogHelper.getInstance().createBuilder(getActivity()).content("确定删除商品？").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deleteCartItem(goodsId);
            }
        }).show();
    }

    private void deleteCartItem(String goodsIds) {
        getPresenter().deleteCartItem(goodsIds);
    }

    @Override
    public void deleteCartItemFinish() {
        requestShopCartListData(true);
    }

    @Override
    public void goOrderSuccess(ShopCartBean shopCartBean) {
        toSettle(shopCartBean);
    }

    private void toSettle(ShopCartBean shopCartBeans) {
        // Business type 2 needs an address. With the default-address flag, only the in-range check
        // runs and can show dialog 2. Without it, a location address not set to "1" shows dialog
        // 1, and an out-of-range address shows dialog 2. Every other business type goes straight
        // to the stock check.
        DeliveryTypeBean deliveryModel = mDeliveryLayout.getRequestBean();
        if (null == deliveryModel) {
            showToast("找不到配送方式");
            return;
        }
        if (NumberUtil.toInt(mDeliveryLayout.getNowDeliveryTypeItemBean().getDeliveryBusinessType()) == 2) {
            //闪送
            if (mDeliveryLayout.isQuicklyDeliveryDefAddress()) {
                //检查地址
                if (!mDeliveryLayout.isQuicklyDeliveryHasAddress()) {
                    //需要配送地址
                    showDeliveryAddressDialog(2);
                    return;
                }
            } else {
                if (!"1".equals(deliveryModel.getIsSetLocationAddress())) {
                    //需要设置地址
                    showDeliveryAddressDialog(1);
                    return;
                } else {
                    if (!mDeliveryLayout.isQuicklyDeliveryHasAddress()) {
                        //需要配送地址
                        showDeliveryAddressDialog(2);
                        return;
                    }
                }
            }
        }
        checkStock(shopCartBeans);
    }

    public void checkStock(ShopCartBean shopCartBean) {
        // Sends the selected ids and goods of this single group with the current delivery filters;
        // success arrives in submitShopCartCalcFinish.
        String selectedIds = ShopCartDataModel.getInstance().getSelectedIds(shopCartBean);
        List<ShopCartGoodsBean> selectedGoods = ShopCartDataModel.getInstance().getSelectedGoods(shopCartBean);
        getPresenter().submitShopCartCalc(selectedIds, mDeliveryTypeId, mPickStoreId, mRegionCode, mScanPurchaseStoreId, selectedGoods);
    }

    @Override
    public void submitShopCartCalcFinish(String result, List<ShopCartGoodsBean> selectedGoods) {
        // The order confirmation page receives the built query string rather than objects.
        String h5UrlParams = generateOrderCheckH5Params(result, selectedGoods);
        NavigationHelper.startOrderConfirm(getActivity(), h5UrlParams);
    }

    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean) {
        // Pressing any button reloads everything. cancelable(false) stops back presses and outside
        // taps from closing the dialog without a button.
        if (null != disableGoodsBean) {
            DialogHelper.getInstance().createBuilder(mContext)
                    .title("以下商品暂不能购买")
                    .adapter(new GoodsCannotBuyListAdapter(disableGoodsBean.getCartItemList()), new LinearLayoutManager(getActivity()))
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            requestData();
                        }
                    })
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * 生成订单确认页的H5参数
     *
     * @param result 结算接口返回的数据，包含authToken
     * @return 参数串
     */
    private String generateOrderCheckH5Params(String result, List<ShopCartGoodsBean> selectedGoods) {
        // Builds a query string from the shop id, one cartItemId/checked pair per selected item
        // indexed from 0, the store, the promotion flag, the delivery type, the business cart
        // type, the address, the pickup store and the authToken from the result. For example, two
        // items give cartItemDtos[0].cartItemId=… and cartItemDtos[1].cartItemId=…, each followed
        // by its checked=true pair.
        StringBuilder sb = new StringBuilder();
        sb.append("tmallShopId=" + mBusinessId);
        int promotionFlag = 0;
        if (!CollectionUtil.isEmpty(selectedGoods)) {
            for (int i = 0, size = selectedGoods.size(); i < size; i++) {
                ShopCartGoodsBean goodsBean = selectedGoods.get(i);
                sb.append("&cartItemDtos[" + i + "].cartItemId=" + goodsBean.getItemCartId());
                sb.append("&cartItemDtos[" + i + "].checked=true");
                // Each pass overwrites the flag, so the value sent is that of the last selected
                // item, or 0 when nothing is selected.
                promotionFlag = NumberUtil.toInt(goodsBean.getIsPromotion());//是否活动商品
            }
        }
        sb.append(String.format("&storeId=" + StringUtils2.toUrlParam(getStoreId())));
        sb.append("" + String.format("&isPromotion=") + StringUtils2.toUrlParam("" + promotionFlag));
        sb.append("" + String.format("&shopCartType=") + StringUtils2.toUrlParam(mDeliveryTypeId));
        // businessCartType is added only when the delivery layout has a request bean, and falls
        // back to 1 when the layout has no type list.
        if (null != mDeliveryLayout.getRequestBean()) {
            if (!CollectionUtil.isEmpty(mDeliveryLayout.getDeliveryTypeList())) {
                sb.append("" + String.format("&businessCartType=") + StringUtils2.toUrlParam(mDeliveryLayout.getNowDeliveryTypeItemBean().getDeliveryBusinessType()));
            } else {
                sb.append("" + String.format("&businessCartType=") + "1");
            }
        }
        // Delivery type 1 sends addressId with no value.
        if (NumberUtil.toInt(mDeliveryTypeId) == 1) {
            sb.append("&addressId=");
        } else {
            sb.append("" + String.format("&addressId=") + StringUtils2.toUrlParam(mDeliveryLayout.getAddressId()));
        }
        sb.append("" + String.format("&pickUpStoreId=") + StringUtils2.toUrlParam(mDeliveryLayout.getSelfStoreCache().getSelfStoreId()));
        // result must be JSON object text; its authToken field is passed through toUrlParam like
        // the other values.
        String authToken = JSON.parseObject(result).getString("authToken");
        sb.append("" + String.format("&authToken=") + StringUtils2.toUrlParam(authToken));
        return sb.toString();
    }

    /**
     * Status 1 offers to create an address in AddressEditActivity, marked as the default. Status 2
     * offers to change it in SpeedDeliveryAddressManageActivity. Both pass fromCar and the
     * delivery request bean as region. Any other value shows nothing.
     */
    private void showDeliveryAddressDialog(int addressManageStatus) {
        if (addressManageStatus == 1) {
            //需要新建地址
            DialogHelper.getInstance().createBuilder(getContext())
                    .content("您还未设置收货地址")
                    .positiveText("新建地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent();
                            intent.putExtra("fromCar", true);//from car
                            intent.putExtra("region", mDeliveryLayout.getRequestBean());
                            intent.putExtra("addressDefault", "default");
                            intent.setClass(getContext(), AddressEditActivity.class);
                            getContext().startActivity(intent);
                        }
                    })
                    .show();
        } else if (addressManageStatus == 2) {
            //需要配送地址
            DialogHelper.getInstance().createBuilder(getContext())
                    .content("您当前的地址不在配送范围内，建议您更换配送地址")
                    .positiveText("修改地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent();
                            intent.putExtra("fromCar", true);//from car
                            intent.putExtra("region", mDeliveryLayout.getRequestBean());
                            intent.setClass(getContext(), SpeedDeliveryAddressManageActivity.class);
                            getContext().startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void clearExceptionGoods(ShopCartBean model) {
        getPresenter().clearExceptionGoods(model);
    }

    @Override
    public void goActivity(String activityType, String modelId) {
        // Type "1" opens the full-reduction page with the store id, "2" opens the discount
        // promotion, and any other type does nothing.
        if ("1".equals(activityType)) {//跳转满减
            Intent intent = new Intent();
            intent.putExtra("fullReduceId", modelId);
            intent.putExtra("storeId", getStoreId());
            intent.setClass(getActivity(), ProFullCutActivity.class);
            getActivity().startActivity(intent);
        } else if ("2".equals(activityType)) {
            NavigationHelper.openDiscountPromotion(getActivity(), modelId, getStoreId());
        }
    }

    private String getStoreId() {
        // The intent's store id wins; otherwise the session user's store id is used.
        return StringUtils2.isEmpty(mStoreId) ? AppSession.userInfo.getStoreId() : mStoreId;
    }

    @Override
    public void onCheckGoods(ShopCartBean model, ShopCartGoodsBean goods) {
        // The adapter has already changed the item's flag; here the group's all-selected flag is
        // recomputed from it. Outside edit mode, a group with nothing selected clears its amounts
        // locally and the footer is recomputed from the first group. A group with a selection
        // submits the change together with the item, so a failure can flip back just that item.
        model.setAllSelected(ShopCartDataModel.getInstance().isBeanAllSelected(model));
        if (!mEditStatus) {
            if (!ShopCartDataModel.getInstance().hasSelectedGoods(model)) {
                //和全选勾选取消一样
                ShopCartDataModel.getInstance().clearAmountInfo(model);
                notifyDataSetChanged();
                ShopCartBean bean = mRequestBean.getShoppingCartList().get(0);
                minAmountStatus(bean);
            } else {
                submitCartItemStatistics(model, goods);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 提交选择状态并更新金额，失败时在submitCartItemStatisticsError中恢复选择状态
     *
     * @param shopCartBean 需要提交的业务bean
     * @param goodsBean    变更选择的商品数据
     */
    private void submitCartItemStatistics(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean) {
        String selectedIds = ShopCartDataModel.getInstance().getSelectedIds(shopCartBean);
        getPresenter().submitCartItemStatistics(shopCartBean, selectedIds, goodsBean);
    }

    /**
     * Edit-mode variant. Only an item found in the saved selection map is submitted, using ids
     * joined from that map. If the changed item was not saved, the list is just redrawn.
     */
    private void submitCartItemStatistics(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean, SparseArray<String> selectedGoods) {
        // Looks the item up by its cart id converted to an int, with "" as the default for an
        // absent key.
        String path = selectedGoods.get(NumberUtil.toInt(goodsBean.getItemCartId()), "");
        if (StringUtils2.isEmpty(path)) {
            mParentAdapter.notifyDataSetChanged();
        } else {
            String selectedIds = ShopCartDataModel.getInstance().joinIds(shopCartBean, selectedGoods, false);
            getPresenter().submitCartItemStatistics(shopCartBean, selectedIds, goodsBean);
        }
    }

    @Override
    public void submitCartItemStatisticsFinish(ShopCartBean shopCartBean) {
        // Success path: the list is redrawn, the settle button and full-check box follow the
        // model, and the footer is recomputed from the group that was submitted.
        mParentAdapter.notifyDataSetChanged();
        mCartListRv.setFocusableInTouchMode(false);
        //全选
        boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(mRequestBean.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(mRequestBean.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelected);
        mFullCheckCb.setChecked(allSelected && hasSelected);
        //最低消费
        minAmountStatus(shopCartBean);
    }

    @Override
    public void submitCartItemStatisticsError(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean) {
        //还原选择
        if (null != goodsBean) {
            // Flips the item's flag back ("0" no, "1" yes) and recomputes the group flag. With no
            // item, the whole group is toggled back, undoing the title-row toggle.
            goodsBean.setIsSelected(goodsBean.getIsSelected() ? "0" : "1");//0否1是
            shopCartBean.setAllSelected(ShopCartDataModel.getInstance().isBeanAllSelected(shopCartBean));
        } else {
            //还原全选
            boolean isCbSelected = shopCartBean.isAllSelected();
            ShopCartDataModel.getInstance().setBeanSelected(!isCbSelected, shopCartBean);
        }
        mParentAdapter.notifyDataSetChanged();
        //全选
        boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(mRequestBean.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(mRequestBean.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelected);
        mFullCheckCb.setChecked(allSelected && hasSelected);//全选
        minAmountStatus(shopCartBean);
    }

    private void submitCartItemStatisticsAll() {
        getPresenter().submitCartItemStatisticsAll(mRequestBean);
    }

    @Override
    public void submitCartItemStatisticsAll(ShopCartRequestBean requestBean) {
        // The checkboxes read mRequestBean, while the footer uses the first group of the bean the
        // presenter returned.
        mParentAdapter.notifyDataSetChanged();
        //全选
        boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(mRequestBean.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(mRequestBean.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelected);
        mFullCheckCb.setChecked(allSelected && hasSelected);//全选
        minAmountStatus(requestBean.getShoppingCartList().get(0));
    }

    @Override
    public void submitCartItemStatisticsAllError() {
        //还原全选状态
        boolean fullCbChecked = mFullCheckCb.isChecked();
        // The box still holds the value the click gave it, so flipping both the box and the model
        // restores the state from before the click.
        ShopCartDataModel.getInstance().setSelectedAll(!fullCbChecked, mRequestBean.getShoppingCartList());
        mFullCheckCb.setChecked(!fullCbChecked);
        mParentAdapter.notifyDataSetChanged();
    }

    //--------------------------operation(promotion(already done),num)-------------------
    /*************************更新购物车数量***********************************/
    @Override
    public void changeCartNum(ShopCartGoodsBean goodsBean, String count, ShopCartBean businessBean) {
        // Quantity updates carry the same delivery filters as the list request; the result comes
        // back in getCartItemCountInfoFinish.
        getPresenter().updateCartNum(goodsBean, count, mDeliveryTypeId, mPickStoreId, mRegionCode, mScanPurchaseStoreId, businessBean);
    }

    @Override
    public void getCartPromotionCountFinish(ShopCartRequestBean response) {
        mParentAdapter.notifyDataSetChanged();
    }

    /* promotion*/
    @Override
    public void showPromotionDialog(ShopCartGoodsBean goodsModel) {
        //加载活动数据
        getPresenter().getCartPromotionList(goodsModel, mDeliveryTypeId);
    }

    @Override
    public void getCartPromotionListFinish(ShopCartGoodsBean goodsModel, ShopCartGoodsPromotionRequestBean promotionRequestBean) {
        // A new dialog is built for each response and shown with the goods and their promotion
        // list.
        getPromotionDialog().setNewData(goodsModel, promotionRequestBean).show();
    }

    @Override
    public void getCartPromotionListError() {
        // do nothing
    }
    //--------------------------core done----------------------------


    @Override
    public void getCartItemCountInfoFinish(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean) {
        // After a quantity change outside edit mode, the item is force-selected and its group
        // resubmitted. In edit mode, only an item found in the saved selection is resubmitted.
        // Events 23 and 25 are posted either way.
        if (!mEditStatus) {
            goodsBean.setIsSelected("1");//0否1是
            shopCartBean.setAllSelected(ShopCartDataModel.getInstance().isBeanAllSelected(shopCartBean));
            //更新选择信息
            submitCartItemStatistics(shopCartBean, goodsBean);
        } else {
            submitCartItemStatistics(shopCartBean, goodsBean, mSelectedGoodsMap);
        }
        EventPoster.getInstance().postCartEvent23();
        EventPoster.getInstance().postCartEvent25();
    }

    /**
     * Sets the settle button and full-check box from the model. When everything is selected,
     * settle is enabled and the box checked; otherwise settle follows whether anything is selected
     * and the box is unchecked. Needs mRequestBean to be loaded.
     */
    private void notifyDataSetChanged() {
        if (ShopCartDataModel.getInstance().isAllSelected(mRequestBean.getShoppingCartList())) {
            mSettleBtn.setEnabled(true);
            mFullCheckCb.setChecked(true);//全选
        } else {
            boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(mRequestBean.getShoppingCartList());
            mSettleBtn.setEnabled(hasSelected);
            mFullCheckCb.setChecked(false);//全否
        }
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * Sticky, so an event posted before registration is delivered once lazyLoadData registers;
     * only type 4 triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent2 event) {
        if (event.getType() == 4) {
            requestData();
        }
    }
}
