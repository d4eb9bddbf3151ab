package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class RGBColor: a colour value, used by nothing that draws.
 */
public class RGBColor {

	public static final RGBColor a = new RGBColor(0, 0, 0);
	public static final RGBColor b = new RGBColor(255, 255, 255);
	public static final RGBColor c = new RGBColor(255, 0, 0);

	private final int red;
	private final int green;
	private final int blue;

	private RGBColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
