package app.zalletix.view.storeService.refund;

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
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务退款申请: the refund of the chosen service codes (or, with a moneyId, the change of an
 * earlier application): a reason from the list and a remark; the money goes back the way it was
 * paid.
 */
public class ServiceRefundApplyActivity extends LdyBaseActivity {

    /**
     * 退款方式: back the way it was paid.
     */
    private static final String REFUND_METHOD_ORIGINAL = "1";

    private TextView mInfoTv;
    private EditText mRemarkEt;
    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mReasons = new ArrayList<>();
    private String mOrderId;
    private String mCodeIds;
    private String mMoneyId;
    private String mReasonId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_refund_apply;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "申请退款");
        mOrderId = getIntent().getStringExtra("orderId");
        mCodeIds = getIntent().getStringExtra("jsonServiceCodeId");
        mMoneyId = getIntent().getStringExtra("moneyId");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        mRemarkEt = (EditText) findViewById(R.id.plain_input_et);
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mReasonId = JsonRowUtil.first(mReasons.get(position), "reasonId", "id");
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ApiRequest infoRequest = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject info = JsonRowUtil.result(response);
                mInfoTv.setText(JsonRowUtil.line(info, "serviceTitle", "refundMoney", "serviceCodeNum"));
                if (StringUtils2.isEmpty(mOrderId)) {
                    mOrderId = JsonRowUtil.first(info, "orderId");
                }
                mReasons.clear();
                mReasons.addAll(JsonRowUtil.rows(response, "reasonList"));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mReasons, "reasonName", "reason", "title"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        if (StringUtils2.isEmpty(mMoneyId)) {
            EasySupportApi.getInstance().getServiceRefundInfoByOrderId(mOrderId, mCodeIds, infoRequest);
        } else {
            EasySupportApi.getInstance().getServiceRefundInfoByMoneyId(mMoneyId, infoRequest);
        }
    }

    private void submit() {
        if (StringUtils2.isEmpty(mReasonId)) {
            showToast("请选择退款原因");
            return;
        }
        String remark = mRemarkEt.getText().toString().trim();
        ApiRequest submitRequest = new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("提交成功");
                NavigationHelper.openServiceAfterSale(ServiceRefundApplyActivity.this, mOrderId);
                finishAnimation();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        if (StringUtils2.isEmpty(mMoneyId)) {
            EasySupportApi.getInstance().submitApplyServiceRefund(mOrderId, mCodeIds, mReasonId, remark, REFUND_METHOD_ORIGINAL,
                    "", "", "", "", submitRequest);
        } else {
            EasySupportApi.getInstance().submitModifyServiceRefund(mMoneyId, mReasonId, remark, REFUND_METHOD_ORIGINAL,
                    "", "", "", "", submitRequest);
        }
    }
}
