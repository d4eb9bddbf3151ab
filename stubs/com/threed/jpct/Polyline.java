package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class Polyline: nothing is drawn.
 */
public class Polyline {

	public Polyline(SimpleVector[] points, RGBColor color) {
	}

	public void a(boolean visible) {
	}

	public void a(float width) {
	}

	public void b(float value) {
	}
}
