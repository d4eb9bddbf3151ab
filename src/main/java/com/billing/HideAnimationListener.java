/*
 * Runs when the first sub-panel's scale animation ends. It hides that panel and sets up the retry,
 * exit and change-mode buttons: their visibility, the change-mode image and the click listeners.
 * It then reveals and animates another sub-view, and AnimationStartListener handles that
 * animation. Each choice depends on whether the rank is 3 or better and on the current car's lock
 * and upgrade state.
 */
package com.billing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.game.App;

final class HideAnimationListener implements android.view.animation.Animation.AnimationListener {
	HideAnimationListener(GameResultPanel panel, View view) {
		this.owner = panel;
		this.view = view;
	}

	public final void onAnimationEnd(Animation anim) {
		this.view.setVisibility(View.INVISIBLE);

		View btnRetryView = owner.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d502", "t0",App.instance.getPackageName()));
		View btnExitView = owner.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d503", "t0",App.instance.getPackageName()));
		View btnChangeMode = owner.rootView.findViewById(ResourceIdsPrimary.getChangeModeButtonId());
		
		// With the current car locked, winners lose the exit button and others lose the change-mode
		// button.
		if(GameUtils.isCurrentCarLocked()){
			if(owner.rank <=3){
				btnExitView.setVisibility(View.GONE);
			}else {
				btnChangeMode.setVisibility(View.GONE);
			}
		}
		
		int btnchangeView=ResourceIdsPrimary.getChangeModeButtonId();
		// A rank of 3 or better always gets the d42 image; otherwise the image follows the upgrade
		// check, the same check ActionClickListener uses to choose between 3502 and 3501.
		if(owner.rank <=3){
			int resID = ResourceLookup.resolveResIdInPackage("d42", "t1",App.instance.getPackageName());
			owner.rootView.findViewById(btnchangeView).setBackgroundResource(resID);
		}else {
			if(GameUtils.isCarUpgraded(GameState.currentPage)){
				owner.rootView.findViewById(btnchangeView).setBackgroundResource(ResourceLookup.resolveResIdInPackage("d24", "t1",App.instance.getPackageName()));
				
			}else{
				owner.rootView.findViewById(btnchangeView).setBackgroundResource(ResourceLookup.resolveResIdInPackage("d23", "t1",App.instance.getPackageName()));
			}
			
		}
    	btnRetryView.setOnClickListener(new QuitClickListener(owner));

		btnExitView.setOnClickListener(new RestartClickListener(owner));

    	btnChangeMode.setOnClickListener(new ActionClickListener(owner));
    	View subView = owner.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d501", "t0",App.instance.getPackageName()));
    	subView.setVisibility(View.VISIBLE);

		Animation textAnimScaleIn = AnimationUtils.loadAnimation(owner.activity,
				ResourceLookup.resolveResIdInPackage("d3", "t2",App.instance.getPackageName()));
		subView.startAnimation(textAnimScaleIn);
		textAnimScaleIn.setAnimationListener(new AnimationStartListener(this.owner));
		int tempID = ResourceLookup.resolveResIdInPackage("d500", "t0",App.instance.getPackageName());
		// Only when Config2.debug is set does the d500 view change: shown on page 1 and gone on
		// other pages; otherwise it keeps its layout visibility.
		if(Config2.debug){
			if(GameState.currentPage == 1){
				owner.rootView.findViewById(tempID).setVisibility(View.VISIBLE);
			}else{
				owner.rootView.findViewById(tempID).setVisibility(View.GONE);
			}
		}
	}

	public void onAnimationRepeat(Animation anim) {
		
	}

	public void onAnimationStart(Animation anim) {

	}

	final GameResultPanel owner;
	private final View view;
}
