/*
 * A ListView that also watches its touch stream for taps and horizontal flings and reports them as
 * EventBus string events. Every event goes to a GestureDetector before normal ListView dispatch,
 * and the ListView's own result is what gets returned, so scrolling and item clicks keep working.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.sylarix.module.common.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class ChatListView extends ListView {

    private GestureDetector gestureDetector;


    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Instance initializers run right after super(...), so onGestureListener is already set
        // when the detector is built here.
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // The detector's verdict is ignored, and only the ListView's own dispatch decides whether
        // the event is consumed.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 手势识别
     *
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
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
            LogUtil.d("滑动" + x + " === " + y);

            // Flings with more than 120 of vertical travel are ignored: from (100, 500) to (300,
            // 700) gives y = 200, so nothing is posted and false is returned.
            if (Math.abs(y) > 120) {
                return false;
            }
            // A zero or negative x falls to the else branch: from (100, 500) to (40, 520) gives x
            // = -60 and y = 20, so "returnBack" is posted.
            if (x > 0) {
                LogUtil.d(x + " ===== 右滑 ====" + y);
                EventBus.getDefault().post("clean");
            } else {
                LogUtil.d(" ===== Left =====");
                EventBus.getDefault().post("returnBack");
            }
            return true;
        }
    };
}
