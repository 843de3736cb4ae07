/*
 * Static helpers for short view animations: one hides a view after a delay through an Rx timer
 * bound to the hosting activity's lifecycle, the other moves a source view along a curved path
 * while a second image view is shown. playFlyAnimation relies on buildFlyAnimation to turn two
 * coordinate pairs into two translations combined in one set.
 */
package app.zalletix.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class AnimationUtil {
    /**
     * Private constructor; the class offers only static methods.
     */
    private AnimationUtil() {
    }

    /**
     * The context must be an RxAppCompatActivity, or the cast throws ClassCastException. The
     * single item is delayed and then delivered on the main thread, so setVisibility runs on the
     * UI thread. bindToLifecycle ends the stream at the matching lifecycle event, so the view of a
     * finished activity is not touched.
     */
    public static void hideViewDelayed(Context context, @NonNull final View view, long delayMillis) {
        Observable.just("").delay(delayMillis, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((RxAppCompatActivity) context)
                .bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 飞入动画
     *
     * @param sourceView 执行动画view源，例如：imageView
     * @param newView 执行飞入动画的view
     * @param startLocation 开始动画的坐标
     * @param endLocation 结束动画的坐标
     */
    public static void playFlyAnimation(View sourceView, final ImageView newView, @Size(2) int[] startLocation,
                                        @Size(2) int[] endLocation) {
        // Nothing happens if either view is null. The arrays are not checked and must each hold x
        // at index 0 and y at index 1.
        if (sourceView != null && newView != null) {
            AnimationSet animationSet = buildFlyAnimation(startLocation, endLocation);
            sourceView.startAnimation(animationSet);

            // newView is shown when the set starts and hidden again when it ends.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    newView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (newView != null) {
                        newView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * Translations are relative to the view's current position, so only the deltas matter, and the
     * target x is moved left by 35 dp. Example on a density-3 screen, where 35 dp is 105 px: start
     * (100, 200) and end (500, 900) give deltaX = 500 - 105 - 100 = 295 and deltaY = 700.
     */
    private static AnimationSet buildFlyAnimation(int[] startLocation, int[] endLocation) {
        int endX = endLocation[0] - SizeUtils.dp2px(35);
        int deltaX = endX - startLocation[0];
        int deltaY = endLocation[1] - startLocation[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, deltaX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, deltaY);
        // X moves at constant speed while Y accelerates, so the combined path curves rather than
        // running straight.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // false lets each child keep its own interpolator. setDuration on the set applies the 800
        // ms to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);//动画的执行时间
        return set;
    }
}
