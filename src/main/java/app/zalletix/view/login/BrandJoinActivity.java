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

import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 加入品牌：展示导购码查到的导购和品牌，确认后带导购码重新登录，绑定到该导购，进入首页
 */
public class BrandJoinActivity extends LdyBaseActivity {

    /**
     * 登录方式：1 密码登录（密码加密发送），2 短信验证码登录
     */
    private static final int TYPE_PASSWORD = 1;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btJoin;

    private int type;
    private GuideBean guideBean;
    private String verifyCode;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_brand_join;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "加入品牌");
        type = getIntent().getIntExtra("Type", 0);
        guideBean = (GuideBean) getIntent().getSerializableExtra("EXTRA_GUIDE_MESSAGE");
        verifyCode = getIntent().getStringExtra("verifyCode");
        if (guideBean == null) {
            tvInfo.setText("未找到导购信息");
            btJoin.setEnabled(false);
            return;
        }
        tvInfo.setText(guideBean.getBusinessName() + "\n" + guideBean.getStoreName() + "\n" + guideBean.getGuiderAlias() + "：" + guideBean.getGuiderNick());
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
    }

    private void join() {
        String mobile = AppSession.userInfo == null ? "" : AppSession.userInfo.getMobile();
        String password = "";
        if (type == TYPE_PASSWORD && AppSession.userInfo != null && AppSession.userInfo.getPassword() != null) {
            password = TextEncryptor.encrypt(AppSession.userInfo.getPassword());
        }
        btJoin.setEnabled(false);
        EasySupportApi.getInstance().mobileLogin(guideBean.getGuiderCode(), mobile, type, password, guideBean.getBusinessId(),
                verifyCode, "", new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        UserBean user = GsonProvider.getInstance().fromJson(response.getResult(), UserBean.class);
                        if (user != null) {
                            AppSession.saveUser(user);
                        }
                        NavigationHelper.openMainActivity(mContext);
                        // 关闭登录相关页面
                        sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
                        finishAnimation();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        btJoin.setEnabled(true);
                    }
                });
    }
}
