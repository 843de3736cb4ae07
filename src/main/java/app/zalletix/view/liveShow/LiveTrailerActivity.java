package app.zalletix.view.liveShow;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 直播预告：标题、主播和开播时间，可开启或取消开播提醒。没有传预告时提示暂无预告
 */
public class LiveTrailerActivity extends LdyBaseActivity {

    private static final int TIPS_ON = 1;
    private static final int TIPS_OFF = 0;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btRemind;

    private LiveBean liveBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_trailer;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "直播预告");
        liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        if (liveBean == null) {
            tvInfo.setText("暂无直播预告");
            btRemind.setVisibility(View.GONE);
            return;
        }
        tvInfo.setText(liveBean.getLiveTitle() + "\n主播：" + liveBean.getAnchorNick() + "\n开播时间：" + liveBean.getStartTime());
        showRemindState();
        btRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchRemind();
            }
        });
    }

    private void showRemindState() {
        btRemind.setText(liveBean.getIsOpenTips() == TIPS_ON ? "取消提醒" : "开播提醒我");
    }

    /**
     * 开启/取消开播提醒
     */
    private void switchRemind() {
        final int type = liveBean.getIsOpenTips() == TIPS_ON ? TIPS_OFF : TIPS_ON;
        EasySupportApi.getInstance().submitLiveAdvanceNoticePush(liveBean.getLiveId(), type, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                liveBean.setIsOpenTips(type);
                showRemindState();
                showToast(type == TIPS_ON ? "开播前将提醒您" : "已取消提醒");
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
