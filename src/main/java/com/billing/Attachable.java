package com.billing;

/**
 * A part that is attached to an engine context and can be moved to another.
 */
public interface Attachable {

    /**
     * A later call with another context replaces the current host.
     */
    void setHost(GameContext host);
}
