/*
 * Drives the left-hand category list, where first-level rows expand in place to show their
 * second-level rows, and posts each selection as an EventBus LevelSelectEvent. Two fields track
 * state as adapter positions: the current first-level row, and the offset of the selected
 * second-level row beneath it, so the selected row sits at their sum plus one. Clicking a
 * first-level row collapses the row that was expanded, toggles the clicked row and resets the
 * offset; clicking a second-level row moves the highlight. Click handling keeps at most one
 * first-level row expanded, and the position arithmetic depends on that.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.LevelSelectEvent;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public class LeftExpandableItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * 当前展开的一级分类（左侧）索引
     */
    private int mCur1stPosition;
    /**
     * 当前选中的二级分类（左侧）索引
     */
    private int mCur2ndPosition;

    /**
     * Type 3 maps to the first-level row layout, and types 0, 1 and 2 all share the second-level
     * layout; convert likewise treats every type other than 3 as a SecondLevelList.
     */
    LeftExpandableItemAdapter(List<T> data) {
        super(data);
        addItemType(3, R.layout.take_away_left_1st_level_item_layout);
        addItemType(1, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(2, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(0, R.layout.take_away_left_2nd_level_item_layout);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final T item) {
        // 一级分类
        if (item.getItemType() == 3) {
            final GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) item;
            holder.setText(R.id.take_away_left_1st_level_title_tv, firstLevelList.getFirstLevelName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 每次一级分类的变化，二级分类索引置零
                    mCur2ndPosition = 0;
                    ctrlFirstLevelExpandable(holder, firstLevelList);
                    // Runs after the expand toggle, so it reads the new expanded state. Both 0 and
                    // -1 then turn negative inside sendLevelIdEvent and are clamped to 0: with
                    // first position 2, 0 becomes -3.
                    sendLevelIdEvent(getRawFirstLevelPosition(holder.getAdapterPosition(), firstLevelList.isExpanded()),
                            (!firstLevelList.isExpanded() || CollectionUtil.isEmpty(firstLevelList.getSecondLevelList()) ? 0 : -1));
                }
            });
            // True when the row has no children; only then does the current row show its mark and
            // main-colour text.
            boolean enabled = CollectionUtil.isEmpty(firstLevelList.getSecondLevelList());
            RelativeLayout rlContainer = (RelativeLayout) holder.getView(R.id.take_away_right_first_level_rl);
            TextView tvContent = (TextView) holder.getView(R.id.take_away_left_1st_level_title_tv);
            // A row counts as current by adapter position, so a row that moves after a collapse is
            // redrawn through the notifyItemChanged calls in ctrlFirstLevelExpandable.
            if (mCur1stPosition == holder.getAdapterPosition()) {
                // 展开
                rlContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.getView(R.id.take_away_left_1st_mark_view).setVisibility(enabled ? View.VISIBLE : View.GONE);
                tvContent.setTextColor(ContextCompat.getColor(mContext, enabled ? R.color.main_color : R.color.dark_text_color));
                tvContent.getPaint().setFakeBoldText(true);
            } else {
                // 折叠
                rlContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.getView(R.id.take_away_left_1st_mark_view).setVisibility(View.GONE);
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                tvContent.getPaint().setFakeBoldText(false);
            }
        } else {
            // 二级分类
            holder.setText(R.id.take_away_left_2nd_level_title_tv, ((GoodsClassBean.SecondLevelList) item).getSecondLevelName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.setBackgroundColor(R.id.take_away_2nd_rl, Color.parseColor(""));
                    // With the flag false, the parent's adapter position is passed unchanged, so
                    // sendLevelIdEvent's subtraction yields the child index.
                    sendLevelIdEvent(getRawFirstLevelPosition(getParentPosition(item), false), holder.getAdapterPosition());
                    // 选中态除去
                    notifyItemChanged(mCur1stPosition + mCur2ndPosition + 1);
                    // 选中态更新
                    notifyItemChanged(holder.getAdapterPosition());
                    // Stores the child index under the expanded row: expanded row at 2 and click
                    // at 5 gives 5 - 2 - 1 = 2.
                    mCur2ndPosition = holder.getAdapterPosition() - getRawFirstLevelPosition(getParentPosition(item), true) - 1;
                }
            });
            TextView tvContent = (TextView) holder.getView(R.id.take_away_left_2nd_level_title_tv);
            // Example: current first-level row at 2 with offset 1 makes adapter row 4 the selected
            // one.
            if (mCur1stPosition + mCur2ndPosition + 1 == holder.getAdapterPosition()) {
                // 当前展开的一级分类下的，且为展开状态下当前二级分类的索引位置
                // 选中状态
                holder.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.VISIBLE);
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tvContent.getPaint().setFakeBoldText(true);
                holder.setBackgroundColor(R.id.take_away_2nd_rl, Color.parseColor(""));
            } else {
                // 正常态
                holder.setBackgroundColor(R.id.take_away_2nd_rl, Color.parseColor(""));
                holder.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.GONE);
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                tvContent.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 一级分类的展开控制
     * @param holder          一级分类
     * @param firstLevelList  分类
     */
    private void ctrlFirstLevelExpandable(BaseViewHolder holder, GoodsClassBean.FirstLevelList firstLevelList) {
        // The clicked position must be read before any collapse, because the collapse removes rows
        // above it.
        int curClickPosition = holder.getAdapterPosition();
        int rawPosition;
        // The item at mCur1stPosition is cast to FirstLevelList, so this field must always point
        // at a first-level row.
        if (mCur1stPosition >= 0 && mCur1stPosition != curClickPosition) {
            GoodsClassBean.FirstLevelList tempEntity = (GoodsClassBean.FirstLevelList) getData().get(mCur1stPosition);
            // Collapsing an expanded row above the click shifts the click up by its child count:
            // row 0 with 3 children expanded and a click at 4 leaves the target at 1.
            if (curClickPosition > mCur1stPosition && tempEntity.isExpanded()) {
                curClickPosition -= ((GoodsClassBean.FirstLevelList) getData().get(mCur1stPosition)).getSecondLevelList().size();
            }
            // 折叠展开的一级分类
            if (tempEntity.isExpanded()) {
                collapse(mCur1stPosition);
            }
            rawPosition = curClickPosition < 0 ? 0 : curClickPosition;
        } else {
            // 可能position位置没有变化，但是展开或者折叠状态已经变化
            rawPosition = curClickPosition;
        }
        // Redraws the old current row as not current before the field moves to the new one.
        notifyItemChanged(mCur1stPosition);
        mCur1stPosition = rawPosition;
        // Toggles the clicked row, so a second click on the current row collapses it.
        if (firstLevelList.isExpanded()) {
            collapse(mCur1stPosition);
        } else {
            expand(mCur1stPosition);
        }
        // 展开状态的更新
        notifyItemChanged(mCur1stPosition);
    }

    /**
     * 发送被选中的一、二级分类的索引
     * @param firstLevelPosition  一级分类索引
     * @param secondLevelPosition 二级分类索引
     */
    private void sendLevelIdEvent(int firstLevelPosition, int secondLevelPosition) {
        LevelSelectEvent selectEvent = new LevelSelectEvent();
        selectEvent.setFirstLevelPosition(firstLevelPosition);
        // Turns the second argument from an adapter position into an index under the first-level
        // row and clamps negatives to 0. For example, first 2 and position 5 give 2. The third
        // level is always sent as -1.
        secondLevelPosition -= firstLevelPosition + 1;
        selectEvent.setSecondLevelPosition(secondLevelPosition < 0 ? 0 : secondLevelPosition);
        selectEvent.setThirdLevelPosition(-1);
        selectEvent.setFirstLevelSelected(true);
        EventBus.getDefault().post(selectEvent);
    }

    /**
     * 获取一级分类真实位置
     * @param position           item Adapter index
     * @param currentCheckedType 类型
     * @return 一级分类真实位置
     */
    private int getRawFirstLevelPosition(int position, boolean currentCheckedType) {
        // Subtracts the expanded row's child count only when the flag is set and the position lies
        // below it. For example, an expanded row at 0 with 3 children turns position 4 into 1;
        // with the flag false, the position is returned unchanged.
        return position > mCur1stPosition && currentCheckedType
                ? position - ((GoodsClassBean.FirstLevelList) getData().get(mCur1stPosition)).getSecondLevelList().size()
                : position;
    }

    /**
     * 初始化时展开第一条一级分类
     */
    void expandFirstWhenInit() {
        // Expands row 0, which matches mCur1stPosition's starting value of 0, so convert draws
        // this row as current; empty data leaves everything collapsed.
        if (!CollectionUtil.isEmpty(getData())) {
            expand(0);
        }
    }
}
