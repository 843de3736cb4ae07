/*
 * Shows the values of one SKU property as check boxes in a wrapping flow layout and keeps single
 * or multiple choice among them. addModel rebuilds the boxes and adds each one to the children and
 * to viewList in the same order, so a box's index is its position in both. It also greys out
 * values judged unavailable from pageageNum and the operation type. Clicks go through
 * onItemClicked, which in choice mode unchecks the other boxes before telling the listener.
 * onMeasure and onLayout use the same wrap rule, so the measured height matches the rows that are
 * placed.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one SKU property as check boxes that wrap onto as many lines as needed. In choice
 * mode at most one is checked. Values without enough stock are shown disabled.
 */
public class MultiLineRadioGroup extends ViewGroup {

    /**
     * Gap between boxes in both directions, in dp; the constructor converts it to pixels once.
     */
    private static final int SPACING_DP = 8;

    /**
     * Boxes in the order they were added, kept parallel to the children and cleared with them in
     * removeAllViews.
     */
    private final List<View> viewList = new ArrayList<>();
    private OnCheckedChangedListener onCheckChangedListener;
    private boolean choiceMode;
    /**
     * Read only while addModel builds the boxes, so set it before addModel; a later change does
     * not re-evaluate existing boxes.
     */
    private int pageageNum;
    private final int spacing;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pixel gap is dp times density, truncated by the cast: at density 2.0 it is 16, at
        // 1.5 it is 12.
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.onCheckChangedListener = listener;
    }

    /**
     * The least quantity that can be bought; values with less stock are disabled.
     */
    public void setPageageNum(int pageageNum) {
        this.pageageNum = pageageNum;
    }

    /**
     * true: single choice, checking one unchecks the others.
     */
    public void setChoiceMode(boolean choiceMode) {
        this.choiceMode = choiceMode;
    }

    /**
     * One check box per value of the property. In a group buy (operation type 3) only the values
     * taking part in the group activity can be chosen.
     */
    public void addModel(ProSkuPropsBean model, int operationType) {
        // Goes through the override below, so viewList is emptied too and positions restart at 0.
        removeAllViews();
        ProSkuPropsBean.Value[] values = model.getValues();
        // A property without values ends up as an empty group.
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; i++) {
            ProSkuPropsBean.Value value = values[i];
            final CheckBox cb = new CheckBox(getContext());
            cb.setText(value.getName());
            final int position = i;
            // a click is the user's choice; setChecked from code does not come here
            cb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(position, cb.isChecked());
                }
            });
            addView(cb);
            viewList.add(cb);
            // The group-activity flag matters only for operation type 3; there a value can be
            // chosen only when the flag is the string "1".
            boolean notInGroup = operationType == 3 && !"1".equals(value.getIsGroupActivity());
            // With pageageNum 2, for example, a value with stock 1 is disabled; stock 0 is
            // disabled even when pageageNum is 0.
            if (value.getStoreCount() == 0 || value.getStoreCount() < pageageNum || notInGroup) {
                setCbenable(cb);
            } else {
                setCbNormal(cb);
            }
        }
    }

    /**
     * checked is the box's state after the click toggled it. The others are cleared through
     * setChecked, which fires no click listener, so the listener hears only about the clicked
     * position. Unchecking in choice mode clears nothing else and leaves no box checked.
     */
    private void onItemClicked(int position, boolean checked) {
        if (checked && choiceMode) {
            for (int i = 0; i < viewList.size(); i++) {
                if (i != position) {
                    ((CheckBox) viewList.get(i)).setChecked(false);
                }
            }
        }
        if (onCheckChangedListener != null) {
            onCheckChangedListener.onItemChecked(this, position, checked);
        }
    }

    /**
     * Checks the value at position without telling the listener.
     */
    public void setItemChecked(int position) {
        // Out-of-range positions, including any call on an empty group, change nothing.
        if (position < 0 || position >= viewList.size()) {
            return;
        }
        // In choice mode only the target stays checked; otherwise earlier checks are kept and the
        // target is added.
        for (int i = 0; i < viewList.size(); i++) {
            ((CheckBox) viewList.get(i)).setChecked(i == position || (!choiceMode && ((CheckBox) viewList.get(i)).isChecked()));
        }
    }

    /**
     * Returns the live field, so callers see later rebuilds.
     */
    public List<View> getViewList() {
        return viewList;
    }

    /**
     * Shows the value as not available: greyed and not clickable.
     */
    public void setCbenable(CheckBox cb) {
        // Unchecked first, so a disabled value never stays selected.
        cb.setChecked(false);
        cb.setEnabled(false);
        cb.setTextColor(Color.parseColor("#cccccc"));
    }

    /**
     * Leaves the checked state as it is and only restores the enabled look.
     */
    public void setCbNormal(CheckBox cb) {
        cb.setEnabled(true);
        cb.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Overridden so the parallel list never outlives the children it mirrors.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        viewList.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no real limit, so everything stays on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The lineWidth > 0 test keeps a box wider than the line on a line of its own, with no
            // empty line before it. With maxWidth 300, spacing 16 and boxes 100 wide, lineWidth is
            // 232 after two boxes. The third gives 332 > 300, so it wraps and width becomes 216.
            if (!unbounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + spacing;
                // lineWidth carries one trailing gap, which is taken off here and again after the
                // loop.
                width = Math.max(width, lineWidth - spacing);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        width = Math.max(width, lineWidth - spacing);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rightmost x a box may reach, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: wrap only when the line already holds a box and this one
            // would pass the right edge.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Called after a user click, with the clicked position and its new checked state.
     */
    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean checked);
    }
}
