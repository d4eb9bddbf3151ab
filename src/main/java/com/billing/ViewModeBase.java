/*
 * Shared base for camera view modes. It keeps the controller and that controller's camera from
 * construction, and turns touch data into deltaX and deltaY during a one-finger drag. Subclasses
 * implement update, which consumes the deltas and calls resetDeltas. minValue and maxValue bound a
 * mode's value, and noLimit turns a bound off.
 */
package com.billing;

import com.threed.jpct.Camera;

/**
 * 观察模式基类，所有的摄像机观察模式都要继承ViewModeBase。
 *
 */
public abstract class ViewModeBase {

    public static float noLimit = -1F;
    protected float maxValue;
    protected float minValue;
    // 控制器
    private CameraController controller;
    protected Camera camera;
    protected float deltaX;
    protected float deltaY;
    protected boolean touching;
    protected float speedFactor = 1.0f;

    public ViewModeBase(CameraController controller) {
        this.controller = controller;
        camera = controller.getCamera();
    }
    
    /**
     * 处理touch事件。
     * <p>
     * 不要在这里做耗时操作。
     * </p>
     */
    boolean onTouch(TouchData touchData) {

        switch (touchData.getState()) {
        case DOWN:
            Log2.flush();
            touching = true;
            break;
        case MOVE:
            // Deltas are overwritten, not summed, so only the last move before an update counts. A
            // drag not begun with DOWN is ignored.
            if (touching) {
                deltaX = touchData.getDeltaX();
                deltaY = touchData.getDeltaY();
            }
            break;
        case MULIT_TOUCH:
            Log2.flush();
            touching = false;
            break;
        case UP:
            Log2.flush();
            touching = false;
            break;
        default:
            
                break;
        }

        return true;
    }

    abstract void update();


    /**
     * 获取控制器
     */
    protected final CameraController getController() {
        return controller;
    }

    protected final void resetDeltas() {
        deltaX = 0F;
        deltaY = 0F;
    }
}
