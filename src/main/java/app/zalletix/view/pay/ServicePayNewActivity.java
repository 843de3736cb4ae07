/*
 * Pays a service order. It loads the waiting order with its pay methods, lets the user pick one
 * and enter a password and SMS code, and submits through submitPayServiceOrder. OrderId and
 * PayMode come from the intent and go to both the order fetch and the submit. A row tap sets
 * mPayType. pay() requires mPayType, shows a loading state that either callback clears, and on
 * success opens the subscribe success page and closes this screen.
 */
package app.zalletix.view.pay;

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

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务去支付: the waiting service order and its pay methods; paid goes to the subscribe success
 * page.
 */
public class ServicePayNewActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    private EditText mPwdEt;
    private EditText mCodeEt;
    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mMethods = new ArrayList<>();
    private String mOrderId;
    /**
     * Sent with both the order-info request and the submit.
     */
    private String mPayMode;
    /**
     * Null until a row is tapped. It is kept as the raw string, unlike PayNewActivity, which
     * converts it to an int.
     */
    private String mPayType;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_pay_new;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务支付");
        mOrderId = getIntent().getStringExtra("OrderId");
        mPayMode = getIntent().getStringExtra("PayMode");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        mPwdEt = (EditText) findViewById(R.id.plain_input_et);
        mCodeEt = (EditText) findViewById(R.id.plain_second_et);

        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mMethods because the list titles were added from it
                // in the same order.
                mPayType = JsonRowUtil.first(mMethods.get(position), "payMethod", "payType");
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the customer id, order id and stored phone area code; only a toast
                // confirms that the code was sent.
                EasySupportApi.getInstance().getNewServiceAccountVerifyCode(AppSession.getCustomerId(), mOrderId,
                        PrefsUtils.getPhoneAreaCode(ServicePayNewActivity.this), new ApiRequest(ServicePayNewActivity.this, true) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                showToast("验证码已发送");
                            }

                            @Override
                            public void onResult(int resultFlag) {
                            }
                        });
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        EasySupportApi.getInstance().getWaitPayServiceOrderInfo(mOrderId, mPayMode, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject order = JsonRowUtil.result(response);
                // The info line is built by JsonRowUtil.line from the order's title and price
                // keys.
                mInfoTv.setText("订单 " + mOrderId + "\n" + JsonRowUtil.line(order, "serviceTitle", "title", "payment", "payPrice"));
                mMethods.clear();
                // Both lists are cleared first, so a repeated response replaces the rows instead
                // of doubling them.
                mMethods.addAll(JsonRowUtil.rows(response, "supportPayMethodList"));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mMethods, "title"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void pay() {
        // Only the method is checked; a blank password or code is sent to the server as it is.
        if (mPayType == null) {
            showToast("请选择支付方式");
            return;
        }
        // Loading is dismissed in both callbacks, so it clears on success and whenever onResult
        // runs.
        showRequestLoading();
        EasySupportApi.getInstance().submitPayServiceOrder(mOrderId, mPayType, mPwdEt.getText().toString().trim(),
                mCodeEt.getText().toString().trim(), mPayMode, new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        dismissRequestLoading();
                        NavigationHelper.openServiceSubscribeSuccess(ServicePayNewActivity.this, mOrderId);
                        finishAnimation();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        dismissRequestLoading();
                    }
                });
    }
}
