/*
 * Builds a non-cancelable ItemsDialog that shows up to three item counts taken from a map. create
 * inflates a layout resolved by name in the app package. For each item, a nonzero count makes its
 * row visible and draws the count as number images; a zero count hides the row. Last, the negative
 * button is wired if a listener was set. The map must hold Integer values under "item1", "item2"
 * and "item3"; a missing key throws a NullPointerException when unboxed.
 */
package com.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.App;

import java.util.HashMap;

public final class ItemsDialogBuilder {
	/**
	 * ItemsNegativeClick reads this at click time; the button is wired only if this is non-null
	 * when create runs.
	 */
	DialogInterface.OnClickListener negativeListener;

	private Context context;
	HashMap values;
	private View layout;

	public ItemsDialogBuilder(Context context, HashMap itemsMap) {
		this.context = context;
		values = itemsMap;
	}

	public final ItemsDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public final ItemsDialog create() {
		ItemsDialog dialog = new ItemsDialog(context,
				ResourceIdsPrimary.getDialogThemeId());

		int item2Bg = ResourceLookup.resolveResIdInPackage("d450",
				"t0",
				App.instance.getPackageName());

		int item1Bg = ResourceLookup.resolveResIdInPackage("d448",
				"t0",
				App.instance.getPackageName());

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater
				.inflate(
						ResourceLookup.resolveResIdInPackage("d388",
								"t3",
								App.instance
										.getPackageName()),
						null);

		// Example: item1=3, item2=0, item3=5 shows rows one and three with their counts and hides
		// row two with GONE.
		int item1Count = (Integer) values.get("item1");
		int item2Count = (Integer) values.get("item2");
		int item3Count = (Integer) values.get("item3");

		if (item1Count != 0) {
			layout.findViewById(item1Bg).setVisibility(View.VISIBLE);
			ViewGroup group = (ViewGroup) layout
					.findViewById(ResourceLookup.resolveResIdInPackage("d449",
							"t0",
							App.instance.getPackageName()));
			GameUtils.showNumberImages(group, context, item1Count, 1);
		} else {
			layout.findViewById(item1Bg).setVisibility(View.GONE);
		}
		if (item2Count != 0) {
			layout.findViewById(item2Bg).setVisibility(View.VISIBLE);
			ViewGroup group = (ViewGroup) layout
					.findViewById(ResourceLookup.resolveResIdInPackage("d451",
							"t0",
							App.instance.getPackageName()));
			GameUtils.showNumberImages(group, context, item2Count, 1);
		} else {
			layout.findViewById(item2Bg).setVisibility(View.GONE);
		}
		if (item3Count != 0) {
			layout.findViewById(ResourceIdsPrimary.getItem3LayoutId()).setVisibility(
					View.VISIBLE);
			ViewGroup group = (ViewGroup) layout
					.findViewById(ResourceLookup.resolveResIdInPackage("d453",
							"t0",
							App.instance.getPackageName()));
			GameUtils.showNumberImages(group, context, item3Count, 1);
		} else {
			layout.findViewById(ResourceIdsPrimary.getItem3LayoutId()).setVisibility(
					View.GONE);
		}
		dialog.setContentView(layout);

		// Without a negative listener, the button gets no click handler from this builder.
		if (negativeListener != null) {
			layout.findViewById(ResourceLookup.resolveResIdInPackage("d454",
					"t0", App.instance.getPackageName())).setOnClickListener(
					new ItemsNegativeClick(this, dialog));
		}
		return dialog;
	}
}
