/*
 * Singleton sky box. create loads the sky model once, and getInstance throws until it has. destroy
 * disposes the box and clears the instance, so the next create builds a new one. changeSky picks a
 * texture file for a sky type from the suffix table and installs it under the fixed name "sky",
 * taking a different path depending on whether that name exists, then assigns it to the sky model.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;

import java.util.HashMap;

/**
 * 产生天空盒。
 *
 */
public final class Sky extends SkyBox {
	private static Sky instance;
	
	private String currentTexture;
	/** 每种纹理的后缀名 */
	private static HashMap textureSuffixes = new HashMap(10);
	static {
		textureSuffixes.put("night", ".jpg");
		textureSuffixes.put("sunshine", ".png");
		textureSuffixes.put("clouds", ".png");
		textureSuffixes.put("sea", ".png");
	}
	
	private static Texture loadTexture(final String type) {
		// A type not in the table gives a null suffix; "night" gives sky/textures/sky_night.jpg
		// and the other three end in .png.
		final String suffix = (String) textureSuffixes.get(type);
		return ResourceManager.textureLoader.getTexture("sky/textures/sky_" + type + suffix, false);
	}

	private Sky() {
		final Object3D sky = ResourceManager.object3DLoader.loadModel("sky/models/sky.ser");
		
		sky.B();
		sky.C();
		sky.a(0.0F, 2.5F, 0.0F);
		setSky(sky);
		setSkyRotation(new SimpleVector());
	}
	
	public static void create() {
		if (instance == null) {
			instance = new Sky();
		}
	}
	
	public static Sky getInstance() {
		if (instance == null) {
			throw new RuntimeException("call Sky.createSingleton() first!");
		}
		return instance;
	}
	
	/**
	 * 切换天空
	 * @param type 天空类型
	 * @param frameBuffer 帧缓冲
	 */
	public final void changeSky(final String type, final FrameBuffer frameBuffer) {
		// clear old texture
		if (ResourceManager.textureLoader.containsKey("sky")) {
			// A frame buffer is needed only on this path, where a texture named "sky" already
			// exists.
			DebugUtil.assertNotNull(frameBuffer);
			com.threed.jpct.ak.a().a(frameBuffer, com.threed.jpct.ak.a().d("sky"));

			// apply new texture
			final Texture texture = loadTexture(type);
			com.threed.jpct.ak.a().b("sky", texture);
			Log2.flush();
		} else {
			// use new texture
			final Texture texture = loadTexture(type);
			com.threed.jpct.ak.a().a("sky", texture);
			Log2.flush();
		}
		com.threed.jpct.ak.a().d("sky").e(false);
		com.threed.jpct.ak.a().d("sky").a(false);
		DebugUtil.assertNotNull(getSky());
		getSky().b("sky"); 
		
		currentTexture = type;
	}

	public final void destroy() {
		super.dispose();

		instance = null;
	}

	public final Object3D getModel() {
		return getSky();
	}
}
