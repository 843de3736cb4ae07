/*
 * Receives the WeChat pay result, maps it to an integer code for the registered pay callback and
 * closes through the base activity's finishAnimation. initView builds the IWXAPI and gives it the
 * launch intent; onNewIntent does the same for later intents, and the API calls back onResp. Each
 * handleIntent result and each response's errCode and errStr are logged at error level. onResp
 * acts only on pay responses: user cancel gives -2, a communication error gives -1 and any other
 * code gives 0. The first two cases also show a toast.
 */
package app.zalletix.ygsljx.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import app.zalletix.core.AppSession;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.PayCallBackHolder;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.ygsljx.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.toast.ToastUtils;

import org.apache.commons.lang.StringUtils;

public class WXPayEntryActivity extends RealBaseActivity implements IWXAPIEventHandler {

	private IWXAPI m_WXApi;
	private Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onCreate only calls super, so the handleIntent call in initView runs only if
		// RealBaseActivity calls initView.
		super.onCreate(savedInstanceState);
    }

	@Override
	public void initView() {
    	context = this;
		m_WXApi = WXAPIFactory.createWXAPI(this, AppSession.wxAppId);
		boolean b = m_WXApi.handleIntent(getIntent(), this);
		Log.e(TAG, "handleInInitView:"+b);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// This relies on m_WXApi having been set by initView; setIntent above makes getIntent
		// return the new intent.
		boolean b = m_WXApi.handleIntent(getIntent(), this);
		Log.e(TAG, "handleInInitView:"+b);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wxpay_entry, menu);
		return true;
	}

	@Override
    public void onReq(BaseReq req) {

    }

	@Override
    public void onResp(BaseResp resp) {

		// Trace: ERR_USER_CANCEL keeps -2; ERR_COMM first sets 0, then the later check sets -1.
		int payResult = -2;
		// This logs every response, including those that are not pay responses.
		Log.e(TAG, "payEntry errorCode:"+resp.errCode+" -- errorStr:"+resp.errStr);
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
				String errStr = StringUtils.isEmpty(resp.errStr) ? "微信登录错误，请重新登录" : resp.errStr;
				ToastUtils.show(context, "支付失败:" + errStr);
				payResult = -1;
			}
			IPayCallBack payCallBack = PayCallBackHolder.getPayCallBack();
			if(payCallBack != null){
				payCallBack.payCallBack(payResult);
			}
			// Only pay responses close the activity.
			finishAnimation();
		}
	}
}
