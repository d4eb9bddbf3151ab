package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class Camera: keeps a position and an orientation (rows of the
 * back matrix are the camera's x, y and z axes in world space). Bookkeeping only, draws nothing.
 */
public class Camera {

	private SimpleVector position = new SimpleVector();

	private Matrix back = new Matrix();

	public Camera() {
	}

	/** A copy of the position. */
	public SimpleVector a() {
		return new SimpleVector(position);
	}

	public void c(SimpleVector position) {
		this.position.set(position);
	}

	public void a(float x, float y, float z) {
		position.set(x, y, z);
	}

	/** Turns the camera to look at the target. */
	public void b(SimpleVector target) {
		target.f(position).c(back);
	}

	/** Turns the camera about its own z axis. */
	public void b(float angle) {
		Matrix m = Matrix.rotation(0f, 0f, 1f, angle);
		m.matMul(back);
		back = m;
	}

	/** Sets the looking direction and the up vector. */
	public void a(SimpleVector direction, SimpleVector up) {
		SimpleVector zAxis = direction.b();
		SimpleVector xAxis = up.d(zAxis).b();
		back.setRows(xAxis, zAxis.d(xAxis), zAxis);
	}

	/** Moves the camera: 1 in, 2 out (along z), 5 right, 6 left (along x). */
	public void a(int mode, float distance) {
		if (mode == 1 || mode == 2 || mode == 5 || mode == 6) {
			SimpleVector step = back.row(mode <= 2 ? 2 : 0);
			step.b((mode == 1 || mode == 5) ? distance : -distance);
			position.j(step);
		}
	}

	/** Field of view: nothing is drawn. */
	public void a(float fov) {
	}

	/** Field of view limits: nothing is drawn. */
	public void a(float min, float max) {
	}

	public void a(Matrix back) {
		this.back = back.copy();
	}

	public Matrix e() {
		return back.copy();
	}

	/** Nothing to reset beyond what the caller sets. */
	public void d() {
	}
}
