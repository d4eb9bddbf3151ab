/*
 * Mutable holder for one car's base stats, bonus stats, model and texture names, and health. The
 * copy constructor copies the position reference, so a copy and its source share one SimpleVector
 * until either field is reassigned.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

/**
 * 汽车实际属性值
 */
public final class CarData {
	/** 速度 */
	public float speed;
	/** 加速度 */
	public float acc;
	/** 位置 */
	public SimpleVector position;
	/** 转向速度 */
	public float rotation;
	/** 是否是加强版 */
	public boolean enhanced;
	public String model;
	public String texture;
	public float enAcc, enSpeed, enRotation;
	/** 车的血量 */
	public float health;

	public CarData(final CarData src) {
		this.speed = src.speed;
		this.acc = src.acc;
		this.position = src.position;
		this.rotation = src.rotation;
		this.enhanced = src.enhanced;
		this.model = src.model;
		this.texture = src.texture;
		this.enAcc = src.enAcc;
		this.enRotation = src.enRotation;
		this.enSpeed = src.enSpeed;
		this.health = src.health;
	}

	public CarData(final String model, final String texture, final float speed, final float acc, final float rotation, final SimpleVector position, final float enAcc, final float enRotation, final float enSpeed, final float health) {
		this.speed = speed;
		this.acc = acc;
		this.position = position;
		this.rotation = rotation;
		// New cars always start unenhanced; CarDataRegistry.enableCar sets this flag on the stored
		// entry.
		this.enhanced = false;
		this.model = model;
		this.texture = texture;
		this.enAcc = enAcc;
		this.enRotation = enRotation;
		this.enSpeed = enSpeed;
		this.health = health;
	}
}
