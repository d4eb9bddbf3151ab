/*
 * Draws a sky model in its own jPCT World, apart from the scene's world. setSky adds the model
 * there and attaches a SkyDepthCallback that toggles GL depth writes. render copies a value from
 * the passed world before drawing. dispose nulls both fields, so no method works after it.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class SkyBox {

  private World skyWorld;

  private Object3D sky;

  public SkyBox() {
    skyWorld = new World();

    skyWorld.a(255, 240, 244);
  }

  public final void setSky(Object3D skyModel) {
    sky = skyModel;
    skyModel.c(false);

    if (skyWorld.a(sky.l()) == null) {
       Log2.flush();
       new StringBuilder("sky position: ").append(skyModel.I());
       Log2.flush();
       new StringBuilder("sky origin: ").append(skyModel.u());
       Log2.flush();

      skyWorld.b(skyModel);
    }

    sky.a(new SkyDepthCallback(this));
  }

  public final void setSkyRotation(SimpleVector axis) {
    skyWorld.b().c(axis);
  }

  public final void render(World world, FrameBuffer frameBuffer) {
    skyWorld.b().a(world.b().e());
    skyWorld.a(frameBuffer);
    skyWorld.b(frameBuffer);
  }

  protected final Object3D getSky() {
    return sky;
  }

  protected final void dispose() {
    World.a((Thread) null);
    skyWorld.a();

    sky = null;
    skyWorld = null;
  }

}
