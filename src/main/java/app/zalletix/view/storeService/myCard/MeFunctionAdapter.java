/*
 * Binds each function entry to a grid cell: its icon resource, its name, and an unread badge that
 * is shown only for a positive count.
 */
package app.zalletix.view.storeService.myCard;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.MeFunctionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtil;

/**
 * The function grid of the "me" page: icon, name and, when there is any, the unread count.
 */
public class MeFunctionAdapter extends BaseQuickAdapter<MeFunctionBean, BaseViewHolder> {

    public MeFunctionAdapter(int layoutResId, Context context) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeFunctionBean item) {
        helper.<ImageView>getView(R.id.me_function_icon_iv).setImageResource(item.getLogo());
        helper.setText(R.id.me_function_name_tv, item.getName());
        // The count arrives as a string and is converted by NumberUtil. The badge is visible only
        // above zero, and its text is cleared otherwise.
        boolean unread = NumberUtil.toInt(item.getUnreadnum()) > 0;
        helper.setGone(R.id.me_function_unread_tv, unread);
        helper.setText(R.id.me_function_unread_tv, unread ? item.getUnreadnum() : "");
    }
}
