/*
 * Caches screen density, width, height and the application context in static fields, filled once
 * by init through PlatformAdapter.
 */
package com.billing;

import android.content.Context;

/**
 * 保存屏幕相关参数
 */
public final class ScreenInfo {
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;
	public static Context appContext;
	
	private static boolean initialized = false;
	
	public static void init(final Context context) {
		if (!initialized) {
			PlatformAdapter.createSingleton(context);
			
			screenDensity = PlatformAdapter.getInstance().getDensity();
			ScreenInfo.screenWidth = PlatformAdapter.getInstance().getScreenWidth();
			screenHeight = PlatformAdapter.getInstance().getScreenHeight();
			
			// Portrait sizes are swapped so screenWidth is always the larger side, so 720x1280 is
			// stored as width 1280, height 720.
			if (ScreenInfo.screenWidth < screenHeight) {
				final int temp = screenHeight;
				screenHeight = ScreenInfo.screenWidth;
				ScreenInfo.screenWidth = temp;
			}

			// The application context is kept instead of the one passed in, so a passed Activity
			// is not held in a static field.
			appContext = context.getApplicationContext();
			
			initialized = true;
			
			Log2.flush();
			new StringBuilder().append("screen width: ").append(ScreenInfo.screenWidth);
			Log2.flush();
			new StringBuilder().append("screen height: ").append(screenHeight);
			Log2.flush();
			new StringBuilder().append("screen density: ").append(screenDensity);
			Log2.flush();
			Log2.flush();
		}
	}
}
