/*
 * Screen for creating or editing a delivery address. Intent extras choose edit mode (an existing
 * AddressBean, with a delete action) or add mode (a fresh bean), and the cart entry path adds
 * delivery-range data and an optional temporary address. onCreateMvp runs the setup steps in
 * order; after that, input reaches mAddressBean through the region picker, the map-search result
 * in onActivityResult and the form fields copied in submitAddressInfo. The presenter performs save
 * and delete and reports back through submitAddressSuccess, submitAddressFail, delSuccess and
 * delFail. A POI search path can geocode the typed detail address and compare it with the bean's
 * coordinates before submitting.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.customer.RegionBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.GeoUtils;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.view.found.GetMapLocationView;

import butterknife.Bind;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.androidframe.view.switchview.OnToggleListener;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import moncity.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AddressEditActivity extends LdyBaseMvpActivity<AddressEditContract.View, AddressEditPresenter>
        implements AddressEditContract.View, GetMapLocationView.GetMapInfoData, OnAddressSelectedListener, PoiSearch.OnPoiSearchListener {
    /**
     * onPoiSearched uses a search result only when its return code equals this value; any other
     * code is just logged.
     */
    private static final int LOCATION_SUCCESS_CODE = 1000;
    /**
     * Request code for the map search screen; onActivityResult reads the returned MapInfoBean only
     * under this code.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 0;
    private static final String PAGE_TITLE_OF_EDIT_ADDRESS = "编辑收货地址";
    private static final String PAGE_TITLE_OF_ADD_ADDRESS = "新增收货地址";
    private static final String TOAST_TIP_TXT_OF_EDIT_ADDRESS = "修改成功";
    private static final String TOAST_TIP_TXT_OF_ADD_ADDRESS = "保存成功";
    /**
     * String values stored in AddressBean's default flag; the edit branch checks the incoming bean
     * against "1" to set the toggle.
     */
    private static final String DEFAULT_ADDRESS_FLAG = "1";
    private static final String NOT_DEFAULT_ADDRESS_FLAG = "0";
    public static final String INTENT_ALL_APOINT_LATLNG_KEY = "APointLatLng";
    /**
     * Threshold for isDistanceTooFar, in meters, as AMapUtils.calculateLineDistance returns
     * meters.
     */
    private static final float MAX_CHECK_DISTANCE = 3000;
    public static final String INTENT_ADDRESS_IS_SELECTED_KEY = "isAddressSelected";
    public static final int CHANGE_ADDRESS_SUCCESS = 32768;
    /**
     * The intent carries the selected state as an int; getIntentData maps it to isAddressSelected,
     * and submitAddressInfo maps it back to an int for the presenter.
     */
    private static final int ADDRESS_NOT_SELECTED = 0;
    private static final int ADDRESS_SELECTED = 1;
    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_address_edit;
    @Bind(R.id.address_edit_bottom_save_btn)
    Button addressEditBottomSaveBtn;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mTvSave;
    @Bind(R.id.address_edit_out_of_range_tip_tv)
    TextView mTvOutOfRangeTip;
    @Bind(R.id.address_edit_receiver_name_et)
    EditText mEtReceiverName;
    @Bind(R.id.address_edit_receiver_phone_et)
    EditText mEtPhone;
    @Bind(R.id.address_edit_location_edit_tv)
    TextView mTvLocate;
    @Bind(R.id.address_edit_detail_et)
    EditText mEtLocationDetail;
    @Bind(R.id.address_edit_set_default_rl)
    RelativeLayout mRlSetDefault;
    @Bind(R.id.address_detail_set_default_btn)
    WeChatSwitchBtn mBtnSetDefault;
    @Bind(R.id.address_edit_gone_mv)
    MapView mMapViewGone;


    /**
     * The bean every path writes into and finally submits. It is replaced, not updated, in add
     * mode and in the temporary-address case.
     */
    private AddressBean mAddressBean;
    @Deprecated
    private boolean isFromCar;
    /**
     * Only one of delivery and speedinessBean is normally set, depending on which type the
     * "region" extra actually holds; both stay null unless the screen was opened from the cart.
     */
    private DeliveryTypeBean delivery;
    private SpeedinessBean speedinessBean;
    private MapInfoBean mapInfoBean = null;
    private String mQuickDeliveryAlias;
    /**
     * isOutSide and isTempAddress are read only in initWhenFromCar, so both stay false for every
     * other entry path.
     */
    private boolean isOutSide;
    private boolean isTempAddress;
    private String mTemplatitude;
    private String mTemplongitude;
    private String mCurCity;
    /**
     * Coordinates of the first POI found for the typed detail address. This is a field, so a later
     * search that returns no POIs reuses the earlier value.
     */
    private LatLng mTempLatLng;
    /**
     * Kept so onPoiSearched can tell whether a result belongs to the latest query.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private String mSelectedRegionName;
    private ConfirmDialog mDeleteTipDialog;
    private boolean isFromExpress;
    private int mFormAddressSwitchFlag;
    private int isCrossBorder;
    /**
     * Delivery points passed from the home or profile screen; goMapSearchView uses them only when
     * neither delivery nor speedinessBean is set.
     */
    private List<MapInfoBean.APointLatLng> mLatlngListFromHomeOrProfile;
    private boolean isAddressSelected;
    private String mTempAddressStr;
    /**
     * Map center for the hidden MapView: the first delivery-area location of the cart's region, or
     * null when there is none.
     */
    private LatLng mLatLng;
    /**
     * Kept from onCreate so initView can hand it to GetMapLocationView for the MapView's state.
     */
    private Bundle mSavedInstanceState;
    /**
     * Device position from getLatlngByLocation; goMapSearchView sends it as the editing
     * coordinates.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Toast text shown after a successful save; set per mode, so edit shows the modified message
     * and add shows the saved message.
     */
    private String mSaveTip;
    private Intent mFromIntent;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Matches one or more Latin letters or CJK ideographs in the range U+4E00 to U+9FA5 and
     * nothing else. For example, "Tom" matches, but "Tom Lee" fails because of the inner space.
     */
    private Pattern mPattern = Pattern.compile("^[A-Za-z\u4e00-\u9fa5]+$");
    private int mOperationFromTyle;
    /**
     * 收货人与目标坐标校验结果确认Dialog
     */
    private AlertDialog mDistanceTooFarTipDialog;
    /**
     * Codes recorded as side effects while the region picker loads each level; onAddressSelected
     * copies them into the bean, because the picker's model objects carry only ids and names.
     */
    private String tempProvinceCode;
    private String tempCityCode;
    private String tempRegionCode;

    @NonNull
    @Override
    public AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
    }

    @Override
    protected void onCreateMvp() {
        // Order matters: the toolbar and the bound views must be ready before getIntentData fills
        // them, and initView must run last because GetMapLocationView needs mLatLng and
        // mapInfoBean, which getIntentData and initWhenFromCar set.
        setImmersion();
        initToolbar();
        getIntentData();
        initView();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    /**
     * 获取从前页传来的Intent数据
     */
    private void getIntentData() {
        // delivery is still null at this point; initWhenFromCar and goMapSearchView set the
        // lat/lng data again once the real region is known.
        mapInfoBean = new MapInfoBean();
        mapInfoBean.setLatLngs(delivery);
        mFromIntent = getIntent();
        // A missing extra defaults to ADDRESS_NOT_SELECTED, so isAddressSelected is true only when
        // the caller passed exactly 1.
        isAddressSelected = ADDRESS_SELECTED == mFromIntent.getIntExtra(INTENT_ADDRESS_IS_SELECTED_KEY, ADDRESS_NOT_SELECTED);
        mFormAddressSwitchFlag = mFromIntent.getIntExtra("isFormAddressSwitch", 0);
        isFromCar = mFromIntent.getBooleanExtra("fromCar", false);
        isFromExpress = mFromIntent.getBooleanExtra("fromExpress", false);
        // A serialized address in the intent selects edit mode; otherwise the screen adds a new
        // address.
        if (mFromIntent.getSerializableExtra("key_addressInfo") != null) {
            mTvSave.setVisibility(View.VISIBLE);
            mTvSave.setText("删除");
            mTvSave.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            // throttleFirst passes the first tap and drops further taps for the next second, so
            // one burst of taps opens the delete dialog once.
            RxView.clicks(mTvSave)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showDeleteTipDialog("删除后地址将无法恢复，\n您确定要执行此操作？");
                        }
                    });
            setU1cityBaseToolBar(mToolbar, PAGE_TITLE_OF_EDIT_ADDRESS);
            mSaveTip = TOAST_TIP_TXT_OF_EDIT_ADDRESS;
            mAddressBean = (AddressBean) mFromIntent.getSerializableExtra("key_addressInfo");
            mEtReceiverName.setText(mAddressBean.getReceiverName());
            mEtPhone.setText(mAddressBean.getReceiverMobile());
            mEtLocationDetail.setText(mAddressBean.getDetailAdress());
            isCrossBorder = mAddressBean.getIsCrossBorderBusiness();
            if (!TextUtils.isEmpty(mAddressBean.getLocationAdress())) {
                mTvLocate.setText(mAddressBean.getLocationAdress());
            }
            if (DEFAULT_ADDRESS_FLAG.equals(mAddressBean.getIsDefault())) {
                mBtnSetDefault.setChecked(true);
            } else {
                mBtnSetDefault.setChecked(false);
            }
            // The false flag stores the device position only in mLatitude and mLongitude and
            // leaves the bean's saved coordinates alone.
            getLatlngByLocation(false);
        } else {
            setU1cityBaseToolBar(mToolbar, PAGE_TITLE_OF_ADD_ADDRESS);
            mSaveTip = TOAST_TIP_TXT_OF_ADD_ADDRESS;
            mAddressBean = new AddressBean();
            isCrossBorder = getIntent().getIntExtra("isCrossBorder", 0);
            // A new address starts with delivery id "0" and as not default; the toggle listener
            // can change the default flag later.
            mAddressBean.setDeliveryId("0");
            mAddressBean.setIsDefault(0 + "");
        }
        // The cart path runs after the edit/add branch, so in the temporary-address case its new
        // bean and title replace those set above.
        if (isFromCar) {
            mQuickDeliveryAlias = mFromIntent.getStringExtra("quickDeliveryAlias");
            initWhenFromCar();
        } else {
            mLatlngListFromHomeOrProfile = (List<MapInfoBean.APointLatLng>) mFromIntent.getSerializableExtra(INTENT_ALL_APOINT_LATLNG_KEY);
        }
        // When the address is outside the range, the tip is shown. When it is not, the tip is
        // hidden unless this is a temporary address, whose tip initWhenFromCar has already made
        // visible with its own text.
        if (isOutSide) {
            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
        } else {
            if (!isTempAddress) {
                mTvOutOfRangeTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mBtnSetDefault.setOnToggleListener(new OnToggleListener() {
            @Override
            public void onSwitchChangeListener(boolean $checkState) {
                // The bean's default flag follows the toggle directly, so the value at save time
                // is the toggle's last state.
                mBtnSetDefault.setChecked($checkState);
                if ($checkState) {
                    mAddressBean.setIsDefault("1");
                } else {
                    mAddressBean.setIsDefault("0");
                }
            }
        });
        mTvLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });

        // The MapView is hidden; GetMapLocationView reports the located city back through
        // getMapInfo, which fills mCurCity.
        new GetMapLocationView(this, false, mMapViewGone, GET_MAP_ADD_ACTIVITY, mLatLng, mapInfoBean, mSavedInstanceState)
                .setGetMapInfoData(AddressEditActivity.this);

        // Same one-second throttle as the delete action, so a double tap sends a single save
        // request.
        RxView.clicks(addressEditBottomSaveBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveAddress();
                    }
                });
    }

    private void initWhenFromCar() {
        // 从购物车页面传值过来
        try {
            // The "region" extra can hold a DeliveryTypeBean or a SpeedinessBean. A failed cast,
            // or a null value reaching the getter, throws and falls into the catch, which reads
            // the extra as a SpeedinessBean instead.
            delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
            if (delivery.getCityDeliveryList() != null && delivery.getCityDeliveryList().size() > 0) {
                if (delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null && delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    // Only the first delivery-area location of the first city becomes the map
                    // center; with no cities or no locations, mLatLng stays null.
                    mLatLng = new LatLng(
                            Double.valueOf(delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()),
                            Double.valueOf(delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                }
            }
        } catch (Exception ex) {
            speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
            // The SpeedinessBean's lat/lng data also replaces the data set on mapInfoBean in
            // getIntentData.
            mapInfoBean.setLatLngs(speedinessBean);
            if (speedinessBean.getCityDeliveryList() != null && speedinessBean.getCityDeliveryList().size() > 0) {
                if (speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null && speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    mLatLng = new LatLng(
                            Double.valueOf(speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()),
                            Double.valueOf(speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                }
            }
        }
        isOutSide = getIntent().getBooleanExtra("OutSide", false);
        isTempAddress = getIntent().getBooleanExtra("TempAddress", false);
        mTempAddressStr = getIntent().getStringExtra("TempAddressStr");
        mTemplatitude = getIntent().getStringExtra("TempLatitude");
        mTemplongitude = getIntent().getStringExtra("TempLongitude");
        // A temporary address is shown for completion: the default toggle is hidden, because
        // submitAddressInfo always saves it as default, and the bean carries the passed-in address
        // text and coordinates.
        if (isTempAddress) {
            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
            mTvOutOfRangeTip.setText("完善该地址后将自动保存为默认地址");
            mRlSetDefault.setVisibility(View.GONE);
            setU1cityBaseToolBar(mToolbar, PAGE_TITLE_OF_EDIT_ADDRESS);
            mSaveTip = TOAST_TIP_TXT_OF_EDIT_ADDRESS;
            mTvLocate.setText(mTempAddressStr);
            mAddressBean = new AddressBean();
            mAddressBean.setLocationAdress(mTempAddressStr);
            mAddressBean.setLongitude(mTemplongitude);
            mAddressBean.setLatitude(mTemplatitude);
        }

        // If the toggle is already on, it is locked so this path cannot switch the default off.
        if (mBtnSetDefault.getSwitchState()) {
            mBtnSetDefault.setEnabled(false);
        }
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    /**
     * 保存地址 的入口方法
     */
    private void saveAddress() {
        // Validation shows its own toast on failure, so this only needs to stop.
        if (!isAddressInfoCompleted()) {// 1. 对信息是否完备进行检查，若不完备，则提示用户重新录入
            return;
        }

        //2. 重置定位坐标
        mAddressBean.setLatitude(null);
        mAddressBean.setLongitude(null);
        submitAddressInfo();
    }

    /**
     * 地址信息是否已完备
     *
     * @return true:地址信息完备
     */
    private boolean isAddressInfoCompleted() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast
        // naming the first missing or invalid field.
        boolean completed = false;
        if (TextUtils.isEmpty(mEtReceiverName.getText().toString().trim())) {
            ToastUtils.show(this, "请填写收货人信息！");
        } else if (!filterChineseLetter(mEtReceiverName.getText().toString().trim())) {
            ToastUtils.show(this, "收货人姓名只能输入中文和字母！");
        } else {
            String phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this, "请填写手机号码！！");
            } else {
                // Spaces are removed from the phone and written back into the field before
                // validation, so "123 4567" is checked, and later saved, as "1234567".
                mEtPhone.setText(phone.replace(" ", ""));
                if (!PhoneValidator.isMobile(mEtPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "手机号码格式不正确！");
                } else if (TextUtils.isEmpty(mTvLocate.getText())) {
                    ToastUtils.show(this, "请选择省市区！");
                } else if (TextUtils.isEmpty(mEtLocationDetail.getText().toString().trim())) {
                    ToastUtils.show(this, "请填写详细地址！");
                } else {
                    completed = true;
                }
            }
        }
        return completed;
    }

    /**
     * 校验 当前输入的地址 经纬度坐标与收货人姓名的经纬度坐标是否基本一致
     */
    private void checkCurInputAddress() {
        // The search uses the typed detail text as keyword, with an empty category and limited to
        // the bean's city name, and asks for the first page of up to 20 results. The result
        // arrives asynchronously in onPoiSearched.
        query = new PoiSearch.Query(mEtLocationDetail.getText().toString(), "", mAddressBean.getCityName());
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);

        poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(AddressEditActivity.this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 提交地址信息
     */
    private void submitAddressInfo() {
        // Form fields are copied into the bean only here, so every submission path, including the
        // dialog's confirm button, sends the current input.
        mAddressBean.setDetailAdress(mEtLocationDetail.getText().toString());
        mAddressBean.setReceiverMobile(mEtPhone.getText().toString().trim());
        mAddressBean.setReceiverName(mEtReceiverName.getText().toString().trim());
        if (isTempAddress) {
            mAddressBean.setIsDefault("1");
        }
        // The selected flag is turned back into its int form (1 or 0) for the presenter.
        getPresenter().saveAddress(mAddressBean, NOT_DEFAULT_ADDRESS_FLAG, 0,
                isAddressSelected ? ADDRESS_SELECTED : ADDRESS_NOT_SELECTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only data is checked; resultCode is ignored, so any returned intent under
        // GET_MAP_ADD_ACTIVITY overwrites the address fields.
        if (data != null) {
            switch (requestCode) {
                case GET_MAP_ADD_ACTIVITY:
                    MapInfoBean bundle = (MapInfoBean) data.getSerializableExtra("mapList");
                    // An empty location text from the map leaves the current region text on
                    // screen, but the bean's location address is still overwritten below.
                    if (!TextUtils.isEmpty(bundle.getLocationAddress())) {
                        mTvLocate.setText(bundle.getLocationAddress());
                    }
                    String locationDetail = bundle.getLocationDetailAddress();
                    mEtLocationDetail.setText(locationDetail);
                    mAddressBean.setLatitude(String.valueOf(bundle.getLatitude()));
                    mAddressBean.setLongitude(String.valueOf(bundle.getLongitude()));
                    mAddressBean.setLocationAdress(bundle.getLocationAddress());
                    mAddressBean.setDetailAdress(locationDetail);
                    mAddressBean.setCityName(bundle.getCurrentCity());
                    mAddressBean.setCityCode(bundle.getCityCode());
                    mAddressBean.setProvinceName(bundle.getProvince());
                    mAddressBean.setProvinceCode(bundle.getProvinceCode());
                    mAddressBean.setRegionName(bundle.getSelectedRegionName());
                    mAddressBean.setRegionCode(bundle.getRegionCode());
                    mCurCity = bundle.getCurrentCity();
                    mSelectedRegionName = bundle.getSelectedRegionName();
                    // speedinessBean is checked before delivery. When neither is set, the range
                    // check is skipped and the tip keeps its current visibility.
                    if (speedinessBean != null) {
                        if (GeoUtils.isWithinRange(mMapViewGone, new LatLng(bundle.getLatitude(), bundle.getLongitude()), speedinessBean)) {
                            mTvOutOfRangeTip.setVisibility(View.GONE);
                        } else {
                            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
                        }
                    } else if (delivery != null) {
                        if (GeoUtils.isWithinRange(mMapViewGone, new LatLng(bundle.getLatitude(), bundle.getLongitude()), delivery)) {
                            mTvOutOfRangeTip.setVisibility(View.GONE);
                        } else {
                            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == LOCATION_SUCCESS_CODE) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // A result is used only if its query is the one most recently issued, so a late
                // result from an older search is discarded.
                if (poiResult.getQuery().equals(query)) {
                    if (poiResult.getPois() == null) {
                        LogUtil.d("POI搜索成功，但返回的POI为null");
                        return;
                    }
                    if (!CollectionUtil.isEmpty(poiResult.getPois())) {
                        LatLonPoint centerPoint = poiResult.getPois().get(0).getLatLonPoint();
                        mTempLatLng = new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude());
                    }

                    // With no POI coordinates, the address is submitted unchanged. With
                    // coordinates but no location address, the POI point becomes the bean's
                    // coordinates. Otherwise the two points are compared and a warning is shown
                    // when they are more than MAX_CHECK_DISTANCE apart.
                    if (mTempLatLng == null) {
                        submitAddressInfo();
                    } else {
                        if (TextUtils.isEmpty(mAddressBean.getLocationAdress())) {
                            mAddressBean.setLatitude(String.valueOf(mTempLatLng.latitude));
                            mAddressBean.setLongitude(String.valueOf(mTempLatLng.longitude));
                            submitAddressInfo();
                        } else {
                            if (isDistanceTooFar()) {
                                showDistanceTooFarTipDialog();
                            } else {
                                submitAddressInfo();
                            }
                        }
                    }
                } else {
                    LogUtil.d("POI搜索失败,不是同一条");
                }
            } else {
                LogUtil.d("POI搜索失败,搜索结果为空");
            }
        } else {
            LogUtil.d(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void submitAddressSuccess(ApiResponse response) {
        // The broadcast is sent before any result is set, for every successful save.
        sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
        // The cart path returns the saved bean in one of two ways: as an activity result with code
        // 1 when opened from address management, or as an EventBus event otherwise. The express
        // path below adds its own RESULT_OK result.
        if (isFromCar) {
            if (getIntent().getBooleanExtra("fromManage", false) == true) {
                Intent data = new Intent();
                data.putExtra("address", mAddressBean);
                setResult(1, data);
            } else {
                EventBus.getDefault().post(mAddressBean);
            }
        }

        if (isFromExpress) {
            Intent data = new Intent();
            data.putExtra("express_address", mAddressBean);
            setResult(RESULT_OK, data);
        }

        ToastUtils.show(this, mSaveTip);
        finishAnimation();
    }

    @Override
    public void submitAddressFail(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void delSuccess() {
        if (isFromExpress) {
            // The express caller gets RESULT_CANCELED after a deletion, so it does not keep
            // showing the deleted address.
            setResult(RESULT_CANCELED, new Intent());
        }
        finish();
    }

    @Override
    public void delFail() {
        ToastUtils.show(this, "删除失败！");
    }

    /**
     * 过滤中文和字母
     *
     * @param str 待校验的字符串
     * @return 仅包含中文和字母时为true
     */
    private boolean filterChineseLetter(String str) {
        return mPattern.matcher(str).matches();
    }

    /**
     * 检查收货人与地址坐标相差是否过大
     *
     * @return true：过大、false：正常
     */
    private boolean isDistanceTooFar() {
        // calculateLineDistance returns meters, so a distance of 3500 exceeds MAX_CHECK_DISTANCE
        // (3000) and counts as too far, while 2999 does not.
        float distance = AMapUtils.calculateLineDistance(mTempLatLng, new LatLng(mAddressBean.getLatitude(),
                mAddressBean.getLongitude()));
        return distance > MAX_CHECK_DISTANCE;
    }

    /**
     * 弹出收货人与地址坐标相差较大的提示窗口
     */
    private void showDistanceTooFarTipDialog() {
        // The dialog is built once and reused. Its content and listeners are set again on every
        // call, after show(), because the window's content is replaced only after the dialog has
        // been shown.
        if (mDistanceTooFarTipDialog == null) {
            mDistanceTooFarTipDialog = new AlertDialog.Builder(this).create();
        }
        mDistanceTooFarTipDialog.show();
        mDistanceTooFarTipDialog.setCanceledOnTouchOutside(false);
        Window window = mDistanceTooFarTipDialog.getWindow();
        window.setContentView(R.layout.dialog_confirm_and_cancel);

        TextView titleTv = (TextView) window.findViewById(R.id.content_tv);
        titleTv.setText(String.format("您填写的详细地址：%s与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存",
                mEtLocationDetail.getText().toString()));
        TextView confirmTv = (TextView) window.findViewById(R.id.confirm_tv);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming saves the address even though the distance check failed; cancel just
                // closes the dialog and saves nothing.
                submitAddressInfo();
                if (mDistanceTooFarTipDialog.isShowing()) {
                    mDistanceTooFarTipDialog.dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDistanceTooFarTipDialog.isShowing()) {
                    mDistanceTooFarTipDialog.dismiss();
                }
            }
        });

    }

    /**
     * 进入地图搜索城市
     */
    private void goMapSearchView() {
        // Packs the device position, the current city and region, and the delivery points (cart
        // delivery, then speediness, then the home/profile list) for the map search screen, whose
        // result returns to onActivityResult under GET_MAP_ADD_ACTIVITY.
        mapInfoBean.setEditingLatitude(mLatitude);
        mapInfoBean.setEditingLongitude(mLongitude);
        mapInfoBean.setCurrentCity(mCurCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setSelectedRegionName(mSelectedRegionName);
        if (delivery != null) {
            mapInfoBean.setLatLngs(delivery);
        } else if (speedinessBean != null) {
            mapInfoBean.setLatLngs(speedinessBean);
        } else {
            mapInfoBean.setaPointLatLngs(mLatlngListFromHomeOrProfile);
        }
        Intent intent = new Intent(AddressEditActivity.this, MapViewSearchDisplayActivity.class);
        intent.putExtra("isFormAddressSwitch", mFormAddressSwitchFlag);
        intent.putExtra("mapInfo", mapInfoBean);
        intent.putExtra("fromDetail", true);
        //配送type
        intent.putExtra("quickDeliveryAlias", mQuickDeliveryAlias);
        startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
    }

    /**
     * 获取定位信息
     */
    private void getLatlngByLocation(final boolean updateAddress) {
        // The callback always records the position in mLatitude and mLongitude. updateAddress
        // decides whether it also overwrites the bean's coordinates.
        LocationHelper.init();
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                if (updateAddress) {
                    mAddressBean.setLatitude(String.valueOf(location.getLatitude()));
                    mAddressBean.setLongitude(String.valueOf(location.getLongitude()));
                }
            }
        });
    }

    @Override
    public void getMapInfo(AMapLocation mapInfo) {
        mCurCity = mapInfo.getCity();
    }

    /**
     * 删除地址的提示窗口
     */
    public void showDeleteTipDialog(String message) {
        // The dialog is built once at five sixths of the screen width, so a 1080-pixel-wide screen
        // gives 900. Later calls only replace the message.
        if (mDeleteTipDialog == null) {
            int screenWidth = ScreenUtils.getScreenWidth(this);
            mDeleteTipDialog = new ConfirmDialog(this, screenWidth * 5 / 6);
            mDeleteTipDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteTipDialog.cancel();
                }
            });
            mDeleteTipDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delivery id comes from the bean at click time, which in edit mode is the
                    // incoming address's id.
                    deleteAddress(mAddressBean.getDeliveryId());
                    mDeleteTipDialog.dismiss();
                }
            });
        }
        mDeleteTipDialog.getTitleView().setText(message);
        mDeleteTipDialog.show();
    }

    /**
     * 删除地址
     */
    private void deleteAddress(String deliveryId) {
        getPresenter().deleteAddress(deliveryId);
    }

    /**
     * 通过用户行为 弹出地址选择Dialog
     */
    private void openAddressPicker() {
        // The sheet and its selector are built on first use and then reused, so the selection
        // state stays between openings.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        } else {
            bottomSheetDialog = new BottomSheetDialog(mContext);

            AddressSelector addressSelector = new AddressSelector(this);
            addressSelector.setOnAddressSelectedListener(this);

            String speedinessAddress = PrefsUtils.getSpeedinessAddress();
            // The province tree comes from a cached JSON string; when the cache is empty, no
            // provider is set on the selector.
            if (!StringUtils2.isEmpty(speedinessAddress)) {
                updateAddressData(addressSelector, speedinessAddress);
            }

            View content = getLayoutInflater().inflate(
                    R.layout.dialog_address_picker, null);
            ((ImageView) content.findViewById(R.id.dialog_address_pick_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            ((FrameLayout) content.findViewById(R.id.dialog_address_pick_picker)).addView(addressSelector.getView());
            bottomSheetDialog.setContentView(content);
            bottomSheetDialog.show();
        }
    }

    private void updateAddressData(AddressSelector addressSelectorPopView, String cachedAddressJson) {
        final List<ProvinceBean> provinces = GsonProvider.getInstance().listFromJson(cachedAddressJson, ProvinceBean.class);
        // The provider keeps the city and region lists of the last chosen province and city as
        // state between calls. The picker's later calls read those lists and record each level's
        // code in the activity's temp fields.
        addressSelectorPopView.setAddressProvider(new AddressProvider() {
            List<CityBean> cities = new ArrayList<>();
            List<RegionBean> regions = new ArrayList<>();

            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                List<Province> json = new ArrayList<>();
                for (ProvinceBean bean : provinces) {
                    Province province = new Province();
                    province.id = bean.getProvinceId();
                    province.name = bean.getProvinceName();
                    json.add(province);
                }

                addressReceiver.send(json);
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
                List<City> json = new ArrayList<>();
                for (ProvinceBean provinceBean : provinces) {
                    if (provinceBean.getProvinceId() == provinceId) {
                        // If no province matches the id, cities keeps the list from the previous
                        // call.
                        cities = provinceBean.getCityList();
                        tempProvinceCode = provinceBean.getProvinceCode();
                        break;
                    }
                }
                for (CityBean cityBean : cities) {
                    City city = new City();
                    city.id = cityBean.getCityId();
                    city.name = cityBean.getCityName();
                    city.provinceId = provinceId;
                    json.add(city);
                }

                // Cities are sent only when the list is non-empty, unlike counties, which are
                // always sent.
                if (json.size() > 0) {
                    addressReceiver.send(json);
                }
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
                List<County> json = new ArrayList<>();
                for (CityBean cityBean : cities) {
                    if (cityBean.getCityId() == cityId) {
                        regions = cityBean.getRegionList();
                        tempCityCode = cityBean.getCityCode();
                        break;
                    }
                }
                for (RegionBean regionBean : regions) {
                    County county = new County();
                    county.cityId = cityId;
                    county.id = regionBean.getRegionId();
                    county.name = regionBean.getRegionName();
                    json.add(county);
                }
                addressReceiver.send(json);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                // 仅记录所选区县的编码，不提供街道数据
                for (RegionBean regionBean : regions) {
                    if (regionBean.getRegionId() == countyId) {
                        tempRegionCode = regionBean.getRegionCode();
                    }
                }
                // Sending null gives the picker no street level, so selection ends at the county.
                addressReceiver.send(null);
            }
        });
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Street is not required; a selection missing province, city or county is ignored and the
        // sheet stays open.
        if (province == null || city == null || county == null) return;
        // Names are joined with single spaces; for example, province "A", city "B" and county "C"
        // give "A B C".
        String addressStr = province.name + " " + city.name + " " + county.name;
        mTvLocate.setText(addressStr);
        mAddressBean.setLocationAdress(addressStr);
        mAddressBean.setProvinceName(province.name);
        // The codes are the ones the provider recorded while these levels were loaded.
        mAddressBean.setProvinceCode(tempProvinceCode);
        mAddressBean.setCityName(city.name);
        mAddressBean.setCityCode(tempCityCode);
        mAddressBean.setRegionName(county.name);
        mAddressBean.setRegionCode(tempRegionCode);
        bottomSheetDialog.dismiss();

    }
}
