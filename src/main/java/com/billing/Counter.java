package com.billing;

/**
 * The race clock of the HUD.
 */
public final class Counter {
    /** Reset when a race screen is created. */
    public static int count;

    /** True once no time is left. */
    public static boolean isFinished(final long remainingMs) {
        // Zero counts as finished, and so does any negative remainder.
        return remainingMs <= 0L;
    }
}
