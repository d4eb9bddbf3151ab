package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the jPCT-AE engine class World: holds its objects and camera. Bookkeeping only,
 * draws nothing; lights, polylines and picking do nothing.
 */
public class World {

	final List<Object3D> objects = new ArrayList<Object3D>();

	private Camera camera = new Camera();

	public static void a(Thread thread) {
	}

	/** Dispose. */
	public void a() {
	}

	/** Ambient light. */
	public void a(int r, int g, int b) {
	}

	public void b(Object3D object) {
		if (!objects.contains(object)) {
			objects.add(object);
		}
		object.world = this;
	}

	public void a(Object3D[] objects) {
		for (Object3D object : objects) {
			b(object);
		}
	}

	/** Removes the object, if it is in this world. */
	public void a(Object3D object) {
		objects.remove(object);
		if (object.world == this) {
			object.world = null;
		}
	}

	/** Removes all objects. */
	public void c() {
		for (Object3D object : objects.toArray(new Object3D[0])) {
			a(object);
		}
	}

	/** Removes all lights. */
	public void d() {
	}

	/** The object with this name, or null. */
	public Object3D a(String name) {
		for (Object3D object : objects) {
			if (object.l().equals(name)) {
				return object;
			}
		}
		return null;
	}

	public Camera b() {
		return camera;
	}

	public void a(Camera camera) {
		this.camera = camera;
	}

	/** Render. */
	public void a(FrameBuffer frameBuffer) {
	}

	/** Draw. */
	public void b(FrameBuffer frameBuffer) {
	}

	/** Picking is off: {distance, object hit} with nothing hit. */
	public Object[] a(SimpleVector origin, SimpleVector direction, float max) {
		return new Object[] { Float.valueOf(1.0E12F), null };
	}

	public void a(Polyline polyline) {
	}

	public void b(Polyline polyline) {
	}
}
