/*
 * Restarts the app at MainActivity when its launched flag is still false: onCreate starts
 * MainActivity and ends the process. Otherwise onCreate initializes the SDK factory and creates
 * the FeeManager. Subclasses change the check by overriding shouldRedirectToMain, as MainActivity
 * does.
 */
package com.car.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.billing.ChargeType;
import com.billing.Config2;
import com.billing.FeeManager;
import com.billing.GameUtils;
import com.billing.Log2;
import com.billing.SdkConfig;
import com.billing.SdkFactory;
import com.billing.Tracker;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldRedirectToMain()) {
			Log2.flush();
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			System.exit(0);
			Log2.flush();
		} else {
			SdkFactory.init();
			// COOEE gets only the application context. Other charge types get this activity as the
			// FeeManager context, which GameActivity sets again in its own onCreate.
			if (Config2.chargeType == ChargeType.COOEE) {
				FeeManager.create(getApplicationContext());
			} else {
				FeeManager.create(this);
				FeeManager.getInstance().setContext(this);
			}
		}
	}

	protected boolean shouldRedirectToMain() {
		return !MainActivity.launched;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Tracker tracker = SdkFactory.eventTracker;
		SdkConfig config = SdkFactory.config;
		SdkConfig config1 = SdkFactory.config;
		// the results of these checks are not used
		if (GameUtils.isCarUpgraded(0)) {
		}
		GameUtils.containsUnlockedId(2);
		GameUtils.isCarUpgraded(2);
		GameUtils.containsUnlockedId(1);
		GameUtils.isCarUpgraded(1);
		GameUtils.containsUnlockedId(3);
		GameUtils.isCarUpgraded(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Tracker tracker = SdkFactory.eventTracker;
	}
}
