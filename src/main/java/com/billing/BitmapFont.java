/*
 * Renders text into a jPCT FrameBuffer with glyphs drawn ahead of time through an Android Paint.
 * The constructor draws each charset character into its own bitmap, adds the bitmaps to a
 * GlyphAtlas in charset order and then appends the atlas fallback glyph. drawText maps each
 * character to its position in the de-duplicated characters string, draws the atlas glyph at that
 * index and moves right by the x of drawGlyph's result.
 */
package com.billing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

public final class BitmapFont {
    public static final String germanLetters = new String(new char[]{'\u00c4', '\u00d6', '\u00dc', '\u00e4', '\u00f6', '\u00fc', '\u00df'});
    public static final String accentedLetters = new String(new char[]{'\u00c0', '\u00c2', '\u00c6', '\u00c8', '\u00c9', '\u00ca', '\u00cb', '\u00ce', '\u00cf', '\u00d4', '\u0152', '\u00d9', '\u00db', '\u00dc', '\u0178', '\u00c7', '\u00e0', '\u00e2', '\u00e6', '\u00e8', '\u00e9', '\u00ea', '\u00eb', '\u00ee', '\u00ef', '\u00f4', '\u0153', '\u00f9', '\u00fb', '\u00fc', '\u00ff', '\u00e7'});
    public static final String turkishLetters = new String(new char[]{'\u00e7', '\u00c7', '\u011f', '\u011e', '\u0131', '\u0130', '\u00f6', '\u00d6', '\u015f', '\u015e', '\u00fc', '\u00dc'});
    private final Point point;
    public final GlyphAtlas glyphs;
    public final String characters;
    private final int[] glyphWidths;
    public final int lineHeight;
    private final int baseline;

    public BitmapFont(Paint paint) {
        this(paint, " abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`1234567890-=~!@#$%^&*()_+[]{}\\|:;\"'<>,.?/");
    }

    private BitmapFont(Paint paint, String charset) {
        this.point = new Point();
        this.glyphs = new GlyphAtlas();
        this.characters = filterUnique(charset);
        this.glyphWidths = new int[charset.length()];
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Copying the paint leaves the caller's Paint untouched, and -1 is opaque white in ARGB.
        Paint paint2 = new Paint(paint);
        paint2.setColor(-1);
        Paint.FontMetricsInt metrics = paint2.getFontMetricsInt();
        // ascent is negative, so with ascent -20, descent 5 and leading 2 the line height is 2 +
        // 20 + 5 = 27.
        int height1 = metrics.leading - metrics.ascent + metrics.descent;
        this.lineHeight = height1;
        // top is negative too, so its negation is the baseline's distance from the bitmap's top
        // edge, and bottom - top covers the whole glyph box.
        this.baseline = -metrics.top;
        int height2 = metrics.bottom - metrics.top;
        // one bitmap per character of the charset, in charset order
        for (int i = 0; i < charset.length(); i++) {
            String glyphText = charset.substring(i, i + 1);
            float advance = paint2.measureText(glyphText);
            Bitmap b = Bitmap.createBitmap((int) advance, height2, config);
            Canvas canvas = new Canvas(b);
            canvas.drawText(glyphText, 0.0f, this.baseline, paint2);
            // Atlas index i holds charset character i, which matches the index drawText gets from
            // characters only while the charset has no repeated characters, because filterUnique
            // would shift later positions.
            this.glyphs.addGlyph(b);
        }
        this.glyphs.addGlyph(GlyphAtlas.fallbackGlyph);
    }

    /**
     * Keeps the first occurrence of each character and deletes every later one, so "abca" becomes
     * "abc".
     */
    private static String filterUnique(String input) {
        StringBuilder sb = new StringBuilder(input);
        int i = 0;
        while (i < sb.length()) {
            String current = sb.substring(i, i + 1);
            while (true) {
                int index = sb.indexOf(current, i + 1);
                if (index == -1) {
                    break;
                }
                sb.deleteCharAt(index);
            }
            i++;
        }
        return sb.toString();
    }

    public final void drawText(FrameBuffer fb, String text, int x, int y, RGBColor color) {
        // y is the baseline position, and subtracting the baseline gives the top row of the glyph
        // bitmaps.
        int yStart = y - this.baseline;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            int idx = this.characters.indexOf(ch);
            // unknown characters are drawn as '?'
            if (idx == -1) {
                idx = this.characters.indexOf('?');
            }
            // If '?' is also missing from characters, the character is skipped and x does not
            // move.
            if (idx != -1) {
                x += this.glyphs.drawGlyph(fb, idx, x, yStart, color).x;
            }
        }
    }
}
