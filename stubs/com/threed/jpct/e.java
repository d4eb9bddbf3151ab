package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's collision event: which object was hit, the targets, the ids of
 * the polygons met and the first contact point. Bookkeeping only, draws nothing.
 */
public class e {

	private final Object3D object;
	private final Object3D[] targets;
	private final int[] polygonIds;
	private final SimpleVector contact;

	e(Object3D object, Object3D[] targets, int[] polygonIds, SimpleVector contact) {
		this.object = object;
		this.targets = targets;
		this.polygonIds = polygonIds;
		this.contact = contact;
	}

	/** The object whose listener is told. */
	public Object3D a() {
		return object;
	}

	public Object3D[] b() {
		return targets;
	}

	/** Ids of the polygons met; see {@link PolygonManager#b(int)}. */
	public int[] c() {
		return polygonIds;
	}

	/** The first contact point, in world space. */
	public SimpleVector d() {
		return new SimpleVector(contact);
	}
}
