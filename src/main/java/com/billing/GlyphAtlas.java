package com.billing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Glyph images by index, drawn into a frame buffer. Each glyph becomes a texture the first time it
 * is drawn, padded to a power-of-two size.
 */
public final class GlyphAtlas {
    /** Drawn for characters the font has no image of. */
    public static Bitmap fallbackGlyph = Bitmap.createBitmap(8, 16, Bitmap.Config.ARGB_8888);

    /**
     * Both lists always have the same length. A null texture means that glyph has not been drawn
     * yet.
     */
    private final ArrayList<Bitmap> glyphs = new ArrayList<Bitmap>();
    private final ArrayList<Texture> textures = new ArrayList<Texture>();

    public final void addGlyph(final Bitmap glyph) {
        glyphs.add(glyph);
        // The null placeholder keeps the texture indexes aligned with the glyphs.
        textures.add(null);
    }

    /**
     * Draws the glyph with its top left corner at (x, y) and returns its size. The glyph images
     * are white, so the colour is not applied.
     */
    public final Point drawGlyph(final FrameBuffer fb, final int index, final int x, final int y, final RGBColor color) {
        // An index outside the added glyphs throws IndexOutOfBoundsException.
        final Bitmap glyph = glyphs.get(index);
        final int width = glyph.getWidth();
        final int height = glyph.getHeight();
        // The texture is made on the first draw and reused by every later draw.
        if (textures.get(index) == null) {
            textures.set(index, toTexture(glyph));
        }
        fb.a(textures.get(index), 0, 0, x, y, width, height, width, height, -1, false);
        return new Point(width, height);
    }

    private static Texture toTexture(final Bitmap glyph) {
        // Pads to powers of two with the glyph at the top left; for example, a 10x20 glyph goes
        // into a 16x32 bitmap.
        final Bitmap padded = Bitmap.createBitmap(powerOfTwo(glyph.getWidth()), powerOfTwo(glyph.getHeight()),
                Bitmap.Config.ARGB_8888);
        new Canvas(padded).drawBitmap(glyph, 0.0f, 0.0f, null);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Goes through PNG because the texture is built from a stream. PNG is lossless, so the
        // quality argument has no effect.
        padded.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new Texture(new ByteArrayInputStream(png.toByteArray()));
    }

    /**
     * Returns the smallest power of two that is not below size: 1 gives 1, 16 gives 16, 17 gives
     * 32, and 0 or less gives 1.
     */
    private static int powerOfTwo(final int size) {
        int n = 1;
        while (n < size) {
            n <<= 1;
        }
        return n;
    }
}
