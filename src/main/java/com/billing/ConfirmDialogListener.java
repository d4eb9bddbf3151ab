/*
 * Click handler that stops the game through GameStarter.stop and then dismisses the dialog; if
 * stopping throws, the dialog stays open and the trace is printed.
 */
package com.billing;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener
{
	final Activity2 activity;

	ConfirmDialogListener(Activity2 activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		try
		{
			GameStarter.stop();
			this.dialog.dismiss();
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private final Dialog dialog;
}
