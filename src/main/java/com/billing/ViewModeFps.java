/*
 * First-person camera mode bound to an attached Object3D. attach sets OBJECT_DIRECTION and updates
 * at once, and update throws until something is attached. Each update builds the camera position
 * from the object raised by heightOffset, and the up vector from the object. Both are blended with
 * the previous frame's result to damp jitter. Touches are consumed without effect.
 */
package com.billing;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * 第一人称观察模式：设定观察目标。
 * 
 * 
 */
public final class ViewModeFps extends ViewModeBase {

    private SimpleVector lastPosition;
    private SimpleVector offset;
    private Matrix matrix;
    private SimpleVector baseDirection;
    private SimpleVector baseUp;
    private SimpleVector lastUp;
    /**
     * Null until attach, which sets it before update reads it.
     */
    private FpsType type = null;

    public ViewModeFps(CameraController controller) {
        super(controller);
        
        DebugUtil.assertNotNull(camera);
    }

    private SimpleVector lastDirection;
    private Object3D attachedObject;
    private float heightOffset;
    private float rotationOffset;
    private float angle;
    
    /**
     * 假定移动的物体为：obj
     * 此时，相机朝向为：camera_dir
     * 
     * 即：当obj带有angle(偏离初始朝向的角度)时，
     * 有：obj.direction = angle + camera_dir_initial;
     * camera_dir = obj.direction - angle
     * 
     * common case: angle == 0
     * camera_dir == obj.direction 
     */
    @Override
    final void update() {
        
        if (attachedObject == null) {
            throw new RuntimeException("Should call ViewModeFps.init() to init first!");
        }
        
        switch (type) {
        case OBJECT_DIRECTION: { // follow object

            SimpleVector pos = attachedObject.I();
            // the direction of object
            SimpleVector dir = attachedObject.x();
            // position
            pos.y += heightOffset;
            // rotate?
            dir.b(rotationOffset);
            pos.j(dir);
            // fix movement
            if (lastDirection != null) {
                // Runs from the second update on: the new position gets factor 0.9 and the
                // previous one 0.1, which sum to one, before the two are combined.
                pos.b(0.9f);
                lastDirection.b(0.1f);
                pos.j(lastDirection);
            }

            SimpleVector up = attachedObject.x();
            // face direction offset
            if (angle != 0) {
                // camera twist angle
                attachedObject.b(angle);
                // Read between the calls with angle and -angle; when angle is 0, the first read
                // stands.
                up = attachedObject.x();
                // reset to origin
                attachedObject.b(-angle);
            }
            // The up vector is weighted the other way round, 0.1 new against 0.9 previous, so it
            // turns more slowly than the position moves.
            if (lastUp != null) {
                up.b(0.1f);
                lastUp.b(0.9f);
                up.j(lastUp);
            }
            // lastUp and lastDirection, which holds pos, feed the next frame's blend.
            lastUp = up;
            
            // set and update camera
            lastDirection = pos;
            camera.c(pos);
            camera.a(up, attachedObject.w());

        }
            break;
        case SPEC_POS_AND_DIR: {

            Matrix m = matrix;

            m.b();
            float x = lastPosition.x;
            float y = lastPosition.y;
            float z = lastPosition.z;
            m.set(3, 0, -offset.x - x);
            m.set(3, 1, -offset.y - y);
            m.set(3, 2, -offset.z - z);
            SimpleVector direction = SimpleVector.a(baseDirection);
            SimpleVector up = SimpleVector.a(baseUp);

            up.b(m);
            direction.b(m);
            direction.b(attachedObject.y());
            up.b(attachedObject.y());

            SimpleVector attachPoint = attachedObject.t();
            m.set(3, 0, x + offset.x + attachPoint.x);
            m.set(3, 1, offset.y + y + attachPoint.y);
            m.set(3, 2, offset.z + z + attachPoint.z);

            direction.b(m);
            up.b(m);
            
            camera.c(direction);
            camera.b(up);
            
            this.camera.b(3.1415927F);
            
        }    
            break;
        default:
            throw new RuntimeException("undefined camera fps type: " + type);
        }
        
    }
    
    /**
     * offsetY becomes heightOffset and offsetX becomes rotationOffset. The blend history is not
     * cleared, so re-attaching to another object still blends in the previous object's last
     * vectors at first.
     */
    public final void attach(Object3D obj, float offsetY, float offsetX, float angle) {

        this.angle = angle;
        this.type = FpsType.OBJECT_DIRECTION;
        this.attachedObject = obj;
        heightOffset = offsetY;
        rotationOffset = offsetX;
        
        // Updating at once places the camera without waiting for the next frame.
        update();
    }

    @Override
    final boolean onTouch(TouchData touchData) {
        // Returns true without recording deltas, so drags do not steer this mode.
        return true;
    }
}
