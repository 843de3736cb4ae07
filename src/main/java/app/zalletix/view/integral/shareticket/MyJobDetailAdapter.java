/*
 * A BaseQuickAdapter over IntegralDetailBean.DetailBean rows. It inflates the item layout id
 * passed in and stores the point type string supplied by MyJobFragment.
 */
package app.zalletix.view.integral.shareticket;

import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyJobDetailAdapter extends BaseQuickAdapter<IntegralDetailBean.DetailBean, BaseViewHolder> {

    private String mPointType;

    public MyJobDetailAdapter(int layoutResId, String pointType) {
        super(layoutResId);
        mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.DetailBean item) {

    }
}
