package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's mesh: the object-space vertex list and its bounding box, and
 * a vertex controller run over it. Bookkeeping only, draws nothing.
 */
public class Mesh {

	/** Object-space vertices; never empty. */
	SimpleVector[] vertices;

	private GenericVertexController controller;

	/** A mesh of copies of the given vertices; with none, a unit box about the origin. */
	Mesh(SimpleVector[] source) {
		if (source == null || source.length == 0) {
			source = box(0.5f);
		}
		vertices = new SimpleVector[source.length];
		for (int n = 0; n < source.length; n++) {
			vertices[n] = new SimpleVector(source[n]);
		}
	}

	/** The 8 corners of a cube reaching size from the origin on each axis. */
	static SimpleVector[] box(float size) {
		SimpleVector[] corners = new SimpleVector[8];
		for (int n = 0; n < 8; n++) {
			corners[n] = new SimpleVector((n & 1) == 0 ? -size : size, (n & 2) == 0 ? -size : size,
					(n & 4) == 0 ? -size : size);
		}
		return corners;
	}

	/** The object-space bounding box {minX, maxX, minY, maxY, minZ, maxZ}. */
	public float[] f() {
		float[] box = { Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE,
				-Float.MAX_VALUE };
		for (SimpleVector v : vertices) {
			float[] xyz = { v.x, v.y, v.z };
			for (int axis = 0; axis < 3; axis++) {
				box[axis * 2] = Math.min(box[axis * 2], xyz[axis]);
				box[axis * 2 + 1] = Math.max(box[axis * 2 + 1], xyz[axis]);
			}
		}
		return box;
	}

	/** Sets the vertex controller and hands it copies of the vertices. */
	public void a(GenericVertexController c, boolean modify) {
		controller = c;
		c.source = new Mesh(vertices).vertices;
	}

	/** Runs the vertex controller. */
	public void a() {
		if (controller != null) {
			controller.i();
		}
	}

	/** Removes the vertex controller. */
	public void b() {
		controller = null;
	}

	/** Triangle count, taken as a third of the vertices. */
	public int e() {
		return vertices.length / 3;
	}
}
