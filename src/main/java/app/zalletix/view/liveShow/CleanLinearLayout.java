/*
 * A LinearLayout whose own touches feed a GestureDetector that posts EventBus string events. A
 * single tap posts "actionDown", a rightward fling with less than 120 of vertical travel posts
 * "clean", and any other fling posts "returnBack". The isShowGoods flag, set from outside, decides
 * whether the layout claims a gesture at all. The detector is exposed so other code can feed it
 * events.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sylarix.module.common.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class CleanLinearLayout extends LinearLayout {
    private GestureDetector gestureDetector;

    /**
     * When this is true, onDown returns false, so onTouchEvent rejects ACTION_DOWN and Android
     * sends no more events of that gesture to this layout, which then detects no taps or flings.
     */
    private boolean isShowGoods = false;

    /**
     * Each constructor builds the detector after super(...), and field initializers such as
     * onGestureListener have run by then, so the listener is never null here.
     */
    public CleanLinearLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public CleanLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public CleanLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public boolean isShowGoods() {
        return isShowGoods;
    }

    public void setShowGoods(boolean showGoods) {
        this.isShowGoods = showGoods;
    }

    /**
     * 手势识别
     *
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return !isShowGoods;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            EventBus.getDefault().post("actionDown");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            float x = motionEvent1.getX() - motionEvent.getX();
            float y = motionEvent1.getY() - motionEvent.getY();

            // Vertical flings also land in the else branch. From (100, 500) to (300, 560) gives x
            // = 200 and y = 60, which posts "clean". From (100, 500) to (300, 700) gives y = 200,
            // which posts "returnBack".
            if (x > 0 && (Math.abs(y) < 120)) {
                LogUtil.d(x + " ===== 右滑 ====" + y);
                EventBus.getDefault().post("clean");
            } else {
                LogUtil.d(" ===== Left =====");
                EventBus.getDefault().post("returnBack");
            }
            return true;
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    private void reset() {
        this.moveX = 0f;
        this.moveY = 0f;
        this.downX = 0f;
        this.downY = 0f;
    }

}
