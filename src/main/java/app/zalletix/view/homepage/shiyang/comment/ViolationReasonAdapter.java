/*
 * Shows one violation reason per row, writing each ViolationBean's value as the text of the row's
 * button.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.support.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.ViolationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ViolationReasonAdapter extends BaseQuickAdapter<ViolationBean, BaseViewHolder> {
    public ViolationReasonAdapter(@Nullable List<ViolationBean> data) {
        super(R.layout.item_shiyang_violation_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViolationBean item) {
        // Only the text is bound; no click handling is set here.
        helper.setText(R.id.item_shiyang_voilation_btn, item.getViolationValue());
    }
}
