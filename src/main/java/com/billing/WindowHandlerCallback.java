/*
 * Applies window requests for an OverlayWindow: message 1 copies the view's current size and
 * position into the LayoutParams in obj and applies them, 2 sets visibility from a Boolean obj,
 * and 3 removes the view at once.
 */
package com.billing;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

final class WindowHandlerCallback implements Handler.Callback {

	WindowHandlerCallback(OverlayWindow overlayWindow) {
		this.owner = overlayWindow;
	}

	@Override
	public final boolean handleMessage(Message message) {
		switch (message.what) {
		case 1:
			WindowManager.LayoutParams layoutParams0 = (WindowManager.LayoutParams) message.obj;
			WindowManager.LayoutParams layoutParams1 = (WindowManager.LayoutParams) owner.view
					.getLayoutParams();

			ConfigUpdater controller0 = owner.controller;
			layoutParams0.width = layoutParams1.width;
			layoutParams0.height = layoutParams1.height;

			ConfigUpdater controller1 = owner.controller;
			layoutParams0.x = layoutParams1.x;
			layoutParams0.y = layoutParams1.y;

			owner.windowManager.updateViewLayout(owner.view, layoutParams0);
			if (owner.callback != null) {
				OverlayListener overlayListener = owner.callback;
			}

			break;

		case 2:
			// obj must be a non-null Boolean; unboxing null would throw.
			boolean isVisibility = (Boolean) message.obj;
			owner.setVisible(isVisibility);
			break;

		case 3:
			owner.windowManager.removeViewImmediate(owner.view);
			break;
		}
		// Returning false lets the Handler also run its own handleMessage afterwards.
		return false;
	}

	final OverlayWindow owner;
}
