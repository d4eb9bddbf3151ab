package com.threed.jpct;

/**
 * Stand-in for a jPCT-AE engine class that only the project's own interface a names.
 */
public class l {
}
