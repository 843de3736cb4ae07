/*
 * Reads a code from a text field and, when the button is pressed, either returns it to the caller
 * or looks up the goods by bar code. The choice depends only on whether the starting intent
 * carried a non-empty activityTag extra. In both paths, an input that is empty after trimming
 * stops with a toast. The lookup sends the current customer id with the code and opens the found
 * goods' detail in the stored shop.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 扫一扫: the code read here (typed in; no camera on this host). Started with an activityTag it
 * hands the code back as "code"; otherwise it is a goods bar code that opens the goods.
 */
public class ScannerCameraActivity extends LdyBaseActivity {

    private EditText mCodeEt;
    private String mActivityTag;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scanner_camera;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "扫一扫");
        mActivityTag = getIntent().getStringExtra("activityTag");
        mCodeEt = (EditText) findViewById(R.id.plain_input_et);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCodeRead(mCodeEt.getText().toString().trim());
            }
        });
    }

    private void onCodeRead(String code) {
        if (StringUtils2.isEmpty(code)) {
            showToast("请输入条码");
            return;
        }
        // Caller mode finishes with RESULT_OK and the code under "code", without any network
        // lookup.
        if (!StringUtils2.isEmpty(mActivityTag)) {
            Intent data = new Intent();
            data.putExtra("code", code);
            setResult(RESULT_OK, data);
            finishAnimation();
            return;
        }
        EasySupportApi.getInstance().getItemInfoByBarCode(AppSession.getCustomerId() + "", code, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // JsonRowUtil reads the id from the response result under the keys "localItemId"
                // and "itemId". An empty id keeps the screen open with a toast, so another code
                // can be tried.
                String itemId = JsonRowUtil.first(JsonRowUtil.result(response), "localItemId", "itemId");
                if (StringUtils2.isEmpty(itemId)) {
                    showToast("未找到该商品");
                    return;
                }
                NavigationHelper.openProductDetail(ScannerCameraActivity.this, itemId, PrefsUtils.getStoreId(ScannerCameraActivity.this));
                finishAnimation();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
