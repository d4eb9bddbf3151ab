package com.billing;

/**
 * Callback for advancing by one step or by a given number of steps.
 */
public interface StepListener {
	
	/**
	 * 按指定步数前进
	 */
	void onStep(int step);
	
	/**
	 * 单步前进
	 */
	void onStep();
}
