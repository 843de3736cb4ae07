/*
 * Circle page indicator from the viewpagerindicator library that only changes how it is measured.
 * Its constructors forward unchanged to the library class.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * 自定制指示器
 */

public class MyCirclePageIndicator extends CirclePageIndicator {

    public MyCirclePageIndicator(Context context) {
        super(context);
    }

    public MyCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyCirclePageIndicator(Context context,AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the high bits and its size in the low bits. Adding 20
        // therefore grows each size by 20 px and keeps the mode, so EXACTLY 100 px becomes EXACTLY
        // 120 px.
        super.onMeasure(widthMeasureSpec + 20, heightMeasureSpec + 20);
    }
}
