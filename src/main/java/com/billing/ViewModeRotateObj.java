/*
 * Object-turning mode: when there is a delta and an object, update undoes the previous angle on
 * the object, accumulates the scaled delta, clamps it and applies the new angle.
 */
package com.billing;

import com.threed.jpct.Object3D;

/**
 * 视点涡旋模式：手指左右滑动，模型(视点)左右旋转。
 *
 */
public final class ViewModeRotateObj extends ViewModeBase{

    private float angle;
    private Object3D object;
    
    public ViewModeRotateObj(CameraController controller) {
        super(controller);
    }

    @Override
    final void update() {
        
        if ((deltaX != 0) && (object != null)) {
        
            object.c(-angle);

            // Same scaling as ViewModeRotate: deltaX 50 at density 2 adds 0.25.
            angle += deltaX * speedFactor * 0.01f / PlatformAdapter.getInstance().getDensity();
            new StringBuilder("rotate obj: update camera 2:").append(angle);
            Log2.flush();
            if (maxValue != noLimit && angle > maxValue) {
                angle = maxValue;
            }
            if (minValue != noLimit && angle < -minValue) {
                angle = -minValue;
            }
            new StringBuilder("rotate obj: update camera 3: ").append(angle);
            Log2.flush();
            object.c(angle);
            resetDeltas();
        }
    }
    
    public final void reset() {
        // With no object, nothing is changed, including angle, which only moves while an object is
        // set.
        if (object != null) {
            object.B();
            object = null;
            angle = 0F;
        }
    }
}
