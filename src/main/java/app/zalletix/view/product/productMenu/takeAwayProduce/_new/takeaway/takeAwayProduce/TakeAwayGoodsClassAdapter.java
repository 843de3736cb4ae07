/*
 * Drives a category menu in an ExpandableListView: first-level categories are the groups and
 * second-level categories are their children. Children only appear when some first-level entry
 * reports a third level. groupSelected and childSelected mark the highlighted entry, and
 * getGroupView and getChildView switch between normal and highlighted layouts based on them.
 * Clicks pass through onGroupClick and onChildClick into setGroupSelected and setChildSelected.
 * These tell the OnClassSelectedListener which goods to load and which third-level list to show,
 * and then redraw the menu.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.takeAwayProduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayGoodsClassAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private Context context;
    private List<GoodsClassBean.FirstLevelList> firstLevelLists = new ArrayList<>();
    /**
     * Index of the highlighted child in the selected group; -1 means none. Starting at 0
     * highlights the first child of the first group before any click.
     */
    private int childSelected = 0;
    private int groupSelected = 0;
    /**
     * Only ever set to true. A later setData call, even with flush, leaves it set.
     */
    private boolean isHasThirdLevel = false;
    private OnClassSelectedListener onClassSelectedListener;

    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }

    public TakeAwayGoodsClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * With flush true the list is replaced, with false the new groups are appended. A null bean
     * skips the data step but the menu is still redrawn.
     */
    public void setData(GoodsClassBean goodsClassBean, boolean flush) {
        if (goodsClassBean != null) {
            if (flush) {
                firstLevelLists.clear();
            }
            firstLevelLists.addAll(goodsClassBean.getFirstLevelList());

            // Scans every group, old and new, and stops at the first one that reports a third
            // level.
            for (GoodsClassBean.FirstLevelList firstLevelList : firstLevelLists) {
                if (firstLevelList.isShowThree()) {
                    isHasThirdLevel = true;
                    break;
                }
            }
        }
        onGroupExpanded(0);
        notifyDataSetChanged();

    }

    public boolean isHasThirdLevel() {
        return isHasThirdLevel;
    }

    @Override
    public int getGroupCount() {
        return firstLevelLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The third-level flag covers the whole list, not each group. When it is false every group
        // reports zero children, and the menu behaves as a flat list of first-level categories.
        int count = 0;
        if (isHasThirdLevel) {
            count = firstLevelLists.get(groupPosition).getChildrenCount();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstLevelLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return firstLevelLists.get(groupPosition).getSecondLevelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are parsed from the id strings, so a non-numeric id throws NumberFormatException.
        // hasStableIds returning true depends on these ids.
        return Long.parseLong(firstLevelLists.get(groupPosition).getFirstLevelId());
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.parseLong(firstLevelLists.get(groupPosition).getSecondLevelList().get(childPosition).getSecondLevelId());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each branch below sets the visibility of all three layouts, so a recycled view keeps no
        // state from its earlier row.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_class, null);
        }

        GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) getGroup(groupPosition);

        RelativeLayout rlFirstClass = ViewFinder.findView(convertView, R.id.take_away_goods_first_class_rl);
        RelativeLayout rlOnlyFirstClass = ViewFinder.findView(convertView, R.id.take_away_goods_selected_only_first_class_rl);
        RelativeLayout rlSelectedFirstClass = ViewFinder.findView(convertView, R.id.take_away_goods_selected_first_class_rl);

        if (groupPosition != groupSelected) {
            rlFirstClass.setVisibility(View.VISIBLE);
            rlSelectedFirstClass.setVisibility(View.GONE);
            rlOnlyFirstClass.setVisibility(View.GONE);
            TextView firstClassName = ViewFinder.findView(convertView, R.id.take_away_goods_first_class_name_tv);
            StringUtils2.setText(firstClassName, firstLevelList.getFirstLevelName());
        } else {
            rlFirstClass.setVisibility(View.GONE);
            // A highlighted group with children shows a header with a border under it. A
            // highlighted group without children shows the single-level layout with a marker.
            if (getChildrenCount(groupPosition) > 0) {
                rlSelectedFirstClass.setVisibility(View.VISIBLE);
                rlOnlyFirstClass.setVisibility(View.GONE);

                TextView selectedFirstClassName = ViewFinder.findView(convertView, R.id.take_away_goods_selected_first_class_name_tv);
                StringUtils2.setText(selectedFirstClassName, firstLevelList.getFirstLevelName());
                View borderView = ViewFinder.findView(convertView, R.id.take_away_goods_selected_border_view);
                // Border height is in pixels because it is assigned straight to the layout params:
                // 2 while the first child is selected, otherwise 1.
                if (childSelected == 0) {
                    borderView.getLayoutParams().height = 2;
                } else {
                    borderView.getLayoutParams().height = 1;
                }
            } else {
                rlSelectedFirstClass.setVisibility(View.GONE);
                rlOnlyFirstClass.setVisibility(View.VISIBLE);

                TextView onlyFirstClassName = ViewFinder.findView(convertView, R.id.take_away_goods_selected_only_first_class_name_tv);
                StringUtils2.setText(onlyFirstClassName, firstLevelList.getFirstLevelName());
                View onlyFirstClassView = ViewFinder.findView(convertView, R.id.take_away_goods_selected_only_first_class_mark_view);
                BorderStyler.getInstance().setDefaultBorder(onlyFirstClassView);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_second_class, null);
        }

        GoodsClassBean.SecondLevelList secondLevelList = (GoodsClassBean.SecondLevelList) getChild(groupPosition, childPosition);

        RelativeLayout rlSecondClass = ViewFinder.findView(convertView, R.id.take_away_goods_second_class_rl);
        RelativeLayout rlSelectedSecondClass = ViewFinder.findView(convertView, R.id.take_away_goods_selected_second_class_rl);
        // A child is highlighted only when both its group and its position match the selection.
        if (groupPosition == groupSelected && childPosition == childSelected) {
            rlSecondClass.setVisibility(View.GONE);
            rlSelectedSecondClass.setVisibility(View.VISIBLE);

            TextView secondClassName = ViewFinder.findView(convertView, R.id.take_away_goods_selected_second_class_name_tv);
            StringUtils2.setText(secondClassName, secondLevelList.getSecondLevelName());

            View borderLine = ViewFinder.findView(convertView, R.id.take_away_goods_selected_second_border_view);

            // The last child of the group hides its bottom line.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                borderLine.setVisibility(View.GONE);
            } else {
                borderLine.setVisibility(View.VISIBLE);
            }

            View secondClassMark = ViewFinder.findView(convertView, R.id.take_away_goods_selected_second_class_mark_view);
            BorderStyler.getInstance().setDefaultBorder(secondClassMark);
        } else {
            rlSecondClass.setVisibility(View.VISIBLE);
            rlSelectedSecondClass.setVisibility(View.GONE);

            TextView secondClassName = ViewFinder.findView(convertView, R.id.take_away_goods_second_class_name_tv);
            StringUtils2.setText(secondClassName, secondLevelList.getSecondLevelName());
            View borderLine = ViewFinder.findView(convertView, R.id.take_away_goods_second_border_view);

            if (childSelected != -1 && childPosition == childSelected - 1) {
                borderLine.setVisibility(View.VISIBLE);
                borderLine.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (childPosition == getChildrenCount(groupPosition) - 1) {
                    borderLine.setVisibility(View.GONE);
                } else {
                    borderLine.setVisibility(View.VISIBLE);
                    borderLine.getLayoutParams().width = ScreenUtils.dp2px(context, 50);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A tap on a group that is already expanded is consumed by returning true, so the list
        // does not collapse it. Otherwise the selection moves and returning false lets the list
        // expand the group.
        boolean isExpanded = parent.isGroupExpanded(groupPosition);
        LogUtil.d("GoodsScreenAdapter", "onGroupClick=" + groupPosition + ";=" + isExpanded);

        if (isExpanded) {
            return true;
        }
        setGroupSelected(groupPosition, isExpanded);
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        LogUtil.d("GoodsScreenAdapter", "onChildClick=" + groupPosition + ";=" + childPosition + ";is=" + isChildSelectable(groupPosition, childPosition));

        // A tap on a child in another group moves the selection there and resets childSelected to
        // -1. setChildSelected then sees a change even for position 0, and loads the goods.
        if (groupPosition != groupSelected) {
            groupSelected = groupPosition;
            childSelected = -1;
        }
        setChildSelected(childPosition);
        // Returning false leaves the list's default child-click handling in place.
        return false;
    }

    /**
     * Receives the ids of the chosen categories. In this class, only setGroupSelected and
     * setChildSelected call it.
     */
    public interface OnClassSelectedListener {
        /**
         * 加载一级分类商品
         *
         * @param firstClass   一级分类数据
         * @param firstClassId 一级分类id
         */
        void onLoadFirstClassGoods(GoodsClassBean.FirstLevelList firstClass, String firstClassId);

        /**
         * 加载二级分类商品
         *
         * @param firstClassId  一级分类id
         * @param secondClassId 二级分类id
         */
        void onLoadSecondClassGoods(String firstClassId, String secondClassId);

        /**
         * 展示三级分类列表
         *
         * @param firstClassId  一级分类id
         * @param secondClassId 二级分类id
         * @param thirdClass    三级分类数据
         */
        void showThirdClass(String firstClassId, String secondClassId, List<GoodsClassBean.ThirdLevelList> thirdClass);
    }

    /**
     * 设置展开分类
     *
     * @param groupPosition 一级分类位置
     */
    public void setGroupSelected(int groupPosition, boolean isExpanded) {
        // Setting the group first makes the child count and the group looked up below refer to the
        // new selection.
        groupSelected = groupPosition;
        // When no group has a third level this is 0, so the first-level branch runs and loads that
        // category's goods.
        int childrenCount = getChildrenCount(groupSelected);

        GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) getGroup(groupSelected);
        String firstClassId = firstLevelList.getFirstLevelId();
        // Reset to -1 so that setChildSelected(0) below sees a change.
        childSelected = -1;
        if (childrenCount == 0) {
            if (null != onClassSelectedListener) {
                // 加载一级分类数据
                onClassSelectedListener.onLoadFirstClassGoods(firstLevelList, firstClassId);
            }
        } else {
            // Nothing is loaded for an expanded group with children. onGroupClick returns before
            // it would pass true here.
            if (!isExpanded && null != onClassSelectedListener) {
                // 先取默认位置的二级分类
                GoodsClassBean.SecondLevelList secondClassList = firstLevelList.getSecondLevelList().get(0);

                if (null != secondClassList) {
                    // Because childSelected was just reset to -1, this call notifies the listener
                    // and redraws the list before the two calls below run.
                    setChildSelected(0);
                    String secondClassId = secondClassList.getSecondLevelId();

                    // 加载二级分类数据
                    onClassSelectedListener.onLoadSecondClassGoods(firstClassId, secondClassId);

                    // 展示三级分类数据
                    onClassSelectedListener.showThirdClass(firstClassId, secondClassId, secondClassList.getThirdLevelList());
                }
            }
        }
    }

    /**
     * 设置选中二级分类
     *
     * @param childPosition 二级分类层级位置
     */
    public void setChildSelected(int childPosition) {
        // Choosing the child that is already selected does nothing and does not redraw.
        if (childSelected != childPosition) {
            childSelected = childPosition;

            GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) getGroup(groupSelected);
            String firstClassId = firstLevelList.getFirstLevelId();
            // childPosition must be a valid index into the group's second-level list, or get
            // throws.
            GoodsClassBean.SecondLevelList secondLevelList = firstLevelList.getSecondLevelList().get(childPosition);

            if (null != onClassSelectedListener && null != secondLevelList) {
                String secondClassId = secondLevelList.getSecondLevelId();

                // 加载商品数据
                onClassSelectedListener.onLoadSecondClassGoods(firstClassId, secondClassId);

                // 显示三级分类
                onClassSelectedListener.showThirdClass(firstClassId, secondClassId, secondLevelList.getThirdLevelList());
            }

            // Redraws the rows so the highlight moves. This happens even when no listener is set.
            notifyDataSetChanged();
        }
    }
}
