package com.billing;

/**
 * Stand-in for the payment SDK's SMS pay flow, which can't be had here: start and stop do nothing,
 * so nothing is charged or granted.
 */
public final class GameStarter {
	public static void start() {
	}

	public static void stop() {
	}
}
