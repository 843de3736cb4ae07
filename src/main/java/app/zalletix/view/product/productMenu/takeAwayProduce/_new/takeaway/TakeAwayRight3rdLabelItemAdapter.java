/*
 * Shows the third-level category labels as a single-selection list and posts the chosen one
 * through EventBus. show3rdLevelLabels puts a ShowAll3rdLevelLabelCase entry at index 0 and
 * selects it, so the posted third-level index is the adapter position minus one.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.graphics.Color;
import android.support.annotation.IntRange;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.model.event.LevelSelectEvent;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *     右侧三级分类标签Adapter
 * </p>
 */
public class TakeAwayRight3rdLabelItemAdapter extends BaseQuickAdapter<GoodsClassBean.ThirdLevelList, BaseViewHolder> {

    /**
     * 当前被选中的标签索引
     */
    private int mCurPosition;
    /**
     * 当前展示的三级分类标签
     */
    private List<GoodsClassBean.ThirdLevelList> mLatestInputList = new ArrayList<>();

    TakeAwayRight3rdLabelItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassBean.ThirdLevelList item) {
        TextView tvContent = helper.getView(R.id.take_away_3rd_level_label_tv);
        tvContent.setText(item.getThirdLevelName());
        // Read at bind time and captured by the listener; rebinding after notifyItemChanged
        // refreshes it.
        final int position = helper.getAdapterPosition();
        if (mCurPosition == position) {
            // 选中态
            BorderStyler.getInstance().setCategorySelected(tvContent);
            tvContent.setTextColor(Color.parseColor(""));
        } else {
            BorderStyler.getInstance().setCategoryNormal(tvContent);
            tvContent.setTextColor(Color.parseColor(""));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted even when the already selected label is tapped again, since
                // only the state update returns early.
                updateLabelState(position);
                sendLevelIdEvent(position);
            }
        });
    }

    /**
     * 更新分类标签的选中状态
     * @param position 被选中的item索引
     */
    private void updateLabelState(@IntRange(from = 0) int position) {
        if (mCurPosition == position) {
            // 说明当前点击的是选中标签
            return;
        }
        // Redraws the old label as normal and the new one as selected.
        notifyItemChanged(mCurPosition);
        mCurPosition = position;
        notifyItemChanged(mCurPosition);
    }

    /**
     * 展示三级分类标签
     * @param thirdLevelList 分类
     */
    void show3rdLevelLabels(List<GoodsClassBean.ThirdLevelList> thirdLevelList) {
        // Each new list selects index 0, the prepended entry.
        mCurPosition = 0;
        mLatestInputList.clear();
        mLatestInputList.add(new ShowAll3rdLevelLabelCase());
        mLatestInputList.addAll(thirdLevelList);
        // With no real labels the adapter shows nothing, yet mLatestInputList still holds the
        // prepended entry, so getCur3rdLabel still answers.
        if (!CollectionUtil.isEmpty(thirdLevelList)) {
            // 说明有三级分类标签
            setNewData(mLatestInputList);
        } else {
            // 说明没有三级分类标签
            setNewData(Collections.<GoodsClassBean.ThirdLevelList>emptyList());
        }
    }

    /**
     * 发送被选中的三级分类索引
     */
    private void sendLevelIdEvent(int position) {
        LevelSelectEvent selectEvent = new LevelSelectEvent();
        // Position 0, the prepended entry, is sent as -1, and position 3 as 2; no other level is
        // set here.
        selectEvent.setThirdLevelPosition(position - 1);
        EventBus.getDefault().post(selectEvent);
    }

    String getCur3rdLabel() {
        // Reads mLatestInputList rather than the displayed data, using the current selection
        // index.
        return mLatestInputList.get(mCurPosition).getThirdLevelName();
    }
}
