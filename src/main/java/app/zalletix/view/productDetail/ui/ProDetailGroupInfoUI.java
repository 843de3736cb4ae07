/*
 * For goods with a group activity id, shows the group size with the optional hint and, when groups
 * are open, how many there are; hidden otherwise.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * For a group-buy goods: the group size, the activity hint and how many groups are open.
 */
public class ProDetailGroupInfoUI extends LinearLayout {

    private TextView tvGroup;
    private TextView tvGroupCount;

    public ProDetailGroupInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvGroup = new TextView(context);
        addView(tvGroup);
        tvGroupCount = new TextView(context);
        addView(tvGroupCount);
        setVisibility(View.GONE);
    }

    /**
     * @param groupList the open groups
     * @param type      0 on the goods detail
     */
    public void setGroupInfoData(ProDetailBean bean, List<?> groupList, int type) {
        // The group activity id decides; without it nothing else is shown.
        if (bean == null || StringUtils2.isEmpty(bean.getGroupActivityId())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The hint gets a two-space prefix, and only when it is present.
        String hint = StringUtils2.isEmpty(bean.getGroupActivityHint()) ? "" : "  " + bean.getGroupActivityHint();
        // A group num of 3 with no hint, for example, gives "3人团".
        tvGroup.setText(bean.getGroupNum() + "人团" + hint);
        // Only the list's size is used; null or empty hides the second line.
        if (CollectionUtil.isEmpty(groupList)) {
            tvGroupCount.setVisibility(View.GONE);
        } else {
            tvGroupCount.setVisibility(View.VISIBLE);
            tvGroupCount.setText(groupList.size() + "个团正在拼，可直接参与");
        }
    }
}
