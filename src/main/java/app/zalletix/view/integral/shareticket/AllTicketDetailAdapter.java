/*
 * A BaseQuickAdapter over IntegralDetailBean.DetailBean rows. It inflates the item layout id it is
 * given and keeps the point type as the string the fragment builds from its own type.
 */
package app.zalletix.view.integral.shareticket;

import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 功能描述: 全部裂变券适配器
 */
public class AllTicketDetailAdapter extends BaseQuickAdapter<IntegralDetailBean.DetailBean, BaseViewHolder> {

    private String mPointType;

    public AllTicketDetailAdapter(int layoutResId, String pointType) {
        super(layoutResId);
        mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.DetailBean item) {

    }
}
