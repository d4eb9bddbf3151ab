package com.billing;

/**
 * Small geometry helpers.
 */
public final class MathUtil {

    /** Distance between two points of a plane. */
    public static float distance(final float x1, final float y1, final float x2, final float y2) {
        final float dx = x2 - x1;
        final float dy = y2 - y1;
        // Computed in float precision; for example, (0,0) to (3,4) gives 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
