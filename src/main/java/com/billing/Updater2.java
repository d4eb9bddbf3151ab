package com.billing;

/**
 * Single per-frame callback.
 */
public interface Updater2 {

    void update();
}
