package app.zalletix.view.groupOn;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.widget.BaseDialog;

/**
 * Why joining a group buy failed. Types: 0 already in the group, 1 the group has ended, 2 the
 * group is full, 3 an unpaid order of the group is waiting. For 0 and 3 the group can be opened.
 */
public class GroupTipsDialog extends BaseDialog {

    private static final String[] MESSAGES = {
            "您已参与过该拼团，不能重复参团",
            "该拼团已结束，去开个新团吧",
            "该拼团人数已满，去开个新团吧",
            "您有该拼团未支付的订单，请先完成支付"
    };

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvAction;
    private String groupId;

    public GroupTipsDialog(Activity context) {
        super(context, R.layout.dialog_group_tips);
        init();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.group_tips_title_tv);
        tvMessage = (TextView) findViewById(R.id.group_tips_message_tv);
        tvAction = (TextView) findViewById(R.id.group_tips_action_tv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.group_tips_close_tv).setOnClickListener(this);
        tvAction.setOnClickListener(this);
    }

    /**
     * Fills the dialog and shows it.
     *
     * @param groupId the group the buy was for
     * @param result  the server's answer, logged
     */
    public void setProData(ProDetailBean bean, int type, String groupId, String result) {
        LogUtil.d("GroupTipsDialog", "type " + type + ", result " + result);
        this.groupId = groupId;
        StringUtils2.setText(tvTitle, bean == null ? "" : bean.getTitle());
        tvMessage.setText(type >= 0 && type < MESSAGES.length ? MESSAGES[type] : "");
        boolean canOpen = (type == 0 || type == 3) && !StringUtils2.isEmpty(groupId);
        tvAction.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_tips_action_tv) {
            NavigationHelper.openGroupOnDetail(context, groupId, 1);
        }
        dismiss();
    }
}
