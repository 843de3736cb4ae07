/*
 * Tells the user that paying an order failed, showing the order number and amount from the intent.
 * It offers two ways out: the order detail or the home page. Either button opens its target and
 * then closes this screen, so the fail page is not left in the back stack.
 */
package app.zalletix.view.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;

/**
 * 支付失败: the order and the amount that was not paid; from here the order detail or the home
 * page.
 */
public class PayFailActivity extends LdyBaseActivity {

    /**
     * Kept in a field because both the info text and the first button's listener use it.
     */
    private String mOrderId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "支付失败");
        mOrderId = getIntent().getStringExtra("order_id");
        String payment = getIntent().getStringExtra("payment");
        ((TextView) findViewById(R.id.plain_info_tv)).setText("订单 " + mOrderId + " 支付失败\n支付金额: ¥" + (payment == null ? "" : payment));
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openOrderDetail(PayFailActivity.this, mOrderId);
                finishAnimation();
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openMainActivity(PayFailActivity.this);
                finishAnimation();
            }
        });
    }
}
