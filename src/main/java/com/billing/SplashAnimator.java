/*
 * Plays a series of banner and hint images on the activity's layout. Each public method finds an
 * ImageView in the activity, sizes it to its content with RelativeLayout parameters placed from
 * ScreenInfo dimensions, and makes it visible. All but showFirstBanner also animate it. Each
 * method then starts a new thread running a runnable that receives this animator and the view.
 */
package com.billing;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.game.App;

public final class SplashAnimator {
	/**
	 * Kept from the last slideBannerIn call; the other methods build local parameters.
	 */
	private RelativeLayout.LayoutParams params;
	private Activity activity;

	public SplashAnimator(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Centres the image horizontally using a drawable's intrinsic width and sets its top a quarter
	 * of the way down the screen; -2 is WRAP_CONTENT. For an 800-pixel screen and a 200-pixel
	 * drawable, leftMargin is 300.
	 */
	public final void showFirstBanner() {
		int width = activity.getResources().getDrawable(ResourceLookup.resolveResIdInPackage("d97", "t1", App.instance.getPackageName())).getIntrinsicWidth();
		ImageView imageView = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d570", "t0", App.instance.getPackageName()));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
		layoutParams.leftMargin = ScreenInfo.screenWidth / 2 - width / 2;
		layoutParams.topMargin = ScreenInfo.screenHeight / 4;
		imageView.setLayoutParams(layoutParams);
		imageView.setVisibility(View.VISIBLE);
		new Thread(new HideAfterDelayRunnable(this, imageView)).start();
	}

	public final void slideBannerIn() {
		SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getBannerSoundId());
		int width = activity.getResources().getDrawable(ResourceLookup.resolveResIdInPackage("d81", "t1", App.instance.getPackageName())).getIntrinsicWidth();
		ImageView imageView = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d571", "t0", App.instance.getPackageName()));
		params = new RelativeLayout.LayoutParams(-2, -2);
		params.leftMargin = ScreenInfo.screenWidth / 2 - width / 2;
		params.topMargin = ScreenInfo.screenHeight / 4;
		imageView.setLayoutParams(params);
		imageView.setVisibility(View.VISIBLE);
		AnimationSet animationSet = new AnimationSet(true);
		// The first translation slides the image in from the left over 500 ms. The second waits
		// 1500 ms from the set's start and slides it off to the right for 500 ms. With an
		// 800-pixel screen and 200-pixel drawable, it starts 700 px left of its place and ends 900
		// px right of it.
		TranslateAnimation translateAnimation1 = new TranslateAnimation(-ScreenInfo.screenWidth + width / 2, 0.0f, 0.0f, 0.0f);
		translateAnimation1.setDuration(500);
		TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, ScreenInfo.screenWidth + width / 2, 0.0f, 0.0f);
		translateAnimation2.setStartOffset(1500);
		translateAnimation2.setDuration(500);
		animationSet.addAnimation(translateAnimation1);
		animationSet.addAnimation(translateAnimation2);
		imageView.startAnimation(animationSet);
		HintHideRunnable hintHideRunnable = new HintHideRunnable(this, imageView);
		new Thread(hintHideRunnable).start();
	}

	public final void blinkImage() {
		GameState.adPauseOnPrompt = false;
		ImageView imageView = (ImageView) activity.findViewById(ResourceIdsPrimary.getResIdUpperF());
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(1000);
		// Repeats forever, restarting each cycle from transparent.
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		alphaAnimation.setRepeatMode(Animation.RESTART);
		imageView.setVisibility(View.VISIBLE);
		imageView.setAnimation(alphaAnimation);
		DelayedFadeRunnable fadeRunnable = new DelayedFadeRunnable(this, imageView);
		new Thread(fadeRunnable).start();
	}

	public final void showRightSlideOne() {
		ImageView imageView = (ImageView) activity.findViewById(ResourceIdsPrimary.getResIdUpperG());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
		layoutParams.topMargin = ScreenInfo.screenHeight / 4;
		// Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, pinning the image to the right edge at a
		// quarter of the screen height.
		layoutParams.addRule(11);
		imageView.setLayoutParams(layoutParams);
		imageView.setVisibility(View.VISIBLE);
		// The slide animation comes from an animation resource looked up by name in the app's
		// package.
		Animation animation = AnimationUtils.loadAnimation(activity, ResourceLookup.resolveResIdInPackage("d8", "t2", App.instance.getPackageName()));
		imageView.startAnimation(animation);
		DelayedAnimRunnable animRunnable = new DelayedAnimRunnable(this, imageView);
		new Thread(animRunnable).start();
	}

	/**
	 * Same placement as showRightSlideOne, with its own view, animation resource and follow-up
	 * runnable.
	 */
	public final void showRightSlideTwo() {
		ImageView imageView = (ImageView) activity.findViewById(ResourceIdsPrimary.getResIdUpperH());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
		layoutParams.topMargin = ScreenInfo.screenHeight / 4;
		layoutParams.addRule(11);
		imageView.setLayoutParams(layoutParams);
		imageView.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, ResourceLookup.resolveResIdInPackage("d9", "t2", App.instance.getPackageName()));
		imageView.startAnimation(animation);
		DelayedClearRunnable clearRunnable = new DelayedClearRunnable(this, imageView);
		new Thread(clearRunnable).start();
	}
}
