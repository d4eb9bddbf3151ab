/*
 * Owns the jpct camera and five view modes, each built around this controller, and routes input to
 * whichever mode setMode picked. onTouch records the two-finger span and forwards touch data to
 * the current mode. update, called once per render frame, applies any pinch offset and then runs
 * the current mode's update. enabled gates both, and reset leaves no mode selected.
 */
package com.billing;

import android.view.MotionEvent;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

import junit.framework.Assert;

public final class CameraController {

	private Camera camera;
    public ViewModeFps fpsMode;
    public ViewModeMove moveMode;
    public ViewModeRotate rotateMode;
    public ViewModeRotateObj rotateObjMode;
    public ViewModeFollow followMode;
    private ViewModeBase currentMode;
	private CameraMode mode;

	private final SimpleVector origin;
	private final SimpleVector target;
	
	private boolean pinchEnabled;
	
	private float speedFactor = 1.0f;
	/**
	 * Pinch bounds: offset stays between -lowerLimit and upperLimit. When both are zero, no bounds
	 * are set and pinch is skipped.
	 */
	private float upperLimit;
	private float lowerLimit;
	private float pinchDelta;
	private float offset = 0.0f;
	
	private float lastSpan = 0.0f;

	/**
	 * 控制器是否活动
	 */
	private boolean enabled = true;

	public CameraController(Camera camera, SimpleVector origin,
			SimpleVector target) {
		Assert.assertNotNull(camera);
		Assert.assertNotNull(origin);
		Assert.assertNotNull(target);
		
		this.camera = camera;
		this.origin = origin;
		this.target = target;

		this.camera.a(1.025f);

		initCamera();

        // Modes are built after camera is assigned, because each ViewModeBase constructor reads
        // getCamera().
        fpsMode = new ViewModeFps(this);
        moveMode = new ViewModeMove(this);
        rotateMode = new ViewModeRotate(this);
        rotateObjMode = new ViewModeRotateObj(this);
        followMode = new ViewModeFollow(this);

	}

	private static float getSpan(MotionEvent event) {
		return MathUtil.distance(event.getX(0), event.getY(0),
		        event.getX(1), event.getY(1));
	}

	/**
	 * 初始化摄像机位置与朝向
	 */
	private void initCamera() {
		camera.c(origin);
		camera.b(target);
		camera.b(3.1415927F);
	}

	/**
	 * 重置摄像机位置，释放引用
	 */
	public final void reset() {
		Log2.flush();
	    initCamera();
	    // Only these three modes are reset here; fpsMode and followMode keep their attached
	    // objects.
	    moveMode.reset();
	    rotateMode.reset();
	    rotateObjMode.reset();
	    offset = 0.0f;
	    pinchDelta = 0.0f;
	    lastSpan = 0.0f;
	    pinchEnabled = false;
	    speedFactor = 1.0f;
	    upperLimit = 0.0f;
	    lowerLimit = 0.0f;
	    // With no current mode, setMode must be called again before touches reach any mode.
	    currentMode = null;
	    mode = CameraMode.NONE;
	}

	public final void setMode(CameraMode mode) {
		this.mode = mode;
		ViewModeBase nextMode = null;

		switch (mode) {
		case NONE:
			nextMode = null;
			break;
		case MOVE:
			nextMode = moveMode;
			break;
		case ROTATE:
			nextMode = rotateMode;
			break;
		case ROTATE_OBJ:
			nextMode = rotateObjMode;
			break;
		case FPS:
			nextMode = fpsMode;
			break;
	    case FOLLOW:
	        nextMode = followMode;
	        break;
	    default:
	        throw new RuntimeException("不支持的观察模式：  " + mode);
		}

		this.currentMode = nextMode;
	}

	public final boolean onTouch(MotionEvent event, TouchData touchData) {
	    if (!enabled) {
	        return false;
	    }
		// Seeding lastSpan when a second finger lands makes the first pinch delta relative to this
		// span rather than a stale one.
		if (touchData.isMultiTouch()) {
		    Log2.flush();
		    lastSpan = getSpan(event);
		    new StringBuilder("old_d is ").append(lastSpan);
		}
		// The pointer count check keeps getSpan from reading a second pointer that is not there.
		if (pinchEnabled && (event.getPointerCount() > 1)) {
		    float newSpan = getSpan(event);
		    pinchDelta = newSpan - lastSpan;
		    lastSpan = newSpan;
		}

		if (currentMode != null) {
		    return currentMode.onTouch(touchData);
		}
		
		return false;
	}
	
	/**
	 * Call this in your render loop to use the pinch functionality of the
	 * controller.
	 */
	public final void update() {
	    if (!enabled) {
	        return;
	    }
		if (pinchEnabled) {
		    if ((upperLimit == 0.0F) && (lowerLimit == 0.0F)) {
                Log2.flush();
            } else {
                // Scaled by density: a 30 pixel spread with speedFactor 1 and density 1.5 gives
                // 20.
                pinchDelta *= speedFactor / PlatformAdapter.getInstance().getDensity();
                if (pinchDelta != 0.0f) {
    	            camera.a(2, offset);
    	            offset += pinchDelta;
                    // Example: offset 90 plus delta 20 with upperLimit 100 is clamped to 100.
                    // lowerLimit is a positive size for the negative side.
                    if (offset > upperLimit) {
                        offset = upperLimit;
                    } else if (offset < -lowerLimit) {
                        offset = -lowerLimit;
                    }
                    camera.a(1, offset);
                    // Cleared so that one pinch movement is applied only once, even when no new
                    // touch arrives before the next frame.
                    pinchDelta = 0.0f;
                }
            }
		}
		if (currentMode != null) {
		    currentMode.update();
		}
	}

	public final void disable() {
        this.enabled = false;
    }

	public final void enable() {
	    this.enabled = true;
	}

	public final Camera getCamera() {
		return camera;
	}
	
	public final SimpleVector getTarget() {
		return SimpleVector.a(target);
	}
}
