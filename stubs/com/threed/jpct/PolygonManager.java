package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's polygon manager. The stand-in's polygons are the 6 faces of an
 * object's world-space bounding box (id = axis * 2, plus 1 for the max side), as reported by
 * collisions. Bookkeeping only, draws nothing.
 */
public class PolygonManager {

	PolygonManager() {
	}

	/** The world-space normal of polygon id. */
	public SimpleVector b(int id) {
		float[] n = new float[3];
		n[id / 2] = (id % 2 == 0) ? -1f : 1f;
		return new SimpleVector(n[0], n[1], n[2]);
	}
}
