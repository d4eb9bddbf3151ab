/*
 * Counts frames per wall-clock second and passes the last full count to TextDrawer for drawing.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;

/** 统计FPS，不是线程安全的。调用start()开始统计，每帧调用tick()，用drawFps()绘制 */
public final class FpsCounter {

  private int fps;

  private int frames;

  private long lastTime;

  public final void start() {
    lastTime = System.currentTimeMillis();
  }

  public final void drawFps(FrameBuffer buffer) {
    TextDrawer.getInstance()
        .drawText("FPS: " + fps, buffer.d() / 2, buffer.e() - 5, RenderConfig.ambientColor);
  }

  public final void tick() {
    // Once at least 1000 ms have passed, the frames counted so far become fps, e.g. 58 ticks in
    // 1003 ms give fps 58; the current tick then counts toward the next second.
    if (System.currentTimeMillis() - lastTime >= 1000) {
      fps = frames;
      frames = 0;
      lastTime = System.currentTimeMillis();
    }
    frames++;
  }
}
