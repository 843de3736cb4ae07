/*
 * Pays an order. It shows the amount, loads the pay methods the business supports, and sends the
 * chosen method with the password and SMS code through OrderPayHelper. onCreate fills the order
 * fields from the intent; the pay-method response then updates mPayment and fills mMethods and the
 * list adapter side by side. A tap on a list row sets mPayType, which pay() requires. On success
 * the callback opens the success page and closes this screen; otherwise it opens the fail page and
 * keeps this one open.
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
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.OrderPayHelper;
import app.zalletix.sdk.pay.PaySdkLauncher;
import app.zalletix.utils.JsonRowUtil;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 去支付: the order's amount and the business's pay methods; a balance payment takes the
 * balance password and an SMS code. Paid goes to the success page, refused to the fail page.
 */
public class PayNewActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    private EditText mPwdEt;
    private EditText mCodeEt;
    private ArrayAdapter<String> mAdapter;
    /**
     * Raw method rows, kept at the same positions as the titles in mAdapter; both are cleared and
     * refilled from the same response.
     */
    private final List<JSONObject> mMethods = new ArrayList<>();
    private OrderBean mOrder;
    private String mOrderId;
    /**
     * Starts as the order bean's payment and is replaced by the server's figure. Whatever value it
     * holds at that moment is what the fail page receives.
     */
    private String mPayment;
    private int mPageFrom;
    /**
     * -1 means no method has been chosen; pay() refuses while the value is below zero.
     */
    private int mPayType = -1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_new;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "支付订单");
        mOrder = (OrderBean) getIntent().getSerializableExtra("model_order");
        // Without an order bean, the id and payment stay empty strings, and those are what the
        // pay-method and pay requests send.
        mOrderId = mOrder == null ? "" : mOrder.getTid();
        mPayment = mOrder == null ? "" : mOrder.getPayment();
        // H5 orders carry their type under H5_ORDER, the others their page type
        mPageFrom = getIntent().getIntExtra("H5_ORDER", getIntent().getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0));
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        mPwdEt = (EditText) findViewById(R.id.plain_input_et);
        mCodeEt = (EditText) findViewById(R.id.plain_second_et);
        mInfoTv.setText("订单 " + mOrderId + "\n应付: ¥" + mPayment);

        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mMethods directly because the list titles were added in the
                // same order. The chosen value is converted to an int with NumberUtil.
                mPayType = NumberUtil.toInt(JsonRowUtil.first(mMethods.get(position), "payMethod", "payType"));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        EasySupportApi.getInstance().getBusinessPayMethod(mOrderId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The server's payment replaces the intent's value, and the info text is rebuilt
                // with it.
                mPayment = JsonRowUtil.result(response).optString("payment");
                mInfoTv.setText("订单 " + mOrderId + "\n应付: ¥" + mPayment);
                mMethods.clear();
                // Clearing first keeps a repeated response from doubling the list.
                mMethods.addAll(JsonRowUtil.rows(response, "supportPayMethodList"));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mMethods, "title"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void requestVerifyCode() {
        // Requests an SMS code for the order using the stored phone area code. Only a toast
        // confirms it; the user types the code into mCodeEt.
        EasySupportApi.getInstance().getNewAccountVerifyCode(mOrderId, PrefsUtils.getPhoneAreaCode(this), new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("验证码已发送");
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void pay() {
        // Checks only that a method was chosen; empty password or code fields are passed on as
        // they are.
        if (mPayType < 0) {
            showToast("请选择支付方式");
            return;
        }
        // the server's answer says how the money goes (PaySdkLauncher): WeChat's request, Alipay's order, or paid
        new OrderPayHelper(this).pay(AppSession.getCustomerId(), mPageFrom, mPayType, mOrderId, 0,
                mCodeEt.getText().toString().trim(), mPwdEt.getText().toString().trim(), new IPayCallBack() {
                    @Override
                    public void payCallBack(int result) {
                        dismissRequestLoading();
                        // Any result other than PAY_SUCCESS counts as failure. On failure this
                        // screen stays open beneath the fail page, so back returns here.
                        if (result == PaySdkLauncher.PAY_SUCCESS) {
                            NavigationHelper.openPaySucceed(PayNewActivity.this, mOrderId, 0);
                            finishAnimation();
                        } else {
                            NavigationHelper.openPayFail(PayNewActivity.this, mPayType, mOrderId, "", mPayment);
                        }
                    }
                });
    }
}
