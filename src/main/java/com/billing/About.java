package com.billing;

import android.os.Bundle;

import com.car.ui.BaseActivity;

/**
 * About screen, opened from the main menu.
 */
public class About extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id comes from a run-time lookup by key, not from a compiled id.
		setContentView(ResourceLookup.resolveResId("d396", "t3"));
	}
}
