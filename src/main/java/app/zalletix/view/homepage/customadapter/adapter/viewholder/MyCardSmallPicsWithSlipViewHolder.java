/*
 * Fills the hooks of AbsOnceCardViewHolder for the small-card style. It provides a horizontal card
 * list with MyCardAdAndCardItemDecoration and a title row that hides when the module title is
 * empty. The context, card list view, item total and card bean all come from the base class.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.MyCardAdAndCardItemDecoration;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 首页卡片样式：标题 + 横向滑动的小卡片。
 */
public class MyCardSmallPicsWithSlipViewHolder extends AbsOnceCardViewHolder {

    private View mLlTitle;
    private TextView mTvTitle;

    public MyCardSmallPicsWithSlipViewHolder(View itemView) {
        super(itemView, 10003);
        mLlTitle = itemView.findViewById(R.id.mycard_small_pic_title_ll);
        mTvTitle = (TextView) itemView.findViewById(R.id.mycard_small_pic_with_slip_title_tv);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    void addCustomItemDecoration() {
        // The decoration receives the base class's item total as it stands when this hook runs.
        mRvCards.addItemDecoration(new MyCardAdAndCardItemDecoration(14, mItemTotal));
    }

    @Override
    protected void initView() {
        String title = mOnceCardBean.getModularTitle();
        // The whole title row is hidden, not just the text. An empty title also clears the text,
        // so a reused row shows no stale title.
        mLlTitle.setVisibility(StringUtils2.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(StringUtils2.isEmpty(title) ? "" : title);
    }
}
