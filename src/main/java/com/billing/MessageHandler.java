package com.billing;

import java.util.Map;

/**
 * Receives each object a scene file loads: type 1 a texture (or null for a preloaded one), 2 an
 * Object3D, 3 an Animated3D, 4 an Object3D group, with the node's attributes.
 */
public interface MessageHandler {

    /**
     * For type 1, obj may be null, so check it before use.
     */
    void handleMessage(int type, Object obj, Map attributes);
}
