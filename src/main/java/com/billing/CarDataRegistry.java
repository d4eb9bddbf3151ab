/*
 * Static store of the car array built by CarConfigLoader. getCar hands out a copy, so callers can
 * change stats freely, while enableCar, getModel and getTexture use the stored entry.
 */
package com.billing;

/**
 * 管理所有汽车的数据，以供实际使用。
 */
public final class CarDataRegistry {
	/** 所有的汽车数据 */
	private static CarData[] cars;
	
	public static void setCars(final CarData[] cars) {
		CarDataRegistry.cars = cars;
	}
	
	/**
	 * 获取指定编号的汽车数据对象
	 * @param index 汽车编号
	 * @return 汽车数据
	 */
	public static CarData getCar(final int index) {
		// Throws if setCars has not run or the index is outside the array.
		return new CarData(cars[index]);
	}

	public static void enableCar(final int index) {
		cars[index].enhanced = true;
	}

	public static String getModel(final int index) {
		return cars[index].model;
	}

	public static String getTexture(final int index) {
		return cars[index].texture;
	}
}
