/*
 * Horizontal gallery that places each child along the camera's depth axis according to its
 * distance from the screen centre, so the centred map draws largest. getChildStaticTransformation
 * turns a child's distance into an offset clamped to ±maxOffset, and applyTransformation maps that
 * offset to a depth. Sizes come from the screen width class at construction, centerX from
 * onSizeChanged, and touch moves and releases are reported to an OnIndexChangedListener.
 */
package com.car.map;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.billing.GameUtils;
import com.billing.ResourceIdsPrimary;
import com.billing.ScreenInfo;

/**
 * 地圖類
 * 
 * 
 */
public class CoverFlowGallery extends Gallery {

	private Camera camera = new Camera();
	private int maxOffset = 30;
	private int centerOffset;
	private int itemHeight;
	private int centerX;
	private boolean dirty = false;
	private OnIndexChangedListener listener;// 监听

	public CoverFlowGallery(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);// 启用静态转换
		initSizes();
	}

	public CoverFlowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
		initSizes();
	}

	public CoverFlowGallery(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
		initSizes();
	}

	// 初始化尺寸
	private void initSizes() {
		// Each supported width class makes the view three times the first map image's height; an
		// unlisted class throws, so construction fails.
		int firstImageId = ResourceIdsPrimary.getFirstMapImageId();
		int screenType = GameUtils.getScreenWidthClass();
		switch (screenType) {
		case 480:
			centerOffset = -250;// 中心偏移量
			itemHeight = getResources().getDrawable(firstImageId).getIntrinsicHeight() * 3;
			break;
		case 640:
			centerOffset = -400;
			itemHeight = getResources().getDrawable(firstImageId).getIntrinsicHeight() * 3;
			break;
		case 1040:
			centerOffset = -460;
			itemHeight = getResources().getDrawable(firstImageId).getIntrinsicHeight() * 3;
			break;
		default:
			throw new RuntimeException("screenType is error" + screenType);
		}
	}

	/**
	 * The pre and post translations move the matrix origin to the item's centre, so depth scaling
	 * happens about the centre. Example with centerOffset -250: offset 0 gives depth -250 and
	 * offset 30 gives -160, so outer items draw smaller.
	 */
	private void applyTransformation(View itemView, Transformation transformation, int offset) {
		camera.save();
		Matrix matrix = transformation.getMatrix();
		int height = itemView.getLayoutParams().height;
		int width = itemView.getLayoutParams().width;
		int absOffset = Math.abs(offset);
		camera.translate(0.0F, 0.0F, 0.0F);
		float w2 = width / 2;
		float h2 = height / 2;
		if (absOffset <= maxOffset) {
			// 偏移效果
			float pZ = (float) (3 * absOffset + centerOffset);
			camera.translate(0.0f, 0.0f, pZ);
		}
		camera.getMatrix(matrix);
		matrix.preTranslate(-w2, -h2);
		matrix.postTranslate(w2, h2);
		camera.restore();
	}

	public final void setListener(
			OnIndexChangedListener onIndexChangedListener) {
		this.listener = onIndexChangedListener;
	}

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation transformation) {
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int childWidth = child.getWidth();
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);
		if (childCenter == this.centerX)
			applyTransformation(child, transformation, 0);
		else {
			// Distance in child widths, positive when the child is left of centre. Example:
			// centerX 240, child centre 300, width 120 gives ratio -0.5, offset -15 and depth
			// 3*15-250 = -205.
			float ratio = (float) (this.centerX - childCenter) / childWidth;
			int offset = (int) (this.maxOffset * ratio);
			if (Math.abs(offset) > this.maxOffset)
				if (offset < 0)
					offset = -this.maxOffset;
				else
					offset = this.maxOffset;
			applyTransformation(child, transformation, offset);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent downEvent,
			MotionEvent moveEvent, float velocityX, float velocityY) {
		// 21 and 22 are the D-pad left and right key codes, so each fling moves at most one item
		// whatever its speed; a rightward swipe selects the previous item.
		boolean toLeft = moveEvent.getX() > downEvent.getX();
		int keyCode = toLeft ? 21 : 22;
		onKeyDown(keyCode, null);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int width = widthSize;
		// Under AT_MOST the view takes the screen width and the item height from initSizes; other
		// modes keep the given size.
		if (widthMode == MeasureSpec.AT_MOST) {
			width = ScreenInfo.screenWidth;
		}
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int height = heightSize;
		if (heightMode == MeasureSpec.AT_MOST) {
			height = this.itemHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {
		// Uses the screen width rather than w, so a 480 pixel screen with no padding gives 240.
		this.centerX = (ScreenInfo.screenWidth - getPaddingLeft() - getPaddingRight())
				/ 2
				+ getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// setListener must be called before touches arrive; action 1 is ACTION_UP, and the event
		// still reaches the gallery afterwards.
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			this.listener.onIndexChanged(2);
		if (event.getAction() == 1)
			this.listener.onIndexChanged(1);
		return super.onTouchEvent(event);
	}
}
