/*
 * Fires when the coin row's scale animation ends and reveals two sub-panels together, each with
 * its own animation. Only the first panel's end is listened for, and HideAnimationListener then
 * hides that panel and wires the buttons. The repeat and start callbacks do nothing.
 */
package com.billing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.game.App;

final class PanelAnimationEndListener implements android.view.animation.Animation.AnimationListener{
	PanelAnimationEndListener(GameResultPanel panel) {
		this.owner = panel;
	}

	public final void onAnimationEnd(Animation anim) {
		View subPanel = this.owner.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d497", "t0",App.instance.getPackageName()));
		subPanel.setVisibility(View.VISIBLE);
		Animation scaleInAnim = AnimationUtils.loadAnimation(this.owner.activity,
				ResourceLookup.resolveResIdInPackage("d6", "t2",App.instance.getPackageName()));
		subPanel.startAnimation(scaleInAnim);
		scaleInAnim.setAnimationListener(new HideAnimationListener(this.owner, subPanel));
		// The variable is reused for the second panel, which gets no listener, so nothing follows
		// from its end.
		subPanel = this.owner.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d496", "t0",App.instance.getPackageName()));
		subPanel.setVisibility(View.VISIBLE);
		scaleInAnim = AnimationUtils.loadAnimation(this.owner.activity,
				ResourceLookup.resolveResIdInPackage("d4", "t2",App.instance.getPackageName()));
		subPanel.startAnimation(scaleInAnim);

	}



	public void onAnimationRepeat(Animation anim) {
		
	}

	
	public void onAnimationStart(Animation anim) {

	}

	final GameResultPanel owner;
}
