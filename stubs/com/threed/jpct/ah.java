package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's primitive shapes: each is a new visible object whose mesh is
 * a box reaching size from its centre. Draws nothing.
 */
public class ah {

	private ah() {
	}

	public static Object3D a(float size) {
		return new Object3D(Mesh.box(size));
	}

	public static Object3D b(float size) {
		return new Object3D(Mesh.box(size));
	}
}
