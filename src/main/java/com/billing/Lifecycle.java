/*
 * Declares a start and a stop call for game-world objects with a lifecycle.
 */
package com.billing;

/**
 * 游戏世界对象的生命周期接口
 */
public interface Lifecycle{

	void start();

	void stop();
}
