/*
 * Process-wide sound effect player over one SoundPool that mixes up to three streams. Each
 * resource must be registered once with load, which maps its resource id to the pool's sound id.
 * play looks that id up, sets both channels from the current music volume, plays the sound once
 * and records the stream id per resource. enabled gates only play.
 */
package com.billing;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundPlayer {

    private static SoundPlayer instance = null;
    
    private SoundPool soundPool;
    private Context context;
    private HashMap soundIds;
    private HashMap streamIds;
    private boolean enabled = true;
    
    private SoundPlayer(Context context) {
        this.context = context;
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap(10);
        streamIds = new HashMap(10);
    }
    
    public static SoundPlayer getInstance() {
        if (instance == null) {
            throw new RuntimeException("should call SoundPlayer.createSingleton(Context) first!");
        }
        return instance;
    }

    public static void createSingleton(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
    }
    
    public final void play(int resId) {
        
        if (!enabled) {
            return;
        }
        
        new StringBuilder("play sound, resId: ").append(Integer.toHexString(resId));
        // Playing a resource that was never passed to load is an error, not a silent no-op.
        if (!soundIds.containsKey(resId)) {
            throw new RuntimeException("未找到resId " + resId + "所对应的sound id");
        }
        
        Integer soundId = (Integer)soundIds.get(resId);
        if (soundId == null) {
            return;
        }
        // Example: a music volume index of 9 out of a maximum of 15 gives 0.6 on both channels.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The stream volume index over its maximum gives the 0 to 1 left and right volume.
        final float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        
        // Priority 1; loop 0 plays the sound once; rate 1.0 is normal speed.
        int streamId = soundPool.play(soundId.intValue(),
                volume, volume, 1, 0, 1.0f);
        // Only the newest stream per resource is kept, so an earlier overlapping stream's id is
        // overwritten.
        streamIds.put(resId, streamId);
    }
    
    public final void disable() {
        this.enabled = false;
    }

    /**
     * Reports registration only. SoundPool loads asynchronously, so a registered sound may not be
     * ready to play yet.
     */
    public final boolean isLoaded(int resId) {
        return soundIds.containsKey(resId);
    }
    
    public final void enable() {
        this.enabled = true;
    }
    
    public final void load(int resId) {
        if (soundIds.containsKey(resId)) {
            throw new RuntimeException("该音频已经添加，resId: " + resId);
        }
        int soundId = soundPool.load(context, resId, 1);
        // SoundPool.load returns 0 when it cannot load the resource.
        if (soundId == 0) {
            throw new RuntimeException("load sound res error, resId: " + resId);
        }
        soundIds.put(resId, soundId);
    }
    
    public final void playSound(int resId) {
        play(resId);
    }
}
