/*
 * Hook object for the sky model: a(int) turns GL depth-buffer writes off and b(int) turns them
 * back on; the other hooks do nothing and b() returns false.
 */
package com.billing;

import android.opengl.GLES20;

import com.threed.jpct.Object3D;

final class SkyDepthCallback implements com.threed.jpct.w {
	final SkyBox sky;

	SkyDepthCallback(SkyBox skyBox) {
		sky = skyBox;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(float value) {
	}

	@Override
	public final void a(int id) {
		GLES20.glDepthMask(false);
	}

	@Override
	public final void a(Object3D object3D) {
	}

	@Override
	public final void a(com.threed.jpct.r shader) {
	}

	@Override
	public final void b(int id) {
		GLES20.glDepthMask(true);
	}

	@Override
	public final boolean b() {
		return false;
	}
}
