/*
 * Component with no state that only reports ComponentType.EFFECT as its type.
 */
package com.billing;

public final class EffectComponent extends ComponentBase {
	
	@Override
	public final ComponentType getType() {
		return ComponentType.EFFECT;
	}
}
