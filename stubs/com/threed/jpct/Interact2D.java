package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class Interact2D. Picking is off: the ray through any screen
 * point is the camera's looking direction.
 */
public class Interact2D {

	private Interact2D() {
	}

	public static SimpleVector a(Camera camera, FrameBuffer frameBuffer, int x, int y) {
		return camera.e().row(2);
	}
}
