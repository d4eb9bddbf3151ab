package com.billing;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

// implemented with the singleton pattern

// 2D绘制文字，使用CPU绘制，速度会慢
public final class TextDrawer {

  /**
   * A single shared instance. createSingleton does nothing if one exists, so the first FrameBuffer
   * is kept until releaseInstance.
   */
  private static TextDrawer instance;

  private FrameBuffer buffer;

  private BitmapFont renderer;

  private TextDrawer(FrameBuffer frameBuffer) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    // will use the default bold font
    paint.setTypeface(Typeface.create((String) null, Typeface.BOLD));
    paint.setTextSize(16); // 16 pixel

    buffer = frameBuffer;
    renderer = new BitmapFont(paint);
  }

  public static void releaseInstance() {
    instance = null;
  }

  /**
   * Creates the singleton object
   *
   * @param frameBuffer The frame buffer, which will be used in the TextDrawer
   */
  public static void createSingleton(FrameBuffer frameBuffer) {
    if (instance == null) {
      instance = new TextDrawer(frameBuffer);
    }
  }

  /** @return the singleton object of this class */
  public static TextDrawer getInstance() {
    // don't  createSingleton() something for the user
    if (instance == null) {
      throw new RuntimeException("Should call TextDrawer.createSingleton() first!");
    }

    return instance;
  }

  /** Draw a text, using the CPU. Is slow, should only be used for debug purpose */
  public final void drawText(String str, int col, int row, RGBColor color) {
    // Drawing happens only when RenderConfig.wireframe is set, so it is skipped in normal runs.
    if (RenderConfig.wireframe) {
      DebugUtil.assertNotNull(buffer);
      DebugUtil.assertNotNull(renderer);
      renderer.drawText(buffer, str, col, row, color);
    }
  }
}
