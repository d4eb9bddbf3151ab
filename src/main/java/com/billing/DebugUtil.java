package com.billing;

import java.util.HashMap;

import junit.framework.Assert;

/** This class provides some help functions for debugging */
public final class DebugUtil {

  /** these timers are used for stats collecting */
  private static HashMap timers = new HashMap(64);

  /**
   * Mark the start of a block of codes.
   *
   * @param name
   */
  public static final void startTimer(String name) {
    // Timers are recorded only when RenderConfig.wireframe is set. Otherwise every method here does
    // nothing.
    if (RenderConfig.wireframe) {
      long time = System.currentTimeMillis();

      timers.put(name, time);
    }
  }

  /**
   * if the value == null, the assert will not be passed in debug mode, else, nothing will happen
   */
  public static final void assertNotNull(Object value) {
    if (RenderConfig.wireframe) {
      Assert.assertNotNull(value);
    }
  }

  /** if the mustBeTrue is false, the assert will not be passed in debug mode, else, nothing will happen */
  public static final void assertTrue(boolean mustBeTrue) {
    if (RenderConfig.wireframe) {
      Assert.assertTrue(mustBeTrue);
    }
  }

  /**
   * Mark the end of a block of codes. Normally, pair this with startTimer together to watch
   * performances of critical code blocks.
   *
   * @param name
   */
  public static final void stopTimer(String name) {

    if (RenderConfig.wireframe) {
      long finish = System.currentTimeMillis();

      // Throws NullPointerException if startTimer was not called for this name, or if the timer
      // was already stopped.
      long start = ((Long) timers.get(name)).longValue();

      new StringBuilder("######### ").append(name).append(": ").append(finish - start).append(" ms");
      Log2.flush();

      // The entry is removed so each start can be matched by only one stop.
      timers.remove(name);
    }
  }
}
