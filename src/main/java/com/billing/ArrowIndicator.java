/*
 * Places one copy of a loaded arrow model at each acceleration trigger in the game state and moves
 * all copies up and down together every frame. detach takes every copy back out of the host world.
 */
package com.billing;

import com.threed.jpct.Object3D;

public final class ArrowIndicator extends BaseHostedComponent {
	private boolean rising = true;
	private Object3D[] arrows;
	private Object3D[] arrowCopies;

	public ArrowIndicator(RaceWorld world) {
		super(world.getHost());
		arrows = world.getGameState().accTriggers;
		arrowCopies = new Object3D[arrows.length];
		Object3D template = (Object3D) ResourceManager.object3DLoader.getObject("jiantou");
		for (int i = 0; i < arrows.length; i++) {
			Log2.flush();
			Object3D arrow = template.F();
			arrow.a(arrows[i].I());
			arrow.a(true);
			getHost().getWorld().b(arrow);
			arrow.a(0.0f, 10.0f, 0.0f);
			arrow.a(-200000.0f);
			arrow.c(false);
			arrow.d(3.1415927f);
			arrow.d(true);
			arrow.e(3.0f);
			arrowCopies[i] = arrow;
		}
	}

	public final void animate(long elapsed) {
		// The first copy's y value stands for all of them, so at least one trigger is needed; with
		// an empty array this index throws. The direction flips only above 65 going up or below 35
		// going down, so the arrows bounce between those heights.
		float offset = arrowCopies[0].I().y;
		if (rising && offset > 65.0f) {
			rising = false;
		} else if (!rising && offset < 35.0f) {
			rising = true;
		}
		for (int i = 0; i < arrowCopies.length; i++) {
			if (rising) {
				// The step is elapsed / 25 on the y axis, so an elapsed of 50 gives 2 units.
				arrowCopies[i].a(0.0f, elapsed / 25.0f, 0.0f);
			} else {
				arrowCopies[i].a(0.0f, -elapsed / 25.0f, 0.0f);
			}
		}
	}

	@Override
	public final void detach() {
		for (int i = 0; i < arrowCopies.length; i++) {
			getHost().getWorld().a(arrowCopies[i]);
		}
		super.detach();
	}
}
