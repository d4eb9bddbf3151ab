/*
 * Returns the player car as the target when its model position passes range and angle checks
 * against the static playerPosition and upVector, and returns fallback otherwise, so all static
 * fields must be set before the call.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

import java.util.Random;

public final class TargetSelector {
    public static Entity fallback;
    public static float maxDistance;
    public static Random random;
    public static RaceWorld world;
    public static SimpleVector playerPosition;
    public static SimpleVector upVector;

    public static Entity nearestTarget() {
        try {
            Model3DObject model = (Model3DObject) world.getGameState().playerCar.getComponent(ComponentType.MODEL3D);
            SimpleVector vec = model.getPosition();
            SimpleVector dir = vec.f(playerPosition);
            float distance = playerPosition.g(vec);
            // Both the 3000 cap and maxDistance apply, so the smaller one limits the range, and
            // 1.5707963267948966 is pi/2. Any exception, such as a null field, also leads to
            // fallback.
            if (distance < 3000.0f && upVector.i(dir) < 1.5707963267948966d && distance < maxDistance) {
                return world.getPlayerCar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback;
    }
}
