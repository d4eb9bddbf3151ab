/*
 * Analytics sink base that FeeManager.pay uses to record costs and flush.
 */
package com.billing;

public abstract class Sink {
	public abstract void flush();

	public abstract void recordCost(double cost);
}
