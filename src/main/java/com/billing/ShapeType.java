package com.billing;

/**
 * Collision shape used by fitToMesh to size a CollisionBody.
 */
public enum ShapeType {
	ELLIPSOID,
	SPHERICAL,
}
