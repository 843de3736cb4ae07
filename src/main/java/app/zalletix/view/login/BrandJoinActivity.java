/*
 * Shows the guider and brand passed in the EXTRA_GUIDE_MESSAGE extra and, on confirm, binds the
 * signed-in user to that guider's store. On success the returned user replaces the saved session
 * user and the main page opens. Two broadcasts then close the login and guider-code pages, and
 * this page finishes.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.login.GuideBean;

import butterknife.Bind;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 加入品牌：展示导购码查到的导购和品牌，确认后为已登录的用户绑定该导购，进入首页
 */
public class BrandJoinActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btJoin;

    private GuideBean guideBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_brand_join;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "加入品牌");
        guideBean = (GuideBean) getIntent().getSerializableExtra("EXTRA_GUIDE_MESSAGE");
        // Without a guider the button is disabled and gets no listener, so join never runs with a
        // null guideBean.
        if (guideBean == null) {
            tvInfo.setText("未找到导购信息");
            btJoin.setEnabled(false);
            return;
        }
        // Three lines: business name, store name, then the guider's alias and nick joined by a
        // full-width colon.
        tvInfo.setText(guideBean.getBusinessName() + "\n" + guideBean.getStoreName() + "\n" + guideBean.getGuiderAlias() + "：" + guideBean.getGuiderNick());
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
    }

    /**
     * 已登录的用户加入该导购所在门店并绑定该导购（带用户的 token，不再要密码或验证码），
     * 把导购存到当前用户，进入首页
     */
    private void join() {
        // Disabled while the request runs so a second tap cannot send it twice; onResult turns it
        // back on.
        btJoin.setEnabled(false);
        // The guider id is sent as text, the store id as GuideBean holds it.
        EasySupportApi.getInstance().submitSwitchStoreWithGuider(guideBean.getStoreId(), String.valueOf(guideBean.getGuiderId()),
                new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        UserBean user = GsonProvider.getInstance().fromJson(response.getResult(), UserBean.class);
                        // If parsing gives null the session keeps its old user, yet navigation
                        // still goes ahead.
                        if (user != null) {
                            AppSession.saveUser(user);
                        }
                        NavigationHelper.openMainActivity(mContext);
                        // 关闭登录相关页面和邀请码页面
                        sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
                        sendBroadcast(new Intent("ACTION_CLOSE_GUIDER_CODE"));
                        finishAnimation();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        btJoin.setEnabled(true);
                    }
                });
    }
}
