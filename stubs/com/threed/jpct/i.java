package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's settings: plain values kept for whoever reads them back;
 * nothing is drawn.
 */
public class i {

	/** Far clipping plane. */
	public static float n;

	public static boolean O;

	/** Transparency factor. */
	public static float w;

	/** Transparency offset. */
	public static float v;

	private i() {
	}
}
