/*
 * Touch states TouchData records; MULIT_TOUCH marks a second pointer going down.
 */
package com.billing;

public enum TouchState {
  NONE,
  DOWN,
  UP,
  MOVE,
  MULIT_TOUCH
}
