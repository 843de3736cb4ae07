/*
 * Shows the daily sign-in result (points earned, streak, point balance and this month's sign-in
 * dates) and lets the user turn the sign-in reminder on or off. onCreateMvp wires the button and
 * asks SignInPresenter for the point list. Each list result refreshes the text, the button label
 * and isPushTips. Each reminder change triggers another load, so the screen reflects the new
 * state.
 */
package app.zalletix.view.integral;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadcastSender;
import app.zalletix.model.javabean.integral.CustomerSignPointList;
import app.zalletix.presenter.integral.SignInContract;
import app.zalletix.presenter.integral.SignInPresenter;

import butterknife.Bind;

/**
 * 每日签到：签到结果与连续天数，可开关签到提醒
 */
public class SignInActivity extends LdyBaseMvpActivity<SignInContract.View, SignInPresenter> implements SignInContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btPushTips;

    /**
     * 1 means the reminder is on, as last loaded; the button label and the toast both read it.
     */
    private int isPushTips;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "每日签到");
        btPushTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the reminder to the other state.
                getPresenter().submitSignPushTips(isPushTips == 1 ? 0 : 1);
            }
        });
        getPresenter().loadSignPointList();
    }

    @NonNull
    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public void getCustomerSignPointListFinish(CustomerSignPointList customerSignPointList) {
        if (customerSignPointList == null) {
            return;
        }
        isPushTips = customerSignPointList.getIsPushTips();
        // todaySignPoint is what this sign-in earned: 0 when today was signed already
        int earned = customerSignPointList.getTodaySignPoint();
        // For example, earned 5, a streak of 3 days and 120 points give "今日签到 +5 积分" followed by
        // the streak, the balance and the date list on separate lines.
        tvInfo.setText((earned > 0 ? "今日签到 +" + earned + " 积分" : "今日已签到")
                + "\n已连续签到 " + customerSignPointList.getContinuousSignDays() + " 天"
                + "\n当前积分：" + customerSignPointList.getPointNum()
                + "\n本月已签到：" + customerSignPointList.getSignDateList());
        btPushTips.setText(isPushTips == 1 ? "关闭签到提醒" : "开启签到提醒");
        // today is signed in now: the task list reloads
        BroadcastSender.sendRefreshSigninSuccess(this);
    }

    @Override
    public void submitSignPushTipsFinish() {
        // isPushTips still holds the state from before the change, so 1 here means the reminder
        // was just turned off. The reload that follows updates it.
        showToast(isPushTips == 1 ? "已关闭签到提醒" : "已开启签到提醒");
        getPresenter().loadSignPointList();
    }
}
