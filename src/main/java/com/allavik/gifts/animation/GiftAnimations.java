/*
 * Builds the animators for the gift banner: horizontal slides, a scale-and-fade pulse for text, a
 * vertical slide with fade-out, and a three-step sequence. The factories return configured
 * animators that are not yet started, so the caller can add listeners and start them.
 * startFrameAnimation and playInOrder start theirs at once.
 */
package com.allavik.gifts.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GiftAnimations {
	// 平移动画
	public static ObjectAnimator animateTranslationX(View object, float star, float x, int duration, TimeInterpolator interpolator) {
	    ObjectAnimator flyFromLtoR = ObjectAnimator.ofFloat(object, "translationX", star, x);
	    flyFromLtoR.setInterpolator(interpolator);
	    flyFromLtoR.setDuration(duration);
	    return flyFromLtoR;
	}

	// 开始动画 - 帧动画需关联VIEW
	public static AnimationDrawable startFrameAnimation(ImageView animationImg) {
	    // The cast throws ClassCastException if the image holds another drawable type; a null
	    // drawable skips the start and null is returned.
	    AnimationDrawable animationMessages = (AnimationDrawable) animationImg.getDrawable();
	    if (animationMessages != null) {
	        animationImg.setVisibility(View.VISIBLE);
	        animationMessages.start();
	    }
	    return animationMessages;
	}

	// 设置背景
	public static void setFrameBackground(ImageView animationImg, AnimationDrawable animationDrawable) {
	    animationImg.setBackground(animationDrawable);
	}

	// 文字缩放渐变
	public static ObjectAnimator pulseText(TextView textView, int num) {
		PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.8f, 1f);
		PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.8f, 1f);
		// 渐变
		PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 1f,0, 1f);
	    // Each 300 ms cycle scales 1.5 to 0.8 to 1 while alpha dips to 0 and back, so the text
	    // ends at normal size and fully opaque.
	    ObjectAnimator scaleText = ObjectAnimator.ofPropertyValuesHolder(textView, propertyValuesHolder1,propertyValuesHolder2, propertyValuesHolder3).setDuration(300);
	    // num counts repeats, so the pulse plays num + 1 times in all and fires onAnimationRepeat
	    // num times; 0 plays it once.
	    scaleText.setRepeatCount(num);
	    return scaleText;
	}

	// 纵向平移并渐隐
	public static ObjectAnimator slideAndFade(View view, float fromX, float toX, int duration, int startDelay) {
	    // fromX and toX drive translationY, so the move is vertical; for example (0, -100) lifts
	    // the view by 100 px.
	    PropertyValuesHolder slideDown = PropertyValuesHolder.ofFloat("translationY", fromX, toX);
	    PropertyValuesHolder fadeAnim = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
	    ObjectAnimator slideAndFadeOut = ObjectAnimator.ofPropertyValuesHolder(view, slideDown, fadeAnim);
	    slideAndFadeOut.setStartDelay(startDelay);
	    slideAndFadeOut.setDuration(duration);
	    return slideAndFadeOut;
	}

	//播放序列动画
	public static AnimatorSet playInOrder(ObjectAnimator animator, ObjectAnimator animator2, ObjectAnimator animator3) {
		AnimatorSet animatorSet = new AnimatorSet();
		// The two calls chain animator, then animator2, then animator3, each starting when the
		// previous one ends.
		animatorSet.play(animator).before(animator2);
		animatorSet.play(animator3).after(animator2);
		animatorSet.start();
		return animatorSet;
	}

}
