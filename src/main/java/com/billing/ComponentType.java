package com.billing;

/**
 * Kinds of entity components; an entity holds at most one of each.
 */
public enum ComponentType {
    /**
     * Used as the EnumMap key in Entity, so this order is the order in which an entity's
     * components iterate.
     */
    MODEL3D, MOVE, COLLISION, SCORE, WAYPOINT, BUFF, PRIZE, EFFECT, TIME
}
