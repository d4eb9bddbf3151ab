/*
 * Component holding one public integer value, reported under ComponentType.PRIZE.
 */
package com.billing;

public final class PrizeComponent extends ComponentBase {

	public int value;
	
	@Override
	public final ComponentType getType() {
		return ComponentType.PRIZE;
	}
}
