/*
 * Walks the customer through booking one service: specification, day, time, optional staff, then
 * phone and name. mStep records which list the shared ListView is showing and so what a tapped row
 * means. Choosing a specification loads the days, choosing a day loads the times, and choosing a
 * time clears any staff choice. Submitting first asks the server to check the booking and only
 * then places the order. A paid order goes on to paying and a free one to the success screen. Each
 * step resets the choices that depend on it.
 */
package app.zalletix.view.storeService.subscribe;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.model.modelWork.h.ServiceSubmitOrderWork;
import app.zalletix.utils.JsonRowUtil;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.storeService.daypicker.DayPickerAdapter;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务预约: pick the service's specification, a day (the first days as date tabs, every day in the
 * day picker), a time and a staff member (the person picker), fill in the phone and the name, and
 * book: the booking is checked, then submitted; one with something to pay goes on to paying, a free
 * one is done.
 */
public class ServiceSubscribeActivity extends LdyBaseActivity {

    /**
     * The step values also index the prompt array in showChoice, so they must stay 0, 1 and 2 in
     * this order.
     */
    private static final int STEP_SKU = 0;
    private static final int STEP_DATE = 1;
    private static final int STEP_TIME = 2;
    /**
     * At most this many days get a tab; later days are reachable only through the day picker.
     */
    private static final int DATE_TABS = 4;
    /**
     * Always one item; the same count goes to the time list, staff list, check and order.
     */
    private static final String ITEM_NUM = "1";

    private TextView mInfoTv;
    private EditText mMobileEt;
    private EditText mNameEt;
    private LinearLayout mDateTabs;
    private DayPickerDialog mDayPicker;
    private ServicePersonPickerDialog mPersonPicker;
    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mOptions = new ArrayList<>();
    /**
     * Replaced whenever days load; empty until a specification is chosen, which the more-days
     * button relies on.
     */
    private ArrayList<ReservationDateListBean.ReservationDateBean> mDates = new ArrayList<>();
    /** The chosen staff, by personNo, as the person picker keeps them. */
    private final ArrayMap<String, String> mPersons = new ArrayMap<>();
    /** The staff the person picker last listed, for their names. */
    private List<ServicePersonLisBean.ServicePersonBean> mPersonList = new ArrayList<>();
    /**
     * Decides how onOptionChosen treats a tapped row; the STEP_DATE list is empty because days are
     * chosen through tabs or the picker.
     */
    private int mStep = STEP_SKU;
    private String mServiceId;
    /**
     * These start as "" rather than null, so showChoice prints blanks and submit's empty checks
     * hold before any choice.
     */
    private String mSkuId = "";
    private String mSkuName = "";
    private String mDate = "";
    private String mTime = "";
    /** Hands its values on in EasySupportApi's order (service, specification, count, day, time, ...). */
    private final ServiceSubmitOrderWork mWork = new ServiceSubmitOrderWork();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_subscribe;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务预约");
        mServiceId = getIntent().getStringExtra("serviceId");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        mMobileEt = (EditText) findViewById(R.id.plain_input_et);
        mNameEt = (EditText) findViewById(R.id.plain_second_et);
        mDateTabs = (LinearLayout) findViewById(R.id.date_tabs_ll);
        mDayPicker = new DayPickerDialog(this);
        mPersonPicker = new ServicePersonPickerDialog(this);
        // Closing the picker also refreshes the info text, so the staff member just chosen shows
        // by name.
        mPersonPicker.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonPicker.dismiss();
                showChoice();
            }
        });
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionChosen(mOptions.get(position));
            }
        });
        findViewById(R.id.more_date_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No days are loaded yet, which means no specification has been chosen.
                if (mDates.isEmpty()) {
                    showToast("请选择规格");
                    return;
                }
                mDayPicker.setData(mDates, new DayPickerAdapter.IDayPickCallBack() {
                    @Override
                    public void onClick(String date) {
                        chooseDate(date);
                    }
                });
                mDayPicker.show();
                // Called after show so the picker marks the day already chosen, if any.
                mDayPicker.selectItem(mDate);
            }
        });
        findViewById(R.id.person_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPersons();
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Step 0 lists the specifications; showChoice runs at once so the first prompt appears
        // before the response.
        EasySupportApi.getInstance().queryServiceSkuInfo(mServiceId, optionsRequest(STEP_SKU, "skuList", "skuName", "price"));
        showChoice();
    }

    /**
     * Builds the callback for a list step: on response it switches to step, replaces the rows from
     * listKey, and shows one line per row built from lineKeys.
     */
    private ApiRequest optionsRequest(final int step, final String listKey, final String... lineKeys) {
        return new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                mStep = step;
                mOptions.clear();
                mOptions.addAll(JsonRowUtil.rows(response, listKey));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mOptions, lineKeys));
                showChoice();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
    }

    private void onOptionChosen(JSONObject option) {
        // A specification resets nothing else here, but loadDates clears the list and each later
        // choice resets what depends on it.
        if (mStep == STEP_SKU) {
            mSkuId = JsonRowUtil.first(option, "skuId", "id");
            mSkuName = JsonRowUtil.first(option, "skuName");
            loadDates();
        } else if (mStep == STEP_TIME) {
            // Status 2 marks a full slot; it is refused and the earlier time is kept.
            if (option.optInt("status") == 2) {
                showToast("该时段已约满，请选择其他时间");
                return;
            }
            mTime = JsonRowUtil.first(option, "time", "value");
            // Staff are listed for a particular time, so any earlier choice no longer applies.
            mPersons.clear();
        }
        showChoice();
    }

    /** The bookable days: the first ones as date tabs, all of them in the day picker. */
    private void loadDates() {
        EasySupportApi.getInstance().queryServiceReservationDateList(mServiceId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Wrapped in a new ArrayList because mDates is typed as ArrayList and the picker's
                // setData takes it.
                mDates = new ArrayList<>(GsonProvider.getInstance().listFromJson(response.getString("dateList"),
                        ReservationDateListBean.ReservationDateBean.class));
                mDateTabs.removeAllViews();
                for (int i = 0; i < mDates.size() && i < DATE_TABS; i++) {
                    final String date = mDates.get(i).getDate();
                    DateTabView tab = new DateTabView(mContext);
                    // substring(5) drops the first five characters of the date for the tab label
                    // and throws if the date is shorter. Status 1 reads as bookable, and every
                    // other value as full.
                    tab.setData(date.substring(5), mDates.get(i).getStatus() == 1 ? "可约" : "约满");
                    // The full date is the tag, which chooseDate compares to mark the selected
                    // tab.
                    tab.setTag(date);
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseDate(date);
                        }
                    });
                    mDateTabs.addView(tab);
                }
                // Moving to the day step empties the list, so no row can be tapped until a day
                // loads the times.
                mStep = STEP_DATE;
                mOptions.clear();
                mAdapter.clear();
                showChoice();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void chooseDate(String date) {
        // A new day clears the time and staff, since both belong to the earlier day.
        mDate = date;
        mTime = "";
        mPersons.clear();
        // Only a tab whose tag equals the date is selected; a day from the picker beyond the first
        // tabs leaves every tab unselected.
        for (int i = 0; i < mDateTabs.getChildCount(); i++) {
            mDateTabs.getChildAt(i).setSelected(date.equals(mDateTabs.getChildAt(i).getTag()));
        }
        // The time rows come back through optionsRequest, which sets the step to STEP_TIME.
        EasySupportApi.getInstance().queryServiceReservationTimeList(mServiceId, mDate, mSkuId, ITEM_NUM,
                optionsRequest(STEP_TIME, "timeList", "time", "statusName"));
    }

    private void loadPersons() {
        // The staff list is asked for a given time, so a time must be chosen first.
        if (StringUtils2.isEmpty(mTime)) {
            showToast("请选择预约时间");
            return;
        }
        mWork.getServicePersonList(mServiceId, mSkuId, ITEM_NUM, mDate, mTime, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                mPersonList = GsonProvider.getInstance().listFromJson(response.getString("servicePersionList"),
                        ServicePersonLisBean.ServicePersonBean.class);
                // mPersons is handed to the picker, so choices made there land in this activity's
                // map.
                mPersonPicker.show(mPersonList, mPersons, 1);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void showChoice() {
        // Indexed by mStep, so the prompt follows the current step.
        String[] asks = {"请选择规格", "请选择日期", "请选择时间"};
        mInfoTv.setText(asks[mStep] + "\n规格: " + mSkuName + "  日期: " + mDate + "  时间: " + mTime
                + "  服务人员: " + personName());
    }

    /** The chosen staff member's name, "" while none is chosen. */
    private String personName() {
        // Returns the first listed staff member whose personNo is in mPersons; with several
        // chosen, only that one is shown.
        for (ServicePersonLisBean.ServicePersonBean person : mPersonList) {
            if (mPersons.containsKey(person.getPersonNo())) {
                return person.getServicePersonName();
            }
        }
        return "";
    }

    /** Checks the booking with the server, then submits it. */
    private void submit() {
        final String mobile = mMobileEt.getText().toString().trim();
        final String name = mNameEt.getText().toString().trim();
        // Specification, day and time are all required, and each missing one gets the same time
        // prompt. The name may stay empty.
        if (StringUtils2.isEmpty(mSkuId) || StringUtils2.isEmpty(mDate) || StringUtils2.isEmpty(mTime)) {
            showToast("请选择预约时间");
            return;
        }
        if (StringUtils2.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        // The chosen staff go as a JSON array of personNos, or "" when none is chosen.
        final String persons = mPersons.isEmpty() ? "" : new JSONArray(mPersons.keySet()).toString();
        // The order is placed only from this check's success callback; a failed check leaves the
        // form as it is.
        mWork.submitServiceOrderCheck(mServiceId, mSkuId, ITEM_NUM, mDate, mTime, persons, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                submitOrder(mobile, name, persons);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void submitOrder(String mobile, String name, String persons) {
        // The phone area code comes from stored preferences, not from the form.
        mWork.submitOrder(AppSession.getCustomerId() + "", mServiceId, mSkuId, ITEM_NUM, mDate, mTime,
                mobile, "", PrefsUtils.getPhoneAreaCode(this), persons, name, new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        JSONObject order = JsonRowUtil.result(response);
                        String orderId = JsonRowUtil.first(order, "orderId", "OrderId");
                        // The amount is read from payment or payPrice. Above zero leads to paying
                        // with the order's payMode; zero or less leads to the success screen.
                        double payment = NumberUtil.toDouble(JsonRowUtil.first(order, "payment", "payPrice"));
                        if (payment > 0) {
                            NavigationHelper.openServicePay(ServiceSubscribeActivity.this, orderId, JsonRowUtil.first(order, "payMode"));
                        } else {
                            NavigationHelper.openServiceSubscribeSuccess(ServiceSubscribeActivity.this, orderId);
                        }
                        // Closes the booking screen on either path, so back does not return to a
                        // submitted form.
                        finishAnimation();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }
}
