package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the jPCT-AE engine class Texture: holds nothing and draws nothing.
 */
public class Texture {

	public Texture(int width, int height, RGBColor color) {
	}

	/** Reads the image bytes and ignores them. */
	public Texture(InputStream in) {
		try {
			byte[] buffer = new byte[8192];
			while (in.read(buffer) >= 0) {
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void b(boolean flag) {
	}

	public static void c(boolean flag) {
	}

	public static void d(boolean flag) {
	}

	public void a(boolean flag) {
	}

	public void e(boolean flag) {
	}
}
