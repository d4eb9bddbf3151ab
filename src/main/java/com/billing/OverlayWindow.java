/*
 * Wraps an overlay view placed through the WindowManager, tracking drag state from TouchData and
 * toggling visibility. Window changes go through a main-looper Handler whose messages
 * WindowHandlerCallback applies, reading this object's view, controller and callback fields
 * directly.
 */
package com.billing;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public final class OverlayWindow {
	WindowManager windowManager;

	View view;

	ConfigUpdater controller;

	OverlayListener callback;

	private Context context;

	private Handler handler;

	private boolean dragging;

	private boolean moved = false;

	private int lastIndex = 0;

	public OverlayWindow(View overlayView, Context context,
			ConfigUpdater controller) {
		this.view = overlayView;
		this.controller = controller;
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		// Using the main looper means WindowHandlerCallback runs on the UI thread, where
		// WindowManager view updates belong.
		this.handler = new Handler(context.getMainLooper(),
				new WindowHandlerCallback(this));

		new StringBuilder("game window origin pos.x: ").append(getScreenOrigin().x);
		Log2.flush();
		new StringBuilder("game window origin pos.y: ").append(getScreenOrigin().y);
		Log2.flush();
	}

	/**
	 * Top-left corner of the view in screen coordinates, as filled in by getLocationOnScreen.
	 */
	private Point getScreenOrigin() {
		int[] location = new int[2];

		view.getLocationOnScreen(location);

		return new Point(location[0], location[1]);
	}

	public final void disableTouch() {
		dragging = false;
	}

	public final void onTouch(TouchData touchData) {
		if (dragging) {
			if (touchData.isDragging()) {
				moved = true;
			}

			// An up or second-finger event clears moved, so the next gesture must pass the drag
			// threshold again.
			if (touchData.isTouchUp() || touchData.isMultiTouch()) {
				moved = false;
			}

			if (moved) {
				PointF deltaPoint = new PointF(touchData.getDeltaX(),
						touchData.getDeltaY());

				ConfigUpdater currentController = controller;
			}
		}
	}

	public final boolean isShowing() {
		return view.getVisibility() == View.VISIBLE;
	}

	public final void setVisible(boolean isVisible) {
		if (!isVisible) {
			view.setVisibility(View.GONE);
			Log2.flush();
		} else {
			view.setVisibility(View.VISIBLE);
			Log2.flush();
		}
	}
}
