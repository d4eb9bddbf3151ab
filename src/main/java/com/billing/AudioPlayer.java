/*
 * Process-wide background music player holding at most one looping MediaPlayer. createSingleton
 * must run before getInstance, and later calls keep the first context. play releases any previous
 * player before creating the next. enabled gates only play and resume, so disable leaves music
 * that is already playing running.
 */
package com.billing;

import android.content.Context;
import android.media.MediaPlayer;

public final class AudioPlayer {
	
	private static AudioPlayer instance = null;
	
	private MediaPlayer player;
	private Context context;
	
	private boolean enabled = true;
	
	private AudioPlayer(Context context) {
		this.context = context;
	}
	
	public static AudioPlayer getInstance() {
		if (instance == null) {
			throw new RuntimeException("Should call AudioPlayer.createSingleton first!");
		}
		return instance;
	}

	public static void createSingleton(Context context) {
	    if (instance == null) {
	        instance = new AudioPlayer(context);
	    }
	}
	
	/**
	 * 自动循环播放。
	 */
	public final void play(int resId) {
		if (!enabled) {
			return;
		}
		// destroy old player.
		if (player != null) {
			Log2.flush();
			if (player.isPlaying()) {
				player.stop();
			}
			// Releasing frees the old player's native resources before a new one is created.
			player.release();
			player = null;
		}
		// create new player
		player = MediaPlayer.create(context, resId);
		player.setLooping(true);
		resume();
	}
	
	public final void disable() {
		this.enabled = false;
	}

	public final void enable() {
		this.enabled = true;
	}
	
	public final void pause() {
		if (isPlaying()) {
			player.pause();
		}
	}
	
	public final boolean isPlaying() {
		return player != null && player.isPlaying();
	}
	
	public final void resume() {
		if ((player != null) && enabled && (!player.isPlaying())) {
			player.start();
		}
	}
	
	public final void stop() {
		if (isPlaying()) {
			player.stop();
		}
	}
}
