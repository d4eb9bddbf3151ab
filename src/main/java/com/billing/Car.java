package com.billing;

/**
 * One car of the car pages: its page index, coin price and the three bar levels shown for it.
 */
public final class Car {
	private final int id;
	private final int cost;
	private final int count1;
	private final int count2;
	private final int count3;

	/**
	 * Package-private, so cars are only made inside this package. Values are stored as given, with
	 * no range checks.
	 */
	Car(int id, int cost, int count1, int count2, int count3) {
		this.id = id;
		this.cost = cost;
		this.count1 = count1;
		this.count2 = count2;
		this.count3 = count3;
	}

	public int getId() {
		return id;
	}

	public int getCost() {
		return cost;
	}

	public int getCount1() {
		return count1;
	}

	public int getCount2() {
		return count2;
	}

	public int getCount3() {
		return count3;
	}
}
