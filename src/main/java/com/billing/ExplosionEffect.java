/*
 * Shows one shared fireball at the spot where an item hits. explodeAt moves it there, starts the
 * effect and posts the item-use screen effect. Each update then raises the scale passed to the
 * fireball until s() on it exceeds 4, which ends the effect and resets the scale to 1. Because one
 * object is reused, a second hit restarts the effect at the new spot, and onStart ends any running
 * effect.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public final class ExplosionEffect extends BaseHostedComponent {
	private boolean exploding;
	private float scale = 1.0f;
	private EffectComponent[] effects;
	private Object3D fireball;

	public ExplosionEffect(RaceController controller) {
		super(controller.getHost());
		int carCount = controller.getCarCount();
		effects = new EffectComponent[carCount];
		for (int i = 0; i < carCount; i++) {
			effects[i] = (EffectComponent) controller.getRaceScene().carList[i]
					.getComponent(ComponentType.EFFECT);
		}
		fireball = ((Object3D) ResourceManager.object3DLoader.getObject("baozha")).F();
		fireball.a(false);
		fireball.b("fire");
		fireball.c(false);
		fireball.b(100);
		getHost().getWorld().b(fireball);
	}

	public final void update(long elapsed) {
		if (exploding) {
			if (fireball.s() > 4.0f) {
				exploding = false;
				fireball.a(false);
				scale = 1.0f;
			} else {
				// Growth scales with time at 0.02 per 33 time units, so an elapsed of 66 adds
				// 0.04.
				scale += 0.02f * (elapsed / 33.0f);
				fireball.e(scale);
			}
		}
	}

	public final void explodeAt(Entity entity, SimpleVector position) {
		// The screen effect is posted to the host handler rather than run here; ItemUseTask picks
		// the missile or the generic image from the item's name.
		getHost().getHandler()
				.post(new ItemUseTask(this, entity));
		exploding = true;
		fireball.B();
		fireball.d(new SimpleVector());
		position.k(fireball.I());
		fireball.d(position);
		fireball.a(true);
	}

	@Override
	public final void detach() {
		getHost().getWorld().a(fireball);
		super.detach();
	}

	@Override
	public final void onStart() {
		exploding = false;
		scale = 1.0f;
		if (fireball != null) {
			fireball.a(false);
		}
	}
}
