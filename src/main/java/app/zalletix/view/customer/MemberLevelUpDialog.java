/*
 * Shows a level-up message for the level given to the constructor, plus one line per gift package
 * when there are any. show(gifts) fills both views and opens the dialog; the OK button dismisses
 * it.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.GiftBean;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * Congratulates the customer on reaching a new member level and lists the gift packages of it.
 */
public class MemberLevelUpDialog extends BaseDialog {

    private final int level;
    private TextView tvTitle;
    private TextView tvGifts;

    public MemberLevelUpDialog(Activity context, int level) {
        super(context, R.layout.dialog_member_level_up);
        this.level = level;
        init();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.member_level_up_title_tv);
        tvGifts = (TextView) findViewById(R.id.member_level_up_gifts_tv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.member_level_up_ok_tv).setOnClickListener(this);
    }

    /**
     * @param gifts the level's gift packages, or null when there are none
     */
    public void show(List<GiftBean> gifts) {
        // Level 3 gives 恭喜您升级为V3会员.
        tvTitle.setText("恭喜您升级为V" + level + "会员");
        // An empty list is treated like null and hides the gift text.
        if (CollectionUtil.isEmpty(gifts)) {
            tvGifts.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder("升级礼包：");
            for (GiftBean gift : gifts) {
                // Two packages A and B give 升级礼包：, then A and B on lines of their own.
                sb.append("\n").append(gift.getPackageName());
            }
            // Made visible again, since an earlier call with no gifts may have hidden it.
            tvGifts.setVisibility(View.VISIBLE);
            tvGifts.setText(sb.toString());
        }
        // The dialog's no-argument show, not this method.
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
