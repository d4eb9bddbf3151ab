/*
 * Application subclass that stores itself in a static field for code without a Context.
 */
package com.game;

import android.app.Application;

public class App extends Application {
	public static App instance;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
