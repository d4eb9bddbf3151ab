/*
 * Turns raw MotionEvents into one touch state plus down, up, latest-move and previous-move points
 * in raw screen coordinates. Callers read the state and per-move deltas, and must call reset
 * between gestures.
 */
package com.billing;

import android.graphics.PointF;
import android.view.MotionEvent;

// 触摸结果
public final class TouchData {

	private TouchState state;

	private PointF downPoint;

	private PointF movePoint;

	private PointF lastPoint;

	private PointF upPoint;

	public TouchData() {
		state = TouchState.NONE;

		downPoint = new PointF();

		movePoint = new PointF();

		// -1 marks that no move has been seen since the last reset.
		lastPoint = new PointF(-1.f, -1.f);

		upPoint = new PointF();
	}

	public final void onTouchEvent(MotionEvent touchEvent) {
		// 设备原始的坐标，不考虑旋转等因素
		float rawX = touchEvent.getRawX();
		float rawY = touchEvent.getRawY();

		switch (touchEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = rawX;
			downPoint.y = rawY;
			state = TouchState.DOWN;
			new StringBuilder("TouchData: touch down, ").append(downPoint.x).append(", ").append(downPoint.y);
			Log2.flush();
			break;

		case MotionEvent.ACTION_UP:
			state = TouchState.UP;
			upPoint.x = rawX;
			upPoint.y = rawY;
			new StringBuilder("TouchData: touch up, ").append(upPoint.x).append(", ").append(upPoint.y);
			Log2.flush();
			break;

		case MotionEvent.ACTION_MOVE:
			state = TouchState.MOVE;

			// The first move sets lastPoint to the current point, so its delta is 0; later moves
			// shift the previous move point into lastPoint, e.g. moves at x 10 then 14 give deltaX
			// 4.
			if (lastPoint.x == -1) {
				lastPoint.x = rawX;
				lastPoint.y = rawY;
			} else {
				lastPoint.x = movePoint.x;
				lastPoint.y = movePoint.y;
			}

			movePoint.x = rawX;
			movePoint.y = rawY;

			break;

		// Pointer-up and cancel actions match no case and leave the state unchanged.
		case MotionEvent.ACTION_POINTER_DOWN:
			Log2.flush();
			state = TouchState.MULIT_TOUCH;
			break;
		}
	}

	/**
	 * 将以前的状态数据重置，使上一次触摸和这一次触摸的状态数据分开
	 */
	public final void reset() {
		state = TouchState.NONE;

		// Needed because ACTION_DOWN does not clear lastPoint; without reset a new gesture's first
		// move would take its delta from the old gesture's last point.
		lastPoint.x = -1.0f;
		lastPoint.y = -1.0f;

		movePoint.x = 0.f;
		movePoint.y = 0.f;

		downPoint.x = 0.f;
		downPoint.y = 0.f;

		upPoint.x = 0.f;
		upPoint.y = 0.f;
	}

	/** 与上一次触摸点的X轴相比，在X轴上移动的距离大小 */
	public final float getDeltaX() {
		return movePoint.x - lastPoint.x;
	}

	/** 与上一次触摸点的Y轴相比，在Y轴上移动的距离大小 */
	public final float getDeltaY() {
		return movePoint.y - lastPoint.y;
	}

	public final boolean isDragging() {
		// A drag needs a move farther than 6 density units from the down point; with density 2 the
		// limit is 12 pixels, so (0,0) to (9,9), about 12.7, counts.
		return (state == TouchState.MOVE)
				&& (float) Math.sqrt((downPoint.x - movePoint.x)
						* (downPoint.x - movePoint.x)
						+ (downPoint.y - movePoint.y)
						* (downPoint.y - movePoint.y)) > 6.f * PlatformAdapter
							.getInstance().getDensity();
	}

	public final boolean isTouchDown() {
		return state == TouchState.DOWN;
	}

	public final boolean isMultiTouch() {
		return state == TouchState.MULIT_TOUCH;
	}

	public final boolean isTouchUp() {
		return state == TouchState.UP;
	}

	public final TouchState getState() {
		return state;
	}

}
