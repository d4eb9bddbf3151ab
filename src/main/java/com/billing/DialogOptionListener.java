/*
 * Click handler that dismisses the dialog and then launches Activity11 with a code chosen by the
 * stored option.
 */
package com.billing;

import android.app.Dialog;
import android.view.View;

final class DialogOptionListener implements View.OnClickListener
{
	final Activity2 activity;

	DialogOptionListener(Activity2 activity, Dialog dialog, int option)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.option = option;
	}

	@Override
	public final void onClick(View view)
	{
		try
		{
			this.dialog.dismiss();
			// Options 1, 2 and 3 map to codes 3, 5 and 7; any other option only dismisses the
			// dialog.
			if (this.option == 1)
			{
				Activity11.launch(this.activity, 3);
				return;
			}
			if (this.option == 2)
			{
				Activity11.launch(this.activity, 5);
				return;
			}
			if (this.option == 3)
			{
				Activity11.launch(this.activity, 7);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private final Dialog dialog;
	private final int option;
}
