package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class Matrix: a 4x4 float matrix for row vectors (translation in
 * row 3), identity when made. Maths only, draws nothing.
 */
public class Matrix {

	/** Row-major: v[row * 4 + col]. */
	final float[] v = new float[16];

	public Matrix() {
		b();
	}

	/** Sets the identity. */
	public void b() {
		java.util.Arrays.fill(v, 0f);
		v[0] = v[5] = v[10] = v[15] = 1f;
	}

	public void set(int row, int col, float value) {
		v[row * 4 + col] = value;
	}

	/** Rotates about the y axis: this = this * rotation. */
	public void c(float angle) {
		matMul(rotation(0f, 1f, 0f, angle));
	}

	/** this = this * m. */
	void matMul(Matrix m) {
		float[] r = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				for (int k = 0; k < 4; k++) {
					r[row * 4 + col] += v[row * 4 + k] * m.v[k * 4 + col];
				}
			}
		}
		System.arraycopy(r, 0, v, 0, 16);
	}

	Matrix copy() {
		Matrix m = new Matrix();
		System.arraycopy(v, 0, m.v, 0, 16);
		return m;
	}

	/** Row 0-3 as a new vector. */
	SimpleVector row(int row) {
		return new SimpleVector(v[row * 4], v[row * 4 + 1], v[row * 4 + 2]);
	}

	/** Identity with the first three rows set to the given axes. */
	void setRows(SimpleVector xAxis, SimpleVector yAxis, SimpleVector zAxis) {
		b();
		SimpleVector[] rows = { xAxis, yAxis, zAxis };
		for (int row = 0; row < 3; row++) {
			v[row * 4] = rows[row].x;
			v[row * 4 + 1] = rows[row].y;
			v[row * 4 + 2] = rows[row].z;
		}
	}

	/** Rotation by angle (right-handed) about the unit axis (ax, ay, az), for row vectors. */
	static Matrix rotation(float ax, float ay, float az, float angle) {
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		float t = 1f - c;
		Matrix m = new Matrix();
		m.setRows(new SimpleVector(t * ax * ax + c, t * ax * ay + s * az, t * ax * az - s * ay),
				new SimpleVector(t * ax * ay - s * az, t * ay * ay + c, t * ay * az + s * ax),
				new SimpleVector(t * ax * az + s * ay, t * ay * az - s * ax, t * az * az + c));
		return m;
	}
}
