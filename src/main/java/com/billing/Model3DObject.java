package com.billing;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * The 3D model of an entity. Its heading is the model's z axis; a car turns about the y axis.
 */
public final class Model3DObject extends ComponentBase {

	/** Scaled extents of the model's bounding box on x and y. */
	public float width, height;

	private Object3D object3D;
	/**
	 * Recorded by the first reset. Giving the component a new model does not clear it.
	 */
	private SimpleVector startPosition;

	@Override
	public final ComponentType getType() {
		return ComponentType.MODEL3D;
	}

	/**
	 * Width and height are only computed here, so they do not follow later changes to the model.
	 */
	public final void setObject3D(final Object3D object3D) {
		this.object3D = object3D;
		final float[] box = object3D.D().f();
		// Uses elements 0 and 1 of the array; for example, 1 and 3 with a factor of 2 give 4.
		width = (box[1] - box[0]) * object3D.s();
		height = (box[3] - box[2]) * object3D.s();
	}

	public final Object3D getObject3D() {
		return object3D;
	}

	/** A copy of the model's position. */
	public final SimpleVector getPosition() {
		return object3D.I();
	}

	public final void resetPosition() {
		object3D.C();
	}

	public final void setPosition(final SimpleVector position) {
		object3D.C();
		object3D.a(position);
	}

	public final void clearRotation() {
		object3D.B();
	}

	/** Turns the model about its y axis. */
	public final void rotate(final float radians) {
		object3D.c(radians);
	}

	/** A copy of the heading. */
	public final SimpleVector getDirection() {
		return object3D.x();
	}

	/** A copy of the heading, as the cone tests of the items use it. */
	public final SimpleVector getUpVector() {
		// Returns the same value as getDirection.
		return object3D.x();
	}

	/**
	 * Turns the model to face the direction; a model on the road keeps the world's up.
	 */
	public final void setOrientation(final SimpleVector direction, final SimpleVector up) {
		object3D.a(direction.c(new Matrix()));
	}

	/**
	 * The first reset keeps the place the model was put at; later ones put it back there, unturned.
	 */
	@Override
	public final void reset() {
		// Needs setObject3D to have run first, or this throws NullPointerException.
		if (startPosition == null) {
			startPosition = object3D.I();
		} else {
			object3D.B();
			setPosition(startPosition);
		}
	}
}
