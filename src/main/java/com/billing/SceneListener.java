/*
 * Scene lifecycle callbacks: start, a per-frame update with a millisecond time difference,
 * rendering into a frame buffer, then pause, resume, stop and destroy.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public interface SceneListener extends EntityHolder {

    void render(World world, FrameBuffer frameBuffer);

    void onStart();

    void update(long diffTimeMillis);

    void onPause();
    
    void onResume();

    void onStop();

    void onDestroy();
}
