package app.zalletix.view.storeService.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务预约: pick the service's specification, then a day, then a time, fill in the phone and the
 * name, and book; a booking with something to pay goes on to paying, a free one is done.
 */
public class ServiceSubscribeActivity extends LdyBaseActivity {

    private static final int STEP_SKU = 0;
    private static final int STEP_DATE = 1;
    private static final int STEP_TIME = 2;
    private static final String ITEM_NUM = "1";

    private TextView mInfoTv;
    private EditText mMobileEt;
    private EditText mNameEt;
    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mOptions = new ArrayList<>();
    private int mStep = STEP_SKU;
    private String mServiceId;
    private String mSkuId = "";
    private String mDate = "";
    private String mTime = "";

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
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionChosen(mOptions.get(position));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        EasySupportApi.getInstance().queryServiceSkuInfo(mServiceId, optionsRequest(STEP_SKU, "skuList", "skuName", "price"));
        showChoice();
    }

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
        switch (mStep) {
            case STEP_SKU:
                mSkuId = JsonRowUtil.first(option, "skuId", "id");
                EasySupportApi.getInstance().queryServiceReservationDateList(mServiceId, optionsRequest(STEP_DATE, "dateList", "date", "week"));
                break;
            case STEP_DATE:
                mDate = JsonRowUtil.first(option, "date", "value");
                EasySupportApi.getInstance().queryServiceReservationTimeList(mServiceId, mDate, mSkuId, ITEM_NUM,
                        optionsRequest(STEP_TIME, "timeList", "time", "value"));
                break;
            default:
                mTime = JsonRowUtil.first(option, "time", "value");
                break;
        }
        showChoice();
    }

    private void showChoice() {
        String[] asks = {"请选择规格", "请选择日期", "请选择时间"};
        mInfoTv.setText(asks[mStep] + "\n规格: " + mSkuId + "  日期: " + mDate + "  时间: " + mTime);
    }

    private void submit() {
        String mobile = mMobileEt.getText().toString().trim();
        String name = mNameEt.getText().toString().trim();
        if (StringUtils2.isEmpty(mSkuId) || StringUtils2.isEmpty(mDate) || StringUtils2.isEmpty(mTime)) {
            showToast("请选择预约时间");
            return;
        }
        if (StringUtils2.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        EasySupportApi.getInstance().submitServiceOrder(AppSession.getCustomerId() + "", mServiceId, mSkuId, ITEM_NUM, mDate, mTime,
                mobile, "", PrefsUtils.getPhoneAreaCode(this), "", name, new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        JSONObject order = JsonRowUtil.result(response);
                        String orderId = JsonRowUtil.first(order, "orderId", "OrderId");
                        double payment = NumberUtil.toDouble(JsonRowUtil.first(order, "payment", "payPrice"));
                        if (payment > 0) {
                            NavigationHelper.openServicePay(ServiceSubscribeActivity.this, orderId, JsonRowUtil.first(order, "payMode"));
                        } else {
                            NavigationHelper.openServiceSubscribeSuccess(ServiceSubscribeActivity.this, orderId);
                        }
                        finishAnimation();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }
}
