/*
 * Pan mode: update turns the finger's horizontal delta into an accumulated moveOffset. It passes
 * the camera the old offset under code 5 and the new one under code 6.
 */
package com.billing;

/**
 * 移动模式：手指左右滑动，场景整体左右移动。
 *
 */
public final class ViewModeMove extends ViewModeBase{

    private float moveOffset;
    
    public ViewModeMove(CameraController controller) {
        super(controller);
    }
    
    @Override
    final void update() {
        
        if (deltaX != 0) {
            
            camera.a(5, moveOffset);
            // deltaX 12 with speedFactor 1 and density 2 adds 12 * 1 * 4 / 2 = 24. The result is
            // then clamped to -minValue..maxValue unless a bound is noLimit.
            moveOffset += deltaX * speedFactor * 4.0f / PlatformAdapter.getInstance().getDensity();
            
            new StringBuilder("ViewModelMove: move 1: ").append(moveOffset);
            Log2.flush();
            if (minValue != ViewModeBase.noLimit && moveOffset < -minValue) {
                moveOffset = -minValue;
            } else if (maxValue != ViewModeBase.noLimit && moveOffset > maxValue) {
                moveOffset = maxValue;
            }
            
            new StringBuilder("ViewModelMove: move 2: ").append(moveOffset);
            Log2.flush();
            camera.a(6, moveOffset);
            resetDeltas();
        }
    }
    
    public final void reset() {
        resetDeltas();
        moveOffset = 0.0f;
        touching = false;
    }
}
