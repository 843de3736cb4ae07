/*
 * Lays out a horizontal row of items, each taken as 50dp wide, by spreading their left margins
 * across a 190dp span according to the item count. The item strings themselves are never read.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.screen.ScreenUtils;

public class ShareTicketDetailItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ShareTicketDetailItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrameLayout viewById = helper.getView(R.id.container_rl);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewById.getLayoutParams();
        int adapterPosition = helper.getAdapterPosition();
        // Position 0 keeps its margin; every other item gets (190 - n*50)/(n-1) dp, using integer
        // division. For n = 3 that is (190 - 150)/2 = 20dp. Reaching here needs n >= 2, so the
        // divisor is never zero.
        if (adapterPosition!=0){
            // 头像宽度50dp
            int headerWidth=50;
            int place=190-getData().size()*headerWidth;
            float leftMargin=place/(getData().size()-1);
            layoutParams.leftMargin= ScreenUtils.dp2px(mContext,leftMargin);
        }
        viewById.setLayoutParams(layoutParams);
    }
}
