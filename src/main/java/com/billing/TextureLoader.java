/*
 * Texture cache that keeps no map of its own: get, containsKey and clear go to jPCT's
 * TextureManager singleton, and loading goes through AssetLoader.
 */
package com.billing;

import android.content.Context;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public final class TextureLoader extends ResourceCache {
	public TextureLoader(final Context context) {
		super(context);
	}

	public final Texture loadTextureFromFile(final String textureName, final String textureFile, final boolean alpha) {
		DebugUtil.assertNotNull(textureName);
		DebugUtil.assertNotNull(textureFile);


		return AssetLoader.loadTexture(textureName, textureFile, alpha);
	}

	/**
	 * Loads by name with no file, through the two-argument AssetLoader overload.
	 */
	public final Texture getTexture(String textureName, boolean alpha){


		return AssetLoader.loadTexture(textureName,  alpha);

	}

	@Override
	public final void clear(){

		TextureManager manager = TextureManager.a();

		manager.c();

	}

	@Override
	public final Object get(String name){

		return TextureManager.a().d(name);

	}

	@Override
	public final boolean containsKey(String name){

		return TextureManager.a().b(name);

	}

}
