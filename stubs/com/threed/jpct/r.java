package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine's shader class: only a parameter type, draws nothing.
 */
public class r {
}
