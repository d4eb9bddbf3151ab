package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class OcTree: builds nothing; collisions use bounding boxes.
 */
public class OcTree {

	public OcTree(Object3D object, int maxPolygons, int maxDepth, int mode) {
	}

	public void a(boolean collisionUse) {
	}

	public void b(boolean renderingUse) {
	}
}
