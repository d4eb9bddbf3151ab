package com.billing;

/**
 * Receives the engine context it runs in.
 */
public interface EntityHolder {

    /**
     * The implementations shown keep only the last context they are given.
     */
    void setListener(GameContext owner);
}
