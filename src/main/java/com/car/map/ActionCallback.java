package com.car.map;

import android.content.Context;

import com.billing.PayCallback;
import com.billing.SdkFactory;
import com.billing.Sink;

/**
 * Handles the result of a payment made from the map screen.
 */
final class ActionCallback extends PayCallback
{

	final MapActivity activity;
	private final int payIndex;

	ActionCallback(MapActivity activity, int payIndex)
	{
		this.activity = activity;
		this.payIndex = payIndex;
	}

	@Override
	public final void onResult()
	{
		// The user info is updated before the reward, which opens the tracks, adds the coins and
		// refreshes the view.
		SdkFactory.userInfo.onPaySuccess();
		MapActivity.grantUnlockReward(this.activity);
		Sink localSink = SdkFactory.logger;
	}

	@Override
	public final void showResultToast(Context context, int resultCode)
	{
		super.showResultToast(context, resultCode);
		// Both branches call onPayResult, so result code 4 behaves the same as any other code.
		if (resultCode == 4)
		{
			SdkFactory.userInfo.onPayResult();
			return;
		}
		SdkFactory.userInfo.onPayResult();
	}
}
