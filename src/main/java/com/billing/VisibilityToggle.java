/*
 * Lifecycle that CarPhysics calls around its collision query. Only objects[0] is used: stop always
 * calls a(true) on it, and start calls a(false) only when getAdsEnabled returns false.
 */
package com.billing;

import com.threed.jpct.Object3D;

final class VisibilityToggle implements Lifecycle {

    final CarCollisionHandler handler;

    private final Object3D[] objects;

    /**
     * @param handler
     * @param parameters
     */
    VisibilityToggle(CarCollisionHandler handler, Object3D[] parameters) {
        this.handler = handler;
        objects = parameters;
    }

    @Override
    public final void start() {
        if (FeatureFlags.getAdsEnabled() == false) {
            objects[0].a(false);
        }
    }

    @Override
    public final void stop() {
        objects[0].a(true);
    }
}
