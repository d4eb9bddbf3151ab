/*
 * Receives CoverFlowGallery's touch states: 2 while a finger moves, 1 when it lifts.
 */
package com.car.map;

public interface OnIndexChangedListener
{
    public abstract void onIndexChanged(int state);
}
