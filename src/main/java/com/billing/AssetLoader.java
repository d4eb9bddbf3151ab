package com.billing;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads texture images from AssetStorage.
 */
public final class AssetLoader {

    /**
     * Loads the image and makes it the texture of that name, in place of any texture it had.
     */
    public static Texture loadTexture(final String name, final String file, final boolean alpha) {
        // The image loads before the manager is used, so a missing file throws and the texture
        // registered under that name stays as it was.
        final Texture texture = loadTexture(file, alpha);
        final TextureManager manager = TextureManager.a();
        if (manager.b(name)) {
            manager.b(name, texture);
        } else {
            manager.a(name, texture);
        }
        return texture;
    }

    /**
     * Loads the image only; nothing is registered.
     */
    public static Texture loadTexture(final String file, final boolean alpha) {
        final InputStream in = AssetStorage.openAsset(file);
        // A null stream means the file was not found; this becomes an unchecked exception rather
        // than a null return.
        if (in == null) {
            throw new RuntimeException("找不到纹理文件: " + file);
        }
        try {
            return new Texture(in);
        } finally {
            // The stream is closed whether or not the texture decodes, and a failed close is only
            // logged.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
