/*
 * Gallery page-change hook for Activity2: records the new index, updates tab selection unless
 * manualSwitch is set, then shows that page.
 */
package com.billing;

import android.content.Context;

final class ActivityGallery extends FlingGallery
{
	final Activity2 activity;

	ActivityGallery(Activity2 activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onPageChanged(int index)
	{
		this.activity.currentIndex = index;
		if (!this.activity.manualSwitch)
		{
			Activity2.updateTabSelection(this.activity, this.activity.currentIndex);
		}
		this.activity.showPage(this.activity.currentIndex);
	}
}
