/*
 * Chase camera mode: each update places the camera from the stored offset combined with the
 * target's state. Touches are consumed without effect.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public final class ViewModeFollow  extends ViewModeBase{
    
    private SimpleVector offset;
    private Object3D target;
    
    public ViewModeFollow(CameraController controller) {
        super(controller);
        
        DebugUtil.assertNotNull(camera);
    }

    final void init(Object3D target, SimpleVector offset) {
        this.target = target;
        this.offset = offset;
    }
        
    @Override
    final void update() {
        
        // init must run first; while target is null, every update throws.
        if (target == null) {
            throw new RuntimeException("Should call ViewModeFollow.init() to init first!");
        }
        
        SimpleVector cameraPos = SimpleVector.a(offset);
        cameraPos.j(target.t());
        camera.c(cameraPos);
        
        SimpleVector translation = target.I();
        camera.b(translation);
        camera.b(3.1415927F);
        
    }

    @Override
    final boolean onTouch(TouchData touchData) {
        // Returning true without recording deltas keeps drags from affecting this mode.
        return true;
    }
}
