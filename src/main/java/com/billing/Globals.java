/*
 * Process-wide static slots for a cache holder, handler, map and camera controller; clearGlobals
 * nulls all four, so readers must expect null afterwards.
 */
package com.billing;

import android.os.Handler;

import java.util.Map;

public final class Globals {
  //实例对象
  public static CacheHolder cacheHolder;

  public static Handler handler;

  //Map表
  public static Map cache;

  //摄像机控制器
  public static CameraController cameraController;

  public static void clearGlobals() {
    cacheHolder = null;
    handler = null;
    cache = null;
    cameraController = null;
  }

}
