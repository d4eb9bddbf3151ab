/*
 * Single-callback listener; GameActivity registers itself and implements onReady as a no-op.
 */
package com.car.utils;

public interface GameListener {
	public void onReady();
}
