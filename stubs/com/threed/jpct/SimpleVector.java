package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class SimpleVector: plain 3D vector maths, draws nothing.
 */
public class SimpleVector {

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	SimpleVector(SimpleVector v) {
		this(v.x, v.y, v.z);
	}

	/** A new zero vector. */
	public static SimpleVector a() {
		return new SimpleVector();
	}

	/** A new copy of v. */
	public static SimpleVector a(SimpleVector v) {
		return new SimpleVector(v);
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Adds v in place. */
	public void j(SimpleVector v) {
		set(x + v.x, y + v.y, z + v.z);
	}

	/** Subtracts v in place. */
	public void k(SimpleVector v) {
		set(x - v.x, y - v.y, z - v.z);
	}

	/** A new vector this - v. */
	public SimpleVector f(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	/** Multiplies by s in place. */
	public void b(float s) {
		set(x * s, y * s, z * s);
	}

	/** A new vector of length 1 in this direction; a zero vector stays zero. */
	public SimpleVector b() {
		float len = c();
		return len == 0f ? new SimpleVector() : new SimpleVector(x / len, y / len, z / len);
	}

	/** Length. */
	public float c() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Distance to v. */
	public float g(SimpleVector v) {
		return f(v).c();
	}

	float dot(SimpleVector v) {
		return x * v.x + y * v.y + z * v.z;
	}

	/** Angle to v in radians, 0 to pi; NaN when either vector has no length. */
	public float i(SimpleVector v) {
		double len = Math.sqrt((double) dot(this) * v.dot(v));
		return (float) Math.acos(Math.max(-1, Math.min(1, dot(v) / len)));
	}

	/** A new vector this x v. */
	public SimpleVector d(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** Rotates about the y axis in place. */
	public void a(float angle) {
		b(Matrix.rotation(0f, 1f, 0f, angle));
	}

	/** Multiplies in place, as a row vector, by m (translation in row 3). */
	public void b(Matrix m) {
		float[] v = m.v;
		set(x * v[0] + y * v[4] + z * v[8] + v[12],
				x * v[1] + y * v[5] + z * v[9] + v[13],
				x * v[2] + y * v[6] + z * v[10] + v[14]);
	}

	/**
	 * Fills m with the rotation that turns the z axis into this direction (y kept up) and
	 * returns it.
	 */
	public Matrix c(Matrix m) {
		SimpleVector zAxis = b();
		if (zAxis.c() == 0f) {
			m.b();
			return m;
		}
		SimpleVector up = Math.abs(zAxis.y) > 0.999f ? new SimpleVector(0f, 0f, 1f) : new SimpleVector(0f, 1f, 0f);
		SimpleVector xAxis = up.d(zAxis).b();
		m.setRows(xAxis, zAxis.d(xAxis), zAxis);
		return m;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SimpleVector)) {
			return false;
		}
		SimpleVector v = (SimpleVector) o;
		return x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode() {
		return (Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
