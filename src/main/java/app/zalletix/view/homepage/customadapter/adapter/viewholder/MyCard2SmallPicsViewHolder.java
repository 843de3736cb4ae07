/*
 * Shows a card's items in a two-column grid under an optional title by filling the hooks the base
 * card holder calls: the layout manager, the item decoration and the title setup. When the base's
 * isShowMore flag is set, the last cell spans the whole row.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.MyCard2SmallPicsItemDecoration;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 文件描述：首页卡片样式 2小图样式
 */

public class MyCard2SmallPicsViewHolder extends AbsOnceCardViewHolder {

    // 显示列数
    private static final int COLUMN = 2;

    @Bind(R.id.mycard_small_pic_title_ll)
    LinearLayout mLlTitle;//标题容器
    @Bind(R.id.mycard_small_pic_with_slip_title_tv)
    TextView mTvTitle;//标题

    public MyCard2SmallPicsViewHolder(View itemView) {
        super(itemView, 10002);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, COLUMN);
        // With isShowMore true and mItemTotal 5, position 4 returns the span count 2 and takes a
        // whole row; every other position takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 更多跨数个span
                return isShowMore && position == mItemTotal - 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mRvCards.setLayoutManager(gridLayoutManager);
        return gridLayoutManager;
    }

    @Override
    void addCustomItemDecoration() {
        // The decoration receives the column count, a spacing of 14, the item total and the same
        // more flag that the span lookup uses.
        mRvCards.addItemDecoration(new MyCard2SmallPicsItemDecoration(COLUMN, 14, mItemTotal, isShowMore));
    }

    @Override
    protected void initView() {
        String modularTitle = mOnceCardBean.getModularTitle();
        // An empty title hides the whole title row and clears any text left from a recycled
        // holder.
        if (StringUtils2.isEmpty(modularTitle)) {
            mLlTitle.setVisibility(View.GONE);
            mTvTitle.setText("");
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(modularTitle);
        }
    }
}
