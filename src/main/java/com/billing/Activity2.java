/*
 * Drives a four-page car selection screen with tabs, a swipeable gallery and a price readout.
 * onCreate loads GameState, wires the click listeners and builds the gallery, then showPage draws
 * the price, unlock state and three indicator rows for GameState.currentPage. Tab and arrow clicks
 * go through selectTab, which posts the page distance to one of two handlers after a short delay.
 * next opens the map for an unlocked page, or buys the page with coins, or shows a purchase dialog
 * or Activity11. A purchase sets the static pendingPage, and applyPendingPage, called straight
 * after the purchase or from onResume, rebuilds the gallery on that page. Before leaving for
 * another screen the code sets GameState.internalNavigation, which resetMusicState reads in
 * onPause to decide whether the menu music keeps playing.
 */
package com.billing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.car.map.MapActivity;
import com.car.ui.BaseActivity;
import com.car.ui.MainActivity;

/**
 * Screen of four tabbed pages shown in a gallery. currentIndex and GameState.currentPage are kept
 * equal by showPage.
 */
public class Activity2 extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts the menu track only when the player reports it is not playing, so a screen reached
	 * while the music is still running does not restart it.
	 */
	public static void ensureMusicPlaying() {
		if (!AudioPlayer.getInstance().isPlaying()) {
			AudioPlayer.getInstance().play(ResourceIdsPrimary.getMenuMusicId());
			AudioPlayer.getInstance().resume();
		}
	}

	/**
	 * Page waiting to be shown after a purchase: onCreate sets it to 0, unlockPage sets it to the
	 * bought page, and applyPendingPage sets it to -1 once used. Only values above 0 cause a
	 * rebuild, so unlocking page 0 never does.
	 */
	public static int pendingPage = 0;

	/**
	 * Runs from onPause. Music pauses only when the pause was not preceded by one of the screens'
	 * own navigations. The flag is cleared afterwards so the next pause is judged afresh.
	 */
	public static void resetMusicState() {
		if (!GameState.internalNavigation) {
			AudioPlayer.getInstance().pause();
		}
		GameState.internalNavigation = false;
	}

	/**
	 * Rounds half away from zero. At density 1.5, 3 dp gives (int)(4.5 + 0.5) = 5 and -3 dp gives
	 * (int)(-4.5 - 0.5) = -5. At density 2.0, -3 dp gives -6.
	 */
	public static int dipToPx(Context cxt, int dpValue) {
		float scale = cxt.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f * (dpValue >= 0 ? 1 : -1));
	}

	/**
	 * With Config2.debugMode page 3 unlocks every car and opens every stage instead of joining
	 * unlockedPages. Either way the state is saved and the page becomes pending.
	 */
	public static void unlockPage(Context cxt, int page) {
		if (Config2.debugMode) {
			if (page == 3) {
				GameUtils.unlockAllCars();
				GameUtils.allStagesOpen = true;
			} else {
				GameState.unlockedIds.add(page);
			}
		} else {
			GameState.unlockedIds.add(page);
		}
		// The unlock is saved before pendingPage is set; pendingPage lives only in memory.
		GameState.save(cxt);
		pendingPage = page;
	}

	/**
	 * Redraws the coin balance as number images in mode 1. It runs on resume and after every
	 * spend.
	 */
	private void refreshCoins() {
		LinearLayout coinLayout = (LinearLayout) findViewById(ResourceLookup.resolveResId("d579", "t0"));
		GameUtils.showNumberImages(coinLayout, getApplicationContext(), GameState.coins, 1);
	}

	/**
	 * Subtracts the amount, clamps the balance at 0, saves and redraws. next calls this only when
	 * coins strictly exceed the price, so in that path the balance stays above zero.
	 */
	private void spendCoins(int amount) {
		GameState.coins -= amount;
		if (GameState.coins < 0) {
			GameState.coins = 0;
		}
		GameState.save(getApplicationContext());
		refreshCoins();
	}

	/**
	 * Uses pendingPage once. Setting it to -1 before the rebuild means a later onResume does
	 * nothing. showPage redraws GameState.currentPage and a new adapter replaces the old one
	 * before the selection moves to the saved page. When called from next, the bought page and
	 * GameState.currentPage are the same page.
	 */
	private void applyPendingPage() {
		if (pendingPage > 0) {
			int page = pendingPage;
			pendingPage = -1;
			showPage(GameState.currentPage);
			gallery.setAdapter(galleryAdapter = new ImageGridAdapter(Activity2.this));
			gallery.setSelection(page);

		}

	}

	/**
	 * Resource ids filled in onCreate. tabBackgrounds holds the normal background at [0] and the
	 * selected one at [1]. The two icon arrays and headerImages are indexed by tab 0 to 3.
	 */
	int[] tabBackgrounds = null;
	int[] tabIconsNormal = null;
	int[] tabIconsSelected = null;
	int[] headerImages = null;

	/**
	 * selectTab sends a positive distance to nextPageHandler and a negative one to prevPageHandler.
	 */
	final Handler prevPageHandler = new PrevPageHandler(this);
	final Handler nextPageHandler = new NextPageHandler(this);

	/**
	 * Each call clears the three fixed ten-image rows and refills them, so after refreshIndicators
	 * has called this three times each row still holds ten images, not thirty. It then empties
	 * parent and adds pageCount images to it. A pageCount of 0 or less leaves parent empty.
	 */
	private void buildIndicator(ViewGroup parent, int pageCount) {
		parent.removeAllViews();
		LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A negative right margin pulls each following image 3 dp onto the one before it.
		imageLayoutParam.rightMargin = dipToPx(getApplicationContext(), -3);
		LinearLayout parent1 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d592", "t0"));
		LinearLayout parent2 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d594", "t0"));
		LinearLayout parent3 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d596", "t0"));

		parent1.removeAllViews();
		parent2.removeAllViews();
		parent3.removeAllViews();

		for (int i = 0; i < 10; i++) {
			ImageView img1 = new ImageView(getApplicationContext());
			img1.setBackgroundResource(ResourceLookup.resolveResId("d274", "t1"));
			ImageView img2 = new ImageView(getApplicationContext());
			img2.setBackgroundResource(ResourceLookup.resolveResId("d274", "t1"));
			ImageView img3 = new ImageView(getApplicationContext());
			img3.setBackgroundResource(ResourceLookup.resolveResId("d274", "t1"));
			// The last image of each row is added without the margin, so the row does not end with
			// the overlap.
			if (i == 9) {
				parent1.addView(img1);
				parent2.addView(img2);
				parent3.addView(img3);
			} else {
				parent1.addView(img1, imageLayoutParam);
				parent2.addView(img2, imageLayoutParam);
				parent3.addView(img3, imageLayoutParam);
			}
		}

		for (int i = 0; i < pageCount; i++) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(ResourceLookup.resolveResId("d272", "t1"));
			if (i == pageCount - 1) {
				parent.addView(img);
			} else {
				parent.addView(img, imageLayoutParam);
			}
		}
	}

	FlingGallery gallery;
	ImageGridAdapter galleryAdapter;
	int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResourceLookup.resolveResId("d398", "t3"));

		// Write the default ppp flags unless s2 is already "1"
		String state = Preferences.load("s2", this);
		if (TextUtils.isEmpty(state) || !state.equals("1")) {
			// Index 0 is never read because the loop starts at 1. Empty entries are skipped, so
			// this table stores "1" under ppp1, 2, 4, 6, 8, 9, 10, 11, 13, 14, 15 and 16, and
			// ppp88 is added after the loop. Nothing here writes s2, so the defaults are written
			// again on each onCreate until some other code stores "1" under s2.
			String[] markTemp = {"", "1", "1", "", "1", "", "1", "", "1", "1", "1", "1", "", "1", "1", "1", "1"};
			for (int i = 1; i <= 16; i++) {
				if (!TextUtils.isEmpty(markTemp[i])) {
					Preferences.save("ppp" + i, markTemp[i], Activity2.this);
				}
			}
			Preferences.save("ppp" + 88, "1", Activity2.this);

		}

		tabBackgrounds = new int[] { ResourceLookup.resolveResId("d255", "t1"), ResourceLookup.resolveResId("d256", "t1")};
		tabIconsNormal = new int[] { ResourceLookup.resolveResId("d263", "t1"), ResourceLookup.resolveResId("d265", "t1"), ResourceLookup.resolveResId("d267", "t1"), ResourceLookup.resolveResId("d269", "t1")};
		tabIconsSelected = new int[] { ResourceLookup.resolveResId("d264", "t1"), ResourceLookup.resolveResId("d266", "t1"), ResourceLookup.resolveResId("d268", "t1"), ResourceLookup.resolveResId("d270", "t1")};
		headerImages = new int[] { ResourceLookup.resolveResId("d290", "t1"), ResourceLookup.resolveResId("d292", "t1"), ResourceLookup.resolveResId("d294", "t1"), ResourceLookup.resolveResId("d296", "t1")};

		// pendingPage is static, so any value left by an earlier instance of this screen is
		// cleared here.
		pendingPage = 0;
		// Must come before anything below reads coins, unlockedIds, pages or currentPage.
		GameState.load(this.getApplicationContext());
		InitThread initThread = new InitThread(this);
		initThread.start();

		// All seven buttons route to onClick, which tells them apart by resolved id.
		findViewById(ResourceLookup.resolveResId("d589", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d590", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d600", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d577", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d602", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d604", "t0")).setOnClickListener(this);
		findViewById(ResourceLookup.resolveResId("d578", "t0")).setOnClickListener(this);

		// Tab containers and their icons, index-aligned with the tab resource arrays. onClick
		// finds the clicked tab by comparing view ids against tabViews.
		tabViews = new View[4];
		tabViews[0] = findViewById(ResourceLookup.resolveResId("d581", "t0"));
		tabViews[1] = findViewById(ResourceLookup.resolveResId("d583", "t0"));
		tabViews[2] = findViewById(ResourceLookup.resolveResId("d585", "t0"));
		tabViews[3] = findViewById(ResourceLookup.resolveResId("d587", "t0"));
		tabIcons = new ImageView[4];
		tabIcons[0] = (ImageView) findViewById(ResourceLookup.resolveResId("d582", "t0"));
		tabIcons[1] = (ImageView) findViewById(ResourceLookup.resolveResId("d584", "t0"));
		tabIcons[2] = (ImageView) findViewById(ResourceLookup.resolveResId("d586", "t0"));
		tabIcons[3] = (ImageView) findViewById(ResourceLookup.resolveResId("d588", "t0"));
		for (int i = 0; i < 4; i++) {
			tabViews[i].setOnClickListener(this);
		}

		// Needs AppState loaded and the tab arrays filled, because it indexes GameState.pages by
		// GameState.currentPage.
		refreshIndicators();
		// Starts false. Every tab or arrow click in onClick sets it to true.
		manualSwitch = false;
		gallery = new ActivityGallery(this, this);
		galleryAdapter = new ImageGridAdapter(this);
		gallery.setAdapter(galleryAdapter);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout parent = (LinearLayout) findViewById(ResourceLookup.resolveResId("d599", "t0"));
		parent.addView(gallery, lp);

		// Set to 0 first; showPage then overwrites it with the saved page.
		currentIndex = 0;
		showPage(GameState.currentPage);
		// Records progress step 3, then one branch event per setting: 6 for music, 7 for control
		// mode and 8 for effects. The value is 1 when the setting is on (or control mode is 0) and
		// 2 otherwise.
		AnalyticsHelper.trackGameProgress(this, 3);
		if (GameState.musicOn) {
			AnalyticsHelper.trackBranchEvent(this, 6, 1);
		} else {
			AnalyticsHelper.trackBranchEvent(this, 6, 2);
		}
		if (GameState.controlMode == 0) {
			AnalyticsHelper.trackBranchEvent(this, 7, 1);
		} else {
			AnalyticsHelper.trackBranchEvent(this, 7, 2);
		}
		if (GameState.effectsOn) {
			AnalyticsHelper.trackBranchEvent(this, 8, 1);
		} else {
			AnalyticsHelper.trackBranchEvent(this, 8, 2);
		}

	}

	View[] tabViews;
	ImageView[] tabIcons;
	boolean manualSwitch;

	// Highlights the given tab without scrolling the gallery
	static void updateTabSelection(Activity2 activity, int index) {
		// Reads the activity's tab arrays, so it works only after onCreate has filled them.
		for (int i = 0; i < 4; i++) {
			if (index == i) {
				activity.tabViews[i].setBackgroundResource(activity.tabBackgrounds[1]);
				activity.tabIcons[i].setImageResource(activity.tabIconsSelected[i]);
				ImageView img = (ImageView) activity.findViewById(ResourceLookup.resolveResId("d607", "t0"));
				img.setImageResource(activity.headerImages[index]);
			} else {
				activity.tabViews[i].setBackgroundResource(activity.tabBackgrounds[0]);
				activity.tabIcons[i].setImageResource(activity.tabIconsNormal[i]);
			}
		}
	}

	/**
	 * Highlights the tab and moves the gallery only by posting a message. currentIndex is left for
	 * showPage to update later.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < 4; i++) {
			if (index == i) {
				tabViews[i].setBackgroundResource(tabBackgrounds[1]);
				tabIcons[i].setImageResource(tabIconsSelected[i]);
				ImageView img = (ImageView) findViewById(ResourceLookup.resolveResId("d607", "t0"));
				img.setImageResource(headerImages[index]);

				// Example: going from page 1 to tab 3 posts what = 2 to nextPageHandler. Going
				// from 3 to 0 posts what = 3 to prevPageHandler. The same index posts nothing.
				int distance = index - this.currentIndex;
				if (distance > 0) {
					nextPageHandler.sendEmptyMessageDelayed(distance, 100);
				} else if (distance < 0) {
					prevPageHandler.sendEmptyMessageDelayed(-distance, 100);
				}
			} else {
				tabViews[i].setBackgroundResource(tabBackgrounds[0]);
				tabIcons[i].setImageResource(tabIconsNormal[i]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		// Two buttons open Activity3 with source code 1. They differ only in the progress step
		// they record (9 or 8). launch finishes this screen.
		if (viewId == ResourceLookup.resolveResId("d578", "t0")) {
			AnalyticsHelper.trackGameProgress(this, 9);
			GameState.internalNavigation = true;
			Activity3.launch(this, 1);
		} else if (viewId == ResourceLookup.resolveResId("d604", "t0")) {
			back();
		} else if (viewId == ResourceLookup.resolveResId("d600", "t0")) {
			next(v);
		} else if (viewId == ResourceLookup.resolveResId("d577", "t0")) {
			AnalyticsHelper.trackGameProgress(this, 8);
			GameState.internalNavigation = true;
			Activity3.launch(this, 1);
		} else if (viewId == ResourceLookup.resolveResId("d602", "t0")) {
			AnalyticsHelper.trackGameProgress(this, 10);
			GameState.internalNavigation = true;
			// Passes the current page to Activity4 through its static selectedIndex instead of the
			// intent.
			Activity4.selectedIndex = this.currentIndex;
			startActivity(new Intent(this, Activity4.class));
			finish();
		} else if (viewId == ResourceLookup.resolveResId("d589", "t0")) {
			// The previous arrow wraps from 0 to 3; the next arrow below wraps from 3 to 0.
			manualSwitch = true;
			if (this.currentIndex == 0) {
				selectTab(3);
			} else {
				selectTab(this.currentIndex - 1);
			}
		} else if (viewId == ResourceLookup.resolveResId("d590", "t0")) {
			manualSwitch = true;
			if (this.currentIndex == 3) {
				selectTab(0);
			} else {
				selectTab(this.currentIndex + 1);
			}
		} else {
			// Otherwise the four tabs are tried. A view that matches none of them does nothing.
			for (int i = 0; i < 4; i++) {
				if (viewId == tabViews[i].getId()) {
					manualSwitch = true;
					selectTab(i);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through back(), and returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void next(View v) {
		// The button is disabled while this runs, to block a second tap.
		v.setEnabled(false);
		// An upgraded car is enabled before the unlock check, whether or not its page is unlocked.
		if (GameUtils.isCarUpgraded(currentIndex)) {
			CarDataRegistry.enableCar(currentIndex);
		}
		boolean found = false;
		// A page found in unlockedIds records progress 4 to 7 for pages 0 to 3, then opens the map
		// and finishes this screen.
		for (int i = 0; i < GameState.unlockedIds.size(); i++) {
			if (GameState.unlockedIds.get(i) == currentIndex) {
				found = true;
				if (currentIndex == 0) {
					AnalyticsHelper.trackGameProgress(this, 4);
				}
				if (currentIndex == 1) {
					AnalyticsHelper.trackGameProgress(this, 5);
				}
				if (currentIndex == 2) {
					AnalyticsHelper.trackGameProgress(this, 6);
				}
				if (currentIndex == 3) {
					AnalyticsHelper.trackGameProgress(this, 7);
				}
				startActivity(new Intent(getApplicationContext(), MapActivity.class));
				GameState.internalNavigation = true;
				finish();
			}
		}

		if (!found) {
			// pageIdx equals currentIndex because showPage keeps the two in step.
			int pageIdx = GameState.currentPage;
			// Coins must strictly exceed the price. With exactly 10,880,000 coins, page 1 falls
			// through to the dialog path. Page 0 has no coin price here.
			if (pageIdx == 1 && GameState.coins > 10880000) {
				// Steps run in order: spend and save, unlock (which saves again and sets
				// pendingPage), then rebuild at once instead of waiting for onResume.
				spendCoins(10880000);
				unlockPage(this, pageIdx);
				applyPendingPage();
				Toast.makeText(this, "金币充足，购买成功，祝您玩的愉快！", Toast.LENGTH_LONG).show();

			} else if (pageIdx == 2 && GameState.coins > 6800000) {
				spendCoins(6800000);
				unlockPage(this, pageIdx);
				applyPendingPage();
				Toast.makeText(this, "金币充足，购买成功，祝您玩的愉快！", Toast.LENGTH_LONG).show();

			} else if (pageIdx == 3 && GameState.coins > 38880000) {
				spendCoins(38880000);
				unlockPage(this, pageIdx);
				applyPendingPage();
				Toast.makeText(this, "金币充足，购买成功，祝您玩的愉快！", Toast.LENGTH_LONG).show();

			} else {
				// Pages 1, 2 and 3 map to codes 3, 5 and 7. Page 0 keeps the default 3.
				int moduleCode = 3;
				if (pageIdx == 1) {
					moduleCode = 3;
				} else if (pageIdx == 2) {
					moduleCode = 5;
				} else if (pageIdx == 3) {
					moduleCode = 7;
				}
				// When the feature is off, Activity11 opens with the same code. For page 0 nothing
				// opens.
				if (!AnalyticsHelper.isFeatureEnabled(this, moduleCode)) {
					if (pageIdx == 1) {
						Activity11.launch(this, 3);
					}
					if (pageIdx == 2) {
						Activity11.launch(this, 5);
					}
					if (pageIdx == 3) {
						Activity11.launch(this, 7);
					}
				} else {
					// Indexed by pageIdx, so pages 0 and 1 share the same banner image.
					int[] banners = {ResourceLookup.resolveResId("d235", "t1"), ResourceLookup.resolveResId("d235", "t1"), ResourceLookup.resolveResId("d236", "t1"), ResourceLookup.resolveResId("d237", "t1")};
					LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View dialogView = inflater.inflate(ResourceLookup.resolveResId("d390", "t3"), null);
					ImageView bannerImage = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d464", "t0"));
					RelativeLayout btnConfirm = (RelativeLayout) dialogView.findViewById(ResourceLookup.resolveResId("d444", "t0"));
					RelativeLayout btnCancel = (RelativeLayout) dialogView.findViewById(ResourceLookup.resolveResId("d445", "t0"));
					bannerImage.setImageResource(banners[pageIdx]);
					if (pageIdx == 3) {
						Toast.makeText(this, "购车即送终极大礼包！（解锁所有豪车以及所有赛道）", Toast.LENGTH_LONG).show();
					}
					GameSettings.callerActivity = this;
					GameSettings.moduleCode = moduleCode;
					AnalyticsHelper.recordStart(this, moduleCode + "", "1");

					Dialog dialog = new Dialog(this, ResourceLookup.resolveResId("d428", "t6"));
					dialog.setContentView(dialogView);
					// With setCancelable(false), neither the back key nor a tap outside dismisses
					// the dialog; only its button listeners act on it.
					dialog.setCancelable(false);
					dialog.show();
					btnCancel.setOnClickListener(new ConfirmDialogListener(this, dialog));
					btnConfirm.setOnClickListener(new DialogOptionListener(this, dialog, pageIdx));
				}

			}
			v.setEnabled(true);

		}
		v.setEnabled(true);

	}

	public void back() {
		// The flag keeps the music playing through this screen's onPause.
		GameState.internalNavigation = true;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * Writes pageIndex to both currentIndex and GameState.currentPage. GameState.pages must
	 * contain that index, or get() will throw.
	 */
	public final void showPage(int pageIndex) {
		currentIndex = pageIndex;
		GameState.currentPage = currentIndex;
		RelativeLayout moreCarsMode = (RelativeLayout) findViewById(ResourceLookup.resolveResId("d602", "t0"));
		ImageView moreCarsImage = (ImageView) findViewById(ResourceLookup.resolveResId("d603", "t0"));
		// Locked pages hide the button. Unlocked pages show it with one of two images, and it is
		// disabled once the car is upgraded.
		if (!GameUtils.containsUnlockedId(GameState.currentPage)) {
			moreCarsMode.setVisibility(View.GONE);
		} else {
			if (GameUtils.isCarUpgraded(GameState.currentPage)) {
				moreCarsImage.setImageResource(ResourceLookup.resolveResId("d284", "t1"));
				moreCarsMode.setEnabled(false);
				moreCarsMode.setVisibility(View.VISIBLE);
			} else {
				moreCarsImage.setImageResource(ResourceLookup.resolveResId("d283", "t1"));
				moreCarsMode.setEnabled(true);
				moreCarsMode.setVisibility(View.VISIBLE);
			}
		}

		int idx = GameState.currentPage;
		LinearLayout priceLayout = (LinearLayout) findViewById(ResourceLookup.resolveResId("d609", "t0"));
		// Draws the page's cost with showNumberImages in mode 2, where coins use mode 1.
		int cost = GameState.pages.get(idx).getCost();
		GameUtils.showNumberImages(priceLayout, getApplicationContext(), cost, 2);

		View freeTagView = findViewById(ResourceLookup.resolveResId("d605", "t0"));
		// The tag view is visible on page 1 only.
		if (GameState.currentPage == 1) {
			freeTagView.setVisibility(View.VISIBLE);
		} else {
			freeTagView.setVisibility(View.GONE);
		}

		ImageView nextArrow = (ImageView) findViewById(ResourceLookup.resolveResId("d601", "t0"));
		// Picks one of two arrow images depending on whether GameUtils.containsUnlockedId holds
		// for the page.
		if (GameUtils.containsUnlockedId(GameState.currentPage)) {
			nextArrow.setImageResource(ResourceLookup.resolveResId("d261", "t1"));
		} else {
			nextArrow.setImageResource(ResourceLookup.resolveResId("d262", "t1"));
		}
		refreshIndicators();

	}

	/**
	 * Builds the left, centre and right rows from the current page's three counts. Counts of 4, 7
	 * and 2, for example, give 4, 7 and 2 images.
	 */
	private void refreshIndicators() {
		ViewGroup leftLayout = (ViewGroup) findViewById(ResourceLookup.resolveResId("d593", "t0"));
		ViewGroup centerLayout = (ViewGroup) findViewById(ResourceLookup.resolveResId("d595", "t0"));
		ViewGroup rightLayout = (ViewGroup) findViewById(ResourceLookup.resolveResId("d597", "t0"));

		buildIndicator(leftLayout, GameState.pages.get(GameState.currentPage).getCount1());

		buildIndicator(centerLayout, GameState.pages.get(GameState.currentPage).getCount2());

		buildIndicator(rightLayout, GameState.pages.get(GameState.currentPage).getCount3());
	}

	@Override
	protected void onResume() {
		// The screen is refreshed first: coins changed elsewhere are redrawn, a pending purchase
		// is applied and the music is restarted if stopped. super.onResume runs last.
		this.refreshCoins();
		applyPendingPage();
		ensureMusicPlaying();
		AnalyticsHelper.onResume(this);

		super.onResume();
	}

	protected void onPause() {
		// Pauses the music unless this screen just navigated away itself.
		resetMusicState();
		AnalyticsHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
