package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the jPCT-AE engine class Object3D: bookkeeping only, draws nothing. It keeps the
 * mesh, translation, rotation, scale, parents, visibility, collision mode, user object and
 * collision listeners, and moves a collision ellipsoid against other objects' bounding boxes.
 * A point p of the mesh is in world space at p * rotation * scale + translation, then through the
 * parents.
 */
public class Object3D {

	private static final AtomicInteger nextId = new AtomicInteger();

	private Mesh mesh;
	private String name = "object" + nextId.getAndIncrement();
	private SimpleVector translation = new SimpleVector();
	private Matrix rotation = new Matrix();
	private float scale = 1f;
	private boolean visible = true;
	private int collisionMode;
	private Object userObject;
	private final List<CollisionListener> listeners = new ArrayList<CollisionListener>();
	private final List<Object3D> parents = new ArrayList<Object3D>();
	private OcTree ocTree;

	/** The world the object was last added to, or null. */
	World world;

	private Object3D(Mesh mesh) {
		this.mesh = mesh;
	}

	/** An object whose mesh holds these vertices (a unit box when there are none). */
	public Object3D(SimpleVector[] vertices) {
		this(new Mesh(vertices));
	}

	/** A copy with the same transform, visibility and collision mode, sharing the mesh or not. */
	public Object3D(Object3D src, boolean reuseMesh) {
		this(reuseMesh ? src.mesh : new Mesh(src.mesh.vertices));
		translation.set(src.translation);
		rotation = src.rotation.copy();
		scale = src.scale;
		visible = src.visible;
		collisionMode = src.collisionMode;
	}

	/** A dummy object, used as an anchor or parent. */
	public static Object3D a() {
		return new Object3D(new SimpleVector[0]);
	}

	/** A new object whose mesh holds both meshes, in object space. */
	public static Object3D a(Object3D first, Object3D second) {
		SimpleVector[] vertices = new SimpleVector[first.mesh.vertices.length + second.mesh.vertices.length];
		System.arraycopy(first.mesh.vertices, 0, vertices, 0, first.mesh.vertices.length);
		System.arraycopy(second.mesh.vertices, 0, vertices, first.mesh.vertices.length, second.mesh.vertices.length);
		return new Object3D(vertices);
	}

	/** A clone sharing the mesh; a new name, no listeners and no parents. */
	public Object3D F() {
		return new Object3D(this, true);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String l() {
		return name;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean g() {
		return visible;
	}

	/** Collision mode: bit 1, others can hit it; bit 2, it checks itself. */
	public void a(int mode) {
		collisionMode = mode;
	}

	public void a(Object userObject) {
		this.userObject = userObject;
	}

	public Object b() {
		return userObject;
	}

	public void a(CollisionListener listener) {
		listeners.add(listener);
	}

	public void b(CollisionListener listener) {
		listeners.remove(listener);
	}

	public void a(OcTree tree) {
		ocTree = tree;
	}

	public OcTree K() {
		return ocTree;
	}

	public Mesh D() {
		return mesh;
	}

	public PolygonManager E() {
		return new PolygonManager();
	}

	// ---- translation

	public void a(float x, float y, float z) {
		translation.j(new SimpleVector(x, y, z));
	}

	public void a(SimpleVector v) {
		translation.j(v);
	}

	/** Moves the object by v, like a(SimpleVector): the origin stays at zero. */
	public void d(SimpleVector v) {
		translation.j(v);
	}

	/** A copy of the object's own translation (parents not included). */
	public SimpleVector I() {
		return new SimpleVector(translation);
	}

	public void C() {
		translation.set(0f, 0f, 0f);
	}

	/** The origin, which stays at zero. */
	public SimpleVector u() {
		return new SimpleVector();
	}

	/** Moves the mesh's vertices by the translation, which is then cleared. */
	public void p() {
		for (SimpleVector v : mesh.vertices) {
			v.j(translation);
		}
		C();
	}

	// ---- rotation and scale

	/** Clears the rotation and sets the scale back to 1. */
	public void B() {
		rotation.b();
		scale = 1f;
	}

	public void b(float angle) {
		rotation.matMul(Matrix.rotation(1f, 0f, 0f, angle));
	}

	public void c(float angle) {
		rotation.matMul(Matrix.rotation(0f, 1f, 0f, angle));
	}

	public void d(float angle) {
		rotation.matMul(Matrix.rotation(0f, 0f, 1f, angle));
	}

	public void a(SimpleVector axis, float angle) {
		SimpleVector n = axis.b();
		rotation.matMul(Matrix.rotation(n.x, n.y, n.z, angle));
	}

	public void a(Matrix m) {
		rotation = m.copy();
	}

	public Matrix y() {
		return rotation.copy();
	}

	public SimpleVector v() {
		return rotation.row(0);
	}

	public SimpleVector w() {
		return rotation.row(1);
	}

	public SimpleVector x() {
		return rotation.row(2);
	}

	/** Multiplies the scale. */
	public void e(float factor) {
		scale *= factor;
	}

	public void f(float scale) {
		this.scale = scale;
	}

	public float s() {
		return scale;
	}

	// ---- parents

	public void d(Object3D parent) {
		parents.add(parent);
	}

	public void c(Object3D parent) {
		parents.remove(parent);
	}

	/** Object space to world space. */
	Matrix worldMatrix() {
		Matrix m = rotation.copy();
		for (int n = 0; n < 11; n++) {
			m.v[n] *= (n % 4 == 3) ? 1f : scale;
		}
		m.set(3, 0, translation.x);
		m.set(3, 1, translation.y);
		m.set(3, 2, translation.z);
		for (Object3D parent : parents) {
			m.matMul(parent.worldMatrix());
		}
		return m;
	}

	/** The world position of the mesh's centre. */
	public SimpleVector t() {
		float[] box = mesh.f();
		SimpleVector centre = new SimpleVector((box[0] + box[1]) / 2, (box[2] + box[3]) / 2, (box[4] + box[5]) / 2);
		centre.b(worldMatrix());
		return centre;
	}

	/** The world-space bounding box {minX, maxX, minY, maxY, minZ, maxZ}. */
	private float[] worldBox() {
		float[] box = { Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE,
				-Float.MAX_VALUE };
		float[] local = mesh.f();
		Matrix m = worldMatrix();
		for (int n = 0; n < 8; n++) {
			SimpleVector c = new SimpleVector(local[n & 1], local[2 + ((n >> 1) & 1)], local[4 + ((n >> 2) & 1)]);
			c.b(m);
			float[] xyz = { c.x, c.y, c.z };
			for (int axis = 0; axis < 3; axis++) {
				box[axis * 2] = Math.min(box[axis * 2], xyz[axis]);
				box[axis * 2 + 1] = Math.max(box[axis * 2 + 1], xyz[axis]);
			}
		}
		return box;
	}

	// ---- collision

	/**
	 * Moves an ellipsoid with the given radii from t() by move, against the world-space bounding
	 * boxes of the other visible objects in this object's world whose collision mode has bit 1.
	 * A box is met when the ellipsoid moves into it (not when it is inside from the start); its
	 * object's listeners are told before this returns. The move stops at the first contact and the
	 * rest slides along the face met, up to depth times. When nothing is met, the result equals
	 * move.
	 */
	public SimpleVector a(SimpleVector move, SimpleVector ellipsoid, int depth) {
		if (world == null) {
			return new SimpleVector(move);
		}
		float[] radii = { ellipsoid.x, ellipsoid.y, ellipsoid.z };
		float[] pos = scaled(t(), radii);
		float[] left = scaled(move, radii);
		boolean hit = false;
		for (int pass = 0; pass < depth; pass++) {
			float first = 2f;
			int firstFace = 0;
			for (Object3D other : world.objects.toArray(new Object3D[0])) {
				if (other == this || !other.visible || (other.collisionMode & 1) == 0) {
					continue;
				}
				float[] box = other.worldBox();
				for (int n = 0; n < 6; n++) {
					box[n] /= radii[n / 2];
				}
				float t = contact(box, pos, left);
				if (t > 1f) {
					continue;
				}
				float[] at = { pos[0] + left[0] * t, pos[1] + left[1] * t, pos[2] + left[2] * t };
				int face = face(box, at);
				if (t < first) {
					first = t;
					firstFace = face;
				}
				float[] point = new float[3];
				for (int axis = 0; axis < 3; axis++) {
					point[axis] = Math.max(box[axis * 2], Math.min(box[axis * 2 + 1], at[axis])) * radii[axis];
				}
				e event = new e(other, new Object3D[] { other }, new int[] { face },
						new SimpleVector(point[0], point[1], point[2]));
				for (CollisionListener listener : other.listeners.toArray(new CollisionListener[0])) {
					listener.a(event);
				}
			}
			if (first > 1f) {
				break;
			}
			hit = true;
			for (int axis = 0; axis < 3; axis++) {
				pos[axis] += left[axis] * first;
				left[axis] *= (pass == depth - 1) ? 0f : 1f - first;
			}
			// The rest of the move loses its part into the face.
			if (left[firstFace / 2] * (firstFace % 2 == 0 ? 1 : -1) > 0f) {
				left[firstFace / 2] = 0f;
			}
		}
		if (!hit) {
			return new SimpleVector(move);
		}
		SimpleVector start = t();
		return new SimpleVector((pos[0] + left[0]) * radii[0] - start.x, (pos[1] + left[1]) * radii[1] - start.y,
				(pos[2] + left[2]) * radii[2] - start.z);
	}

	private static float[] scaled(SimpleVector v, float[] radii) {
		return new float[] { v.x / radii[0], v.y / radii[1], v.z / radii[2] };
	}

	/** Whether a unit sphere at centre overlaps the box. */
	private static boolean overlaps(float[] box, float[] centre) {
		float sum = 0f;
		for (int axis = 0; axis < 3; axis++) {
			float out = Math.max(0f, Math.max(box[axis * 2] - centre[axis], centre[axis] - box[axis * 2 + 1]));
			sum += out * out;
		}
		return sum < 1f;
	}

	/**
	 * The part of the move (0 to 1) after which a unit sphere moving from pos by move touches the
	 * box; more than 1 if it never does or touches it from the start.
	 */
	private static float contact(float[] box, float[] pos, float[] move) {
		int steps = (int) Math.min(64, Math.ceil(4 * Math.sqrt(move[0] * move[0] + move[1] * move[1] + move[2] * move[2])));
		float free = 0f;
		for (int step = 0; step <= steps; step++) {
			float t = (steps == 0) ? 0f : (float) step / steps;
			if (overlaps(box, new float[] { pos[0] + move[0] * t, pos[1] + move[1] * t, pos[2] + move[2] * t })) {
				if (step == 0) {
					return 2f;
				}
				for (int n = 0; n < 8; n++) {
					float mid = (free + t) / 2;
					if (overlaps(box, new float[] { pos[0] + move[0] * mid, pos[1] + move[1] * mid, pos[2] + move[2] * mid })) {
						t = mid;
					} else {
						free = mid;
					}
				}
				return free;
			}
			free = t;
		}
		return 2f;
	}

	/** The face of the box nearest to the point: axis * 2, plus 1 for the max side. */
	private static int face(float[] box, float[] point) {
		int face = 0;
		float best = -Float.MAX_VALUE;
		for (int axis = 0; axis < 3; axis++) {
			float belowMin = box[axis * 2] - point[axis];
			float aboveMax = point[axis] - box[axis * 2 + 1];
			if (Math.max(belowMin, aboveMax) > best) {
				best = Math.max(belowMin, aboveMax);
				face = axis * 2 + (belowMin > aboveMax ? 0 : 1);
			}
		}
		return face;
	}

	// ---- drawing settings, kept by no one

	public void a(float sortOffset) {
	}

	public void b(String textureName) {
	}

	public void b(int transparency) {
	}

	public void c(boolean culling) {
	}

	public void d(boolean billboarding) {
	}

	public void q() {
	}

	public void r() {
	}

	/** The render hook is never called. */
	public void a(w hook) {
	}
}
