package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's render hook interface. The stand-in draws nothing and never
 * calls a hook.
 */
public interface w {

	void a();

	void a(float transparency);

	void a(int polygonId);

	void a(Object3D object);

	void a(r shader);

	void b(int polygonId);

	boolean b();
}
