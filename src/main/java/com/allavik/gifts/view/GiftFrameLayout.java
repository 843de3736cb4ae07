/*
 * Shows one gift banner: the sender row slides in from the left, then the gift icon, then the "x
 * N" text pulses once per step up to giftCount, and two seconds later the banner slides up, fades
 * and resets. setModel fills texts and images and sets the target; startAnimation builds the
 * animators and links them through listeners, so each stage starts the next. updateModelCount
 * raises the target while the banner is up. starNum, giftCount, isShowing and isNumGifEnd are the
 * state those listeners and callers share.
 */
package com.allavik.gifts.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylarix.rongcloud.R;
import com.allavik.gifts.animation.GiftAnimations;
import com.allavik.gifts.model.GiftSendModel;

public class GiftFrameLayout extends FrameLayout {

	RelativeLayout anim_rl;
	ImageView anim_header;
	TextView anim_nickname;
	TextView anim_sign;
	ImageView anim_gift;//礼物icon
	StrokeTextView anim_num;//礼物数量

	ObjectAnimator flyFromLtoR2;
	ObjectAnimator mScaleGiftNum;
	ObjectAnimator mFadeAnimator;
	public ObjectAnimator mFadeAnimator5;

	/**
	 * starNum is the number now shown in the count text; giftCount is the value it climbs to.
	 */
	private int starNum = 1;//礼物数量
	private int giftCount = 1;
	private boolean isShowing = false;
	/**
	 * True once the count pulse has finished and the delayed fade-out is pending, which lets
	 * updateModelCount restart the pulse.
	 */
	private boolean isNumGifEnd = false;
	GiftSendModel mGiftSendModel;

	/**
	 * Bound to the constructing thread's looper; it only carries the delayed fade-out, so clearing
	 * all its callbacks cancels that fade.
	 */
	protected Handler mHandlers = new Handler();
	private LayoutInflater mInflater;

	public GiftFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		initView();
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public GiftFrameLayout(Context context) {
		this(context, null);
	}

	private void initView() {
		// Inflated with attachToRoot false and then added by hand, so the returned view is the
		// layout root that the findViewById calls search.
		View view = mInflater.inflate(R.layout.layout_animation, this, false);
		anim_rl = (RelativeLayout) view.findViewById(R.id.animation_person_rl);
		anim_gift = (ImageView) view.findViewById(R.id.animation_gift);
		anim_num = (StrokeTextView) view.findViewById(R.id.animation_num);

		anim_header = (ImageView) view.findViewById(R.id.gift_userheader_iv);
		anim_nickname = (TextView) view.findViewById(R.id.gift_usernickname_tv);
		anim_sign = (TextView) view.findViewById(R.id.gift_usersign_tv);
		addView(view);
	}

	public void hideView(){
		anim_gift.setVisibility(View.INVISIBLE);
		anim_num.setVisibility(View.INVISIBLE);
	}

	public void setModel(GiftSendModel model){
		this.mGiftSendModel = model;
		// With the counter starting at 1 and startAnimation given 0 repeats, a count of 3 sets
		// giftCount to 4 and the text climbs to "x 4".
		giftCount = model.getCount() + 1;
		// Empty fields are skipped, so the text or image from the previous gift stays in place.
		if(!TextUtils.isEmpty(model.getNickname())){
			anim_nickname.setText(model.getNickname());
		}
		if(!TextUtils.isEmpty(model.getSign())){
			anim_sign.setText(model.getSign());
		}
		if(!TextUtils.isEmpty(model.getHeaderUrl())){
			loadDefault(model.getHeaderUrl(),anim_header, R.drawable.img_default_customer);
		}
		if(!TextUtils.isEmpty(model.getGiftUrl())){
			loadDefault(model.getGiftUrl(),anim_gift, R.drawable.ic_live_show_gift_place_holder);
		}
	}

	public GiftSendModel getModel(){
		return mGiftSendModel;
	}

	public synchronized void updateModelCount(){
		// If the pulse is still running, its end listener sees the larger giftCount and keeps
		// counting; only when it has already finished is the pending fade cancelled and one more
		// step pulsed here.
		giftCount++;
		if(isNumGifEnd){
			isNumGifEnd = false;
			if(mHandlers != null){
				mHandlers.removeCallbacksAndMessages(null);
			}
			starNum++;
			anim_num.setText("x "+starNum);
			startGiftNum(0);
		}
	}

	public boolean isShowing(){
		return isShowing;
	}

	public void startAnimation(final int repeatCount) {
		hideView();
		// Runs after the fade-out: in 20 ms it moves the hidden view from translationY 100 back to
		// 0 while alpha ends at 0, ready for the next start.
		mFadeAnimator5 = GiftAnimations.slideAndFade(this, 100, 0, 20, 0);

		// 300 ms rise by 100 px to transparent; its start clears the model so getModel returns
		// null while the banner leaves.
		mFadeAnimator = GiftAnimations.slideAndFade(this, 0, -100, 300, 0);
		mFadeAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				mGiftSendModel = null;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				GiftFrameLayout.this.isShowing = false;
				setVisibility(INVISIBLE);
				mFadeAnimator5.start();
			}
		});
		//礼物移动
		flyFromLtoR2 = GiftAnimations.animateTranslationX(anim_gift, -getWidth(), 0f, 400, new DecelerateInterpolator());
		flyFromLtoR2.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				anim_gift.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				anim_num.setVisibility(View.VISIBLE);
				// The caller's repeatCount is used only for this first pulse; later pulses repeat
				// giftCount - starNum times.
				startGiftNum(repeatCount);
			}
		});

		ObjectAnimator flyFromLtoR = GiftAnimations.animateTranslationX(anim_rl, -getWidth(), 0f, 400,
				new OvershootInterpolator());
		flyFromLtoR.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				GiftFrameLayout.this.setVisibility(View.VISIBLE);
				// Restores the alpha that the previous fade-out and reset left at 0.
				GiftFrameLayout.this.setAlpha(1f);
				GiftFrameLayout.this.isShowing = true;
				GiftFrameLayout.this.isNumGifEnd = false;
				// Every new banner starts counting from 1.
				starNum = 1;
				anim_num.setText("x 1");
				Log.i("TAG","flyFromLtoR A start");
			}


			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				flyFromLtoR2.start();
			}
		});
		flyFromLtoR.start();
	}

	public void startGiftNum(final int repeatCount){
		mScaleGiftNum = GiftAnimations.pulseText(anim_num, repeatCount);
		mScaleGiftNum.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				GiftFrameLayout.this.isNumGifEnd = true;
				// Example: giftCount 4 and starNum 1 after one pulse; starNum becomes 2 and the
				// next pulse repeats 2 times, each repeat adding one, so it ends at 4.
				if(giftCount - starNum > 0){
					if(mHandlers != null){
						mHandlers.removeCallbacksAndMessages(null);
					}
					starNum++;
					anim_num.setText("x "+starNum);
					startGiftNum(giftCount - starNum);
				}else{
					if(mHandlers == null){
						mHandlers = new Handler();
					}
					// The banner holds the final count for 2000 ms; updateModelCount can cancel
					// this post and count on.
					mHandlers.postDelayed(new Runnable() {
						@Override
						public void run() {
							mFadeAnimator.start();
						}
					},2000);
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				isNumGifEnd = false;

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				// Each repeat advances the shown number by one, so a pulse with n repeats adds n.
				anim_num.setText("x " + (++starNum));
			}
		});
		mScaleGiftNum.start();
	}

	
	/**
	 * Uses one default image as placeholder, error and fallback image; any exception while
	 * building the request is printed and not rethrown, so setModel carries on.
	 */
	protected static void loadDefault(final  String url, final ImageView iv,int defaultImage){
		try {
			final RequestListener<String, GlideDrawable> roundCornerListener = new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					return handleException(e, model, target, isFirstResource);
				}
				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
				}
				public boolean handleException( Exception e, String model, Target<GlideDrawable> target,
						boolean isFirstResource) {
					// Returning false lets Glide do its usual handling, so the error image is
					// still shown on failure.
					return false;
				}
				public boolean handleResourceReady( GlideDrawable resource,
						String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
						boolean isFirstResource) {
					return false;
				}
			};
			final RequestListener<String, GifDrawable> gifListener = new RequestListener<String, GifDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
					return handleException(e, model, target, isFirstResource);
				}

				@Override
				public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
				}

				public boolean handleException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
					return false;
				}

				public boolean handleResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					return false;
				}
			};
			// A "gif" extension in any letter case, as in "a/b.GIF", loads the image as a
			// GifDrawable; any other extension loads it as a normal drawable.
			if( getFileType(url).toLowerCase().equals("gif") ){
				Glide.with(iv.getContext()).load(url).asGif()
				.placeholder(defaultImage).dontAnimate()
				.error(defaultImage).fallback(defaultImage).dontAnimate().listener(gifListener).into(iv);
			}else{
				Glide.with(iv.getContext()).load(url)
				.placeholder(defaultImage).dontAnimate()
				.error(defaultImage).fallback(defaultImage).dontAnimate().listener(roundCornerListener).into(iv);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Returns the text after the last dot in lower case, or "" for null, empty or dotless input;
     * "pic.JPG" gives "jpg".
     */
    private static  String getFileType(String fileName){
		String type = "";
		if (fileName != null && !fileName.equals("")) {
			int typeIndex = fileName.lastIndexOf(".");
			if (typeIndex != -1) {
				type = fileName.substring(typeIndex + 1).toLowerCase();
			}
		}
		return type;
	}
}
