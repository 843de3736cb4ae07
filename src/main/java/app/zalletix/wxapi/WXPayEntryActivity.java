/*
 * Receives the WeChat pay result sent to this activity, turns it into an integer result code,
 * passes it to the registered pay callback and closes. Both onCreate, through initView, and
 * onNewIntent give the current intent to the IWXAPI, which calls back onResp. onResp acts only on
 * pay responses: user cancel gives -2, a communication error gives -1 and any other code gives 0,
 * with a toast for the first two.
 */
package app.zalletix.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.zalletix.R;
import app.zalletix.core.AppSession;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.PayCallBackHolder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.toast.ToastUtils;

import org.apache.commons.lang.StringUtils;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI m_WXApi;
	private static final String TAG = "WXPayEntryActivity";
	private Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		initView();
    }

	private void initView(){
    	context = this;
		// onNewIntent reuses this instance, so initView must have run before a new intent arrives.
		m_WXApi = WXAPIFactory.createWXAPI(this, AppSession.wxAppId);
		m_WXApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes the getIntent call below return the new intent.
		setIntent(intent);
		m_WXApi.handleIntent(getIntent(), this);
	}

	@Override
    public void onReq(BaseReq req) {
    }

	@Override
    public void onResp(BaseResp resp) {

		// Trace: ERR_USER_CANCEL keeps -2; ERR_COMM first sets 0, then the later check sets -1;
		// any other code ends at 0.
		int payResult = -2;
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			/**
			 This is equal With -1: ERROR, -2: USER_CANCEL;
			 */
			if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				ToastUtils.show(context, "您取消了支付");
			}else {
				payResult = 0;
			}
			if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				// When the SDK gives no error text, a fixed fallback message is shown instead.
				String errStr = StringUtils.isEmpty(resp.errStr) ? "未返回具体原因" : resp.errStr;
				ToastUtils.show(context, "支付失败:" + errStr);
				payResult = -1;
			}
			IPayCallBack payCallBack = PayCallBackHolder.getPayCallBack();
			if(payCallBack != null){
				payCallBack.payCallBack(payResult);
			}
			// Only pay responses close the activity; other response types leave it open.
			finish();
		}
	}
}
