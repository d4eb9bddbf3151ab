/*
 * Holds a row of 15 coins, each created with value 100 and attached to one shared base object, so
 * that moveTo and resetPosition on the base carry the whole row. The bulk methods make the same
 * call on every coin in turn. release hands each coin back to the world and listener and then
 * nulls the array and the base object, so it must be the last call made on a row.
 */
package com.billing;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public final class GoldRow {

	public GoldRow() {
		items = new Coin[15];
		Object3D object3d = (Object3D) ResourceManager.object3DLoader
				.get("gold");
		(new StringBuilder("gold position: ")).append(object3d.I());
		Log2.flush();
		baseObject = Object3D.a();
		for (int i = 0; i < 15; i++) {
			items[i] = Coin.create(100);
			// Coin i is placed at 80·i along the row, so the last coin (i = 14) sits at 1120.
			items[i].setPosition(0, 80F * (float) i);
			items[i].attachTo(baseObject);
		}

	}

	public final void resetGold() {
		for (Coin coin : items) {
			coin.getObject().B();
		}
	}

	public final void moveTo(float x, float z) {
		baseObject.a(x, 0.0F, z);
	}

	public final void activate(int count) {
		// A count above the row's 15 coins activates the whole row.
		if (count > items.length) {
			count = items.length;
		}
		for (int k = 0; k < count; k++) {
			items[k].getObject().a(true);
		}
	}

	public final void setListener(CollisionListener collisionlistener) {
		for (Coin coin : items) {
			coin.getObject().a(collisionlistener);
		}
	}

	public final void addTo(World world) {
		for (Coin coin : items) {
			world.b(coin.getObject());
		}
	}

	public final void release(World world, CollisionListener collisionlistener) {
		DebugUtil.assertNotNull(items);
		for (Coin coin : items) {
			DebugUtil.assertNotNull(coin);
			coin.release(world, collisionlistener);
		}

		// After both fields are nulled, any later bulk call would meet a null array, which is why
		// release comes last.
		items = null;
		baseObject = null;
	}

	public final void scaleCoins() {
		for (Coin coin : items) {
			coin.scaleBy(4F);
		}
	}

	public final void enableCollision() {
		for (Coin coin : items) {
			coin.getObject().a(1);
		}
	}

	public final void hide() {
		for (Coin coin : items) {
			coin.getObject().a(false);
		}
	}

	public final void resetPosition() {
		baseObject.C();
	}

	public final void setCoinValues() {
		for (Coin coin : items) {
			coin.setValue(1000);
		}
	}

	public final Coin[] getItems() {
		return items;
	}

	public final Object3D getBaseObject() {
		return baseObject;
	}

	private Coin items[];
	private Object3D baseObject;
}
