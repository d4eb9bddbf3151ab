/*
 * ConfigUpdater that sets fixed engine and Texture options and copies Config2.debug into
 * RenderConfig's debug and wireframe flags. The wireframe flag then decides whether Log2 is reset
 * or enabled.
 */
package com.billing;

import com.threed.jpct.Texture;

/**
 * 设定画面显示
 */
public final class RenderSetup implements ConfigUpdater {
	@Override
	public final void update() {
		com.threed.jpct.i.n = 7000.0F;
		com.threed.jpct.i.O = true;
		Texture.c(false);
		Texture.b(true);
		Texture.d(false);

		RenderConfig.debugEnabled = Config2.debug;
		RenderConfig.lightingEnabled = true;
		RenderConfig.wireframe = Config2.debug;
		RenderConfig.cullingEnabled = true;
		RenderConfig.shadowsEnabled = false;

		com.threed.jpct.i.w = 0.003921569F;
		com.threed.jpct.i.v = 0f;

		if (RenderConfig.wireframe) {
			Log2.reset();
		} else {
			Log2.enable();
		}
	}
}
