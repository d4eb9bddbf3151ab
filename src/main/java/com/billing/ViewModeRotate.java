/*
 * Orbit mode: each update with a horizontal delta removes the previous angle around the
 * controller's target, adds the scaled delta, clamps it and applies the new angle.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

/**
 * 观察模式：场景(以场景中心为支点)，手指左右滑动，摄像机绕场景原点左右旋转。
 *
 */
public final class ViewModeRotate extends ViewModeBase {

    // 摄像机旋转角度
    private float angle;
    
    public ViewModeRotate(CameraController controller) {
        super(controller);
    }

    /**
     * 绕指定的轴旋转摄像机
     * 
     * @param azimuth      方位角
     * @param rotationAxis 旋转轴
     */
    private void rotateAround(float azimuth, SimpleVector rotationAxis) {
        
        // A zero azimuth makes no camera calls.
        if (azimuth != 0) {

            // 摄像机的位置
            SimpleVector cp = camera.a();
            cp.a(azimuth);
            // 复位摄像机位置
            camera.c(cp);
            // 重新朝向目标
            camera.b(rotationAxis);
            camera.b(3.1415927F);
            
        }
    }
    
    /**
     * 滑动一个角度，自由地变换视角
     */
    @Override
    final void update() {

        if (deltaX != 0F) {

            SimpleVector target = getController().getTarget();

            // The parameter named rotationAxis receives this target vector.
            rotateAround(-angle, target);

            // deltaX 50 with speedFactor 1 and density 2 adds 0.25. minValue bounds the negative
            // side as -minValue.
            angle += deltaX * speedFactor * 0.01f / PlatformAdapter.getInstance().getDensity();

            if ((maxValue != noLimit) && (angle > maxValue)) {
                angle = maxValue;
            }
            if ((minValue != noLimit) && (angle < -minValue)) {
                angle = -minValue;
            }
            rotateAround(angle, target);
            resetDeltas();
        }
    }
    
    public final void reset() {
        resetDeltas();
        angle = 0F;
        touching = false;
    }
}
