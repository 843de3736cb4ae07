/*
 * Shows a card on sale and lets the customer buy one or see the services it covers. onCreate loads
 * the detail using the stored location. buyCard sends a one-card purchase and routes on the reply.
 * With no order id, the purchase is treated as done and the customer's card list opens. Otherwise
 * the pay screen opens with the order id and pay mode.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务卡详情: a card on sale; the first button buys it (a paid one is paid on the service pay screen), the second lists the services it covers.
 */
public class CardDetailActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    /**
     * Read from the extra key "cardId"; the same id is passed to the covered-services list and to
     * the purchase.
     */
    private String mCardId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务卡详情");
        mCardId = getIntent().getStringExtra("cardId");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCard();
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openCardContentList(CardDetailActivity.this, mCardId);
            }
        });
        // Longitude and latitude are sent as strings built by appending "".
        EasySupportApi.getInstance().getCardDetail(mCardId, App.getContext().customerLng + "", App.getContext().customerLat + "", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The text is built from the listed keys of the result object.
                mInfoTv.setText(JsonRowUtil.line(JsonRowUtil.result(response), "cardName", "title", "price", "times", "validDays", "description"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void buyCard() {
        // The purchase parameters use capitalised keys. BuyNum is fixed at 1, so each tap buys
        // exactly one card.
        Map<String, String> param = new HashMap<>();
        param.put("CustomerId", AppSession.getCustomerId() + "");
        param.put("CardId", mCardId);
        param.put("BuyNum", "1");
        EasySupportApi.getInstance().submitBuyCard(param, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String orderId = JsonRowUtil.first(JsonRowUtil.result(response), "orderId");
                // An empty orderId is taken as nothing left to pay: the success toast shows and
                // the customer's card list opens at once.
                if (orderId.isEmpty()) {
                    showToast("购买成功");
                    NavigationHelper.openMyServiceCard(CardDetailActivity.this);
                } else {
                    // The pay screen gets the order id and the payMode value, both read from the
                    // same result object.
                    NavigationHelper.openServicePay(CardDetailActivity.this, orderId, JsonRowUtil.first(JsonRowUtil.result(response), "payMode"));
                }
                // Called on both branches, after the next screen has been opened.
                finishAnimation();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
