package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class Light: nothing is lit or drawn.
 */
public class Light {

	public Light(World world) {
	}

	public void a() {
	}

	public void a(float attenuation) {
	}

	public void a(SimpleVector position) {
	}

	public void a(float red, float green, float blue) {
	}
}
