/*
 * Wraps one copy of the gold model together with an integer value. The value is passed to the
 * object as an Integer, and CollisionHandler.onCollide reads it back to award gold. Positioning
 * lifts the coin by 11 plus half its scaled height. release clears both the object and the value,
 * so every later method call dereferences null.
 */
package com.billing;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

/**
 * 金币
 */
public final class Coin {
	
	private Object3D object;
	private int value;
	
	private Coin(Object3D object, int value) {
		this.object = object;
		this.value = value;
		object.a(Integer.valueOf(value));
		object.a(0f, 11 + getHeight() / 2, 0f);
	}
	
	public static Coin create(int value) {
		Object3D gold = ((Object3D) ResourceManager.object3DLoader
			.get("gold"))
			.F();	
		gold.e(1.0f);
		return new Coin(gold, value);
	}
	
	private float getHeight() {
		Object3D obj = object;
		float[] bounding = obj.D().f();
		// Uses bounding entries 2 and 3 times s(): an extent of 4 with s() of 2 gives a height of
		// 8, which lifts the coin to 15.
		return obj.s() * (bounding[3] - bounding[2]);
	}
	
	public final void reset() {
		setValue(100);
		object.B();
		object.C();
		object.a(false);
		object.a(0f, 11 + getHeight() / 2, 0f);
	}
	
	public final void scaleBy(float scale) {
		object.e(scale);
		/** 使y轴最小处坐标为0 */
		object.a(0f, -object.t().y, 0f);
		object.a(0f, 11 + getHeight() / 2, 0f);
	}
	
	public final void setPosition(int s, float z) {
		object.a(s, 0f, z);
	}
	
	public final void attachTo(Object3D parent) {
		object.d(parent);
	}
	
	public final void release(World world, CollisionListener listener) {
		object.b(listener);
		world.a(object);
		object = null;
		value = 0;
	}
	
	public final Object3D getObject() {
		return object;
	}
	
	public final void setValue(int num) {
		value = num;
		object.a(Integer.valueOf(value));
	}
}
