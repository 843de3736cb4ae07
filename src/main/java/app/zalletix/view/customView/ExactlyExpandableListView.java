/*
 * An ExpandableListView that measures itself tall enough for every row instead of clipping to its
 * parent's height.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class ExactlyExpandableListView extends ExpandableListView{
    public ExactlyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExactlyExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits MeasureSpec's 30-bit size field, and AT_MOST lets the list
        // report the full height of all its rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
