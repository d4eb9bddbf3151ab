package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the jPCT-AE engine class TextureManager: one shared store of textures by name
 * (also reached as {@link ak}). Bookkeeping only, uploads and draws nothing.
 */
public class TextureManager {

	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	TextureManager() {
	}

	/** The single shared store. */
	public static TextureManager a() {
		return ak.a();
	}

	public synchronized void a(String name, Texture texture) {
		textures.put(name, texture);
	}

	public synchronized void b(String name, Texture texture) {
		textures.put(name, texture);
	}

	public synchronized boolean b(String name) {
		return textures.containsKey(name);
	}

	/** The texture stored under name, or null. */
	public synchronized Texture d(String name) {
		return textures.get(name);
	}

	/** Forgets all textures. */
	public synchronized void c() {
		textures.clear();
	}

	/** Unload: the name stays registered. */
	public void a(FrameBuffer frameBuffer, Texture texture) {
	}

	/** Pre-warm: nothing to upload. */
	public void a(FrameBuffer frameBuffer) {
	}

	/** Memory used by uploaded textures: none. */
	public long b() {
		return 0L;
	}
}
