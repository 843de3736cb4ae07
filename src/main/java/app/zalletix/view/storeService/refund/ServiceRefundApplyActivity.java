/*
 * Loads the refund details and reason list for either a new application or an existing refund,
 * then submits the chosen reason and remark. An empty mMoneyId selects the new-application path,
 * which uses the order id and code ids. Otherwise the existing refund is loaded and modified by
 * its moneyId. The tapped reason's id is kept in mReasonId, and submit refuses to run until one is
 * chosen. On success it opens the order's after-sale list and closes.
 */
package app.zalletix.view.storeService.refund;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.model.modelWork.h.ServiceRefundWork;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务退款申请: the refund of the chosen service codes (or, with a moneyId, the change of an
 * earlier application): a reason from the list and a remark; the money goes back the way it was
 * paid. Loads and submits through ServiceRefundWork.
 */
public class ServiceRefundApplyActivity extends LdyBaseActivity {

    /**
     * 退款方式: back the way it was paid.
     */
    private static final String REFUND_METHOD_ORIGINAL = "1";

    private final ServiceRefundWork mWork = new ServiceRefundWork();
    private TextView mInfoTv;
    private EditText mRemarkEt;
    private ArrayAdapter<String> mAdapter;
    /**
     * Same order as the adapter lines, so a tapped position indexes straight into this list.
     */
    private final List<ServiceRefundInfoBean.RefundReason> mReasons = new ArrayList<>();
    private String mOrderId;
    /**
     * The JSON array string of code ids from the code selection; used only on the new-application
     * path.
     */
    private String mCodeIds;
    /**
     * Decides the mode for both loading and submitting: empty means a new application, non-empty
     * means changing that refund.
     */
    private String mMoneyId;
    /**
     * Null until a reason row is tapped, and it keeps that id until another is tapped.
     */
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
        // Single choice keeps one reason ticked on screen, matching the single mReasonId.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mReasonId = mReasons.get(position).getReasonId();
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Loads by order and codes for a new application, or by moneyId for an existing refund.
        Observable<ServiceRefundInfoBean> info = StringUtils2.isEmpty(mMoneyId)
                ? mWork.getServiceRefundInfoByOrderId(this, mOrderId, mCodeIds) : mWork.getServiceRefundInfoByMoneyId(this, mMoneyId);
        info.subscribe(new Subscriber<ServiceRefundInfoBean>() {
            @Override
            public void onNext(ServiceRefundInfoBean bean) {
                // A null bean leaves the screen empty, with no reasons to choose.
                if (bean == null) {
                    return;
                }
                mInfoTv.setText(bean.getServiceTitle() + "  " + bean.getRefundMoney() + "  " + bean.getServiceCodeNum());
                // On the moneyId path the intent may not carry an order id, so it is taken from
                // the loaded refund; submit's success step needs it to open the order's after-sale
                // list.
                if (StringUtils2.isEmpty(mOrderId)) {
                    mOrderId = bean.getOrderId();
                }
                mReasons.clear();
                mAdapter.clear();
                // A missing reason list gives an empty choice list, so submit can never pass the
                // reason check.
                if (bean.getReasonList() != null) {
                    mReasons.addAll(bean.getReasonList());
                }
                for (ServiceRefundInfoBean.RefundReason reason : mReasons) {
                    mAdapter.add(reason.getReasonName());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void submit() {
        if (StringUtils2.isEmpty(mReasonId)) {
            showToast("请选择退款原因");
            return;
        }
        // The remark may be empty; only the reason is required.
        String remark = mRemarkEt.getText().toString().trim();
        // the work hands its values on in EasySupportApi's order: order (or refund), codes, reason,
        // remark, refund method, then the account fields, unused for a refund the way it was paid
        Observable<ApiResponse> submitted = StringUtils2.isEmpty(mMoneyId)
                ? mWork.submitApplyServiceRefund(this, mOrderId, mCodeIds, mReasonId, remark, REFUND_METHOD_ORIGINAL, "", "", "", "")
                : mWork.submitModifyServiceRefund(this, mMoneyId, mReasonId, remark, REFUND_METHOD_ORIGINAL, "", "", "", "");
        submitted.subscribe(new Subscriber<ApiResponse>() {
            @Override
            public void onNext(ApiResponse response) {
                showToast("提交成功");
                // Leads to the after-sale list of the order, using the id from the intent or the
                // one read from the loaded refund.
                NavigationHelper.openServiceAfterSale(ServiceRefundApplyActivity.this, mOrderId);
                // Closes this screen so going back does not return to a submitted form.
                finishAnimation();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
