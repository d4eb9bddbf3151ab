/*
 * Runs a shop screen where coins buy three item types, with a coin-pack offer for short balances.
 * showItemDialog opens a quantity dialog priced at ten units. adjustQuantity and updatePrice keep
 * the shown quantity and the itemPrice field in step, and purchaseItem charges itemPrice against
 * GameState.coins. When coins fall short, showConfirmDialog opens the coin-pack dialog, or
 * Activity11 when that feature is off. The static sourceType, set by launch, decides which screen
 * back returns to and whether the d613 button is shown.
 */
package com.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.car.map.MapActivity;
import com.car.ui.GameActivity;

public class Activity3 extends Activity implements View.OnClickListener {
	/**
	 * Total for the open item dialog, unit price times quantity, written only by updatePrice.
	 * purchaseItem charges this value.
	 */
	int itemPrice;

	/**
	 * Caller code set by launch: 1 returns to Activity2, 2 to Activity4, and 3 or 4 to
	 * MapActivity. Only code 4 keeps the d613 button visible.
	 */
	public static int sourceType = 0;

	final void refreshCoins() {
		GameUtils.showNumberImages((LinearLayout) findViewById(ResourceLookup.resolveResId("d612", "t0")), getApplicationContext(), GameState.coins, 1);
	}

	/**
	 * Adds a fixed 6,000,000 coins and saves at once.
	 */
	public static void addCoins(Context cxt) {
		GameState.coins += 6000000;
		GameState.save(cxt);
	}

	/**
	 * sourceType is set before the start. The caller is finished, so back() here starts the caller
	 * again instead of returning to it.
	 */
	public static void launch(Activity parent, int code) {
		Activity3.sourceType = code;
		parent.startActivity(new Intent(parent, Activity3.class));
		parent.finish();
	}

	// Buys the chosen item if the coins cover the current price, otherwise offers the coin pack
	static void purchaseItem(Activity3 activity, int itemType, int quantity) {
		// A balance equal to the price is enough here, because the test is >=. For example,
		// 500,000 coins buys ten speed items at 50,000 each.
		if (GameState.coins >= activity.itemPrice) {
			switch (itemType) {
				case 0 : {
					GameState.speedPropCount += quantity;
					break;
				}
				case 1 : {
					GameState.missilePropCount += quantity;
					break;
				}
				case 2 : {
					GameState.thunderPropCount += quantity;
					break;
				}
				default : {
					// An unknown type throws before any coins are taken or saved.
					throw new RuntimeException("错误的道具类型: " + itemType);
				}
			}
			GameState.coins -= activity.itemPrice;
			GameState.save(activity.getApplicationContext());
			activity.refreshCoins();
			Toast.makeText(activity, "道具购买成功！", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "金币不足，请购买金币后再买道具！", Toast.LENGTH_LONG).show();
			activity.showConfirmDialog();
		}
	}

	// direction 0 decreases the quantity (not below 1), any other value increases it
	static void adjustQuantity(Activity3 activity, View dialogView, int direction, int unitPrice) {
		// Reads the quantity back from the dialog text, so that text must hold a plain integer for
		// parseInt.
		TextView quantityText = (TextView) dialogView.findViewById(ResourceLookup.resolveResId("d463", "t0"));
		int quantity = Integer.parseInt(quantityText.getText().toString());
		// Decrease stops at 1: 10 becomes 9, and 1 stays 1.
		if (direction == 0) {
			if (quantity != 1) {
				quantity--;
			}
		} else {
			quantity++;
		}
		if (quantity > 0) {
			quantityText.setText(String.valueOf(quantity));
			GameUtils.showNumberImages((ViewGroup) dialogView.findViewById(ResourceLookup.resolveResId("d458", "t0")), activity, quantity, 1);
		}
		// Runs on every press, so itemPrice follows the shown quantity. At 60,000 a unit, 11 gives
		// 660,000.
		activity.updatePrice(dialogView, unitPrice, quantity);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceLookup.resolveResId("d614", "t0")) {
			back();
		} else if (id == ResourceLookup.resolveResId("d613", "t0")) {
		} else if (id == ResourceLookup.resolveResId("d616", "t0")) {
			showItemDialog(0);
		} else if (id == ResourceLookup.resolveResId("d618", "t0")) {
			showItemDialog(1);
		} else if (id == ResourceLookup.resolveResId("d620", "t0")) {
			showItemDialog(2);
		} else if (id == ResourceLookup.resolveResId("d622", "t0")) {
			// Records progress step 19, then offers the coin pack.
			AnalyticsHelper.trackGameProgress(this, 19);
			this.showConfirmDialog();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Dialog dialog;

	/**
	 * Types 0 to 2 are priced for ten units; for example, type 0 starts at 500,000. The background
	 * comes from a four-entry array indexed by the same type. The new dialog is kept in the field.
	 */
	private void showItemDialog(final int itemType) {
		int[] backgrounds = {ResourceLookup.resolveResId("d367", "t1"), ResourceLookup.resolveResId("d368", "t1"), ResourceLookup.resolveResId("d369", "t1"), ResourceLookup.resolveResId("d370", "t1")};
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(ResourceLookup.resolveResId("d389", "t3"), null);

		ImageView bgView = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d438", "t0"));
		ImageView minusBtn = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d456", "t0"));
		ImageView plusBtn = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d457", "t0"));
		RelativeLayout confirmBtn = (RelativeLayout) dialogView.findViewById(ResourceLookup.resolveResId("d444", "t0"));
		RelativeLayout cancelBtn = (RelativeLayout) dialogView.findViewById(ResourceLookup.resolveResId("d445", "t0"));

		if (itemType >= 0 && itemType < 3) {
			this.updatePrice(dialogView, priceOf(itemType), 10);
		}
		bgView.setBackgroundResource(backgrounds[itemType]);

		minusBtn.setOnClickListener(new QuantityDownListener(this, itemType, dialogView));
		plusBtn.setOnClickListener(new QuantityUpListener(this, itemType, dialogView));
		cancelBtn.setOnClickListener(new DismissListener(this));
		confirmBtn.setOnClickListener(new SelectOptionClickListener(this, itemType, dialogView));

		dialog = new Dialog(this, ResourceLookup.resolveResId("d428", "t6"));
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Unit price is 50,000 for type 0 and 60,000 for types 1 and 2. Any other type throws, so the
	 * initial 60,000 is never returned unchanged.
	 */
	static int priceOf(int itemType) {
		int price = 60000;
		switch (itemType) {
			case 0 : {
				price = 50000;
				break;
			}
			case 1 : {
				price = 60000;
				break;
			}
			case 2 : {
				price = 60000;
				break;
			}
			default : {
				throw new RuntimeException("错误的道具类型：" + itemType);
			}
		}
		return price;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResourceLookup.resolveResId("d399", "t3"));

		findViewById(ResourceLookup.resolveResId("d614", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d613", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d616", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d618", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d620", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d622", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d578", "t0")).setOnClickListener(this);

		// The d613 button stays visible only when this screen was launched with source 4.
		if (sourceType != 4) {
			findViewById(ResourceLookup.resolveResId("d613", "t0")).setVisibility(View.GONE);
		}

	}

	public void back() {
		// The flag keeps the music playing through onPause. A sourceType outside 1 to 4 starts
		// nothing and only finishes.
		GameState.internalNavigation = true;
		if (Activity3.sourceType == 1) {
			startActivity(new Intent(this, Activity2.class));
		} else if (Activity3.sourceType == 2) {
			startActivity(new Intent(this, Activity4.class));
		} else if (Activity3.sourceType == 3 || Activity3.sourceType == 4) {
			startActivity(new Intent(this, MapActivity.class));
		}
		finish();
	}

	/**
	 * Clears the price row, overwrites itemPrice with the product and redraws it. For example,
	 * 60,000 × 10 = 600,000.
	 */
	final void updatePrice(View dialogView, int unitPrice, int quantity) {
		LinearLayout priceLayout = (LinearLayout) dialogView.findViewById(ResourceLookup.resolveResId("d462", "t0"));
		priceLayout.removeAllViews();

		this.itemPrice = unitPrice * quantity;
		GameUtils.showNumberImages(priceLayout, this.getApplicationContext(), this.itemPrice, 1);
	}

	protected void onResume() {
		// Restarts menu music if it stopped, and redraws coins that may have changed on another
		// screen.
		Activity2.ensureMusicPlaying();
		refreshCoins();
		AnalyticsHelper.onResume(this);
		super.onResume();
	}

	protected void onPause() {
		Activity2.resetMusicState();
		AnalyticsHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void showConfirmDialog() {
		// The coin-pack offer uses code 1. If that feature is off, Activity11 opens with code 1.
		// Otherwise a dialog with fixed title and banner images is shown and recordStart logs "1".
		final int moduleCode = 1;
		if (!AnalyticsHelper.isFeatureEnabled(this, moduleCode)) {
			Activity11.launch(this, moduleCode);
		} else {
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(ResourceLookup.resolveResId("d390", "t3"), null);
			ImageView bannerImage = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d464", "t0"));
			ImageView titleImage = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d438", "t0"));
			RelativeLayout btnConfirm = (RelativeLayout) dialogView.findViewById(ResourceLookup.resolveResId("d444", "t0"));
			RelativeLayout btnCancel = (RelativeLayout) dialogView.findViewById(ResourceLookup.resolveResId("d445", "t0"));
			titleImage.setImageResource(ResourceLookup.resolveResId("d370", "t1"));
			bannerImage.setImageResource(ResourceLookup.resolveResId("d233", "t1"));
			AnalyticsHelper.recordStart(this, "1", "1");

			// A local Dialog is used, so the dialog field still refers to any earlier item dialog.
			Dialog dialog = new Dialog(this, ResourceLookup.resolveResId("d428", "t6"));
			dialog.setContentView(dialogView);
			dialog.setCancelable(false);
			dialog.show();
			btnCancel.setOnClickListener(new ModeOneClickListener(this, dialog));
			btnConfirm.setOnClickListener(new DismissModeOneClickListener(this, dialog));

		}

	}

	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, an existing GameActivity is brought forward and the activities
	 * above it are cleared. This screen finishes in either case.
	 */
	private void openNextActivity() {
		Intent intent = new Intent(getApplicationContext(), GameActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void next(View v) {
		// A stage whose time is -1 does nothing. Normal stages start straight away. Bonus stages
		// start only when unlocked and with a time of exactly 0.
		int key = GameState.currentMapId;
		if (GameUtils.getStageTime(key) != -1) {
			if (GameUtils.isBonusStage(key)) {
				if (GameUtils.isBonusUnlocked(key)) {
					if (GameUtils.getStageTime(key) != 0)
						return;
					// RaceGame.paused is set to the value of GameState.bonusEnabled.
					if (!GameState.bonusEnabled) {
						RaceGame.paused = false;
					} else {
						RaceGame.paused = true;
					}
					openNextActivity();
				}
			} else {
				openNextActivity();
			}
		}
	}
}
