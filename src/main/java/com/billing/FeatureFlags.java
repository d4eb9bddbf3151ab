/*
 * Holds process-wide on/off settings in static fields read through static getters; sound, music
 * and vibration also have setters, and graphics quality is set in one call. The public
 * debugEnabled field is separate from the debug setter.
 */
package com.billing;

/**
 * 标志位管理类
 */
public final class FeatureFlags {

    /** 标志是否打开声音 */
    private static boolean soundEnabled = false;
    /** 标志是否打开音乐 */
    private static boolean musicEnabled = false;
    /** 震动标志 */
    private static boolean vibrationEnabled = false;
    /** 特效标志 */
    private static boolean effectsEnabled = false;
    /** 标志是否打开广告 */
    private static boolean adsEnabled = false;
    /** 标志是否高画质 */
    private static boolean highQualityEnabled = true;
    /** 标志阴影 */
    private static boolean shadowsEnabled = true;

    /** 标志是否显示debug窗口 */
    public static boolean debugEnabled = false;

    /**
     * 设置画质模式，低配时关闭阴影
     */
    public static void setGraphicsMode(boolean isLowSpec) {
        // Both branches turn high quality on; only shadows differ, off for low-spec devices and on
        // otherwise.
        if (isLowSpec) {
            highQualityEnabled = true;
            shadowsEnabled = false;
        } else {
            highQualityEnabled = true;
            shadowsEnabled = true;
        }
    }

    public static boolean getHighQualityEnabled() {
        return highQualityEnabled;
    }

    /**
     * Writes RenderConfig.debugEnabled, not the debugEnabled field of this class.
     */
    public static void setDebugEnabled(boolean debug) {
        RenderConfig.debugEnabled = debug;
    }

    /**
     * Reflects the latest setGraphicsMode call, and is true before any call.
     */
    public static boolean getShadowsEnabled() {
        return shadowsEnabled;
    }

    public static void setSoundEnabled(boolean soundEnabled) {
        FeatureFlags.soundEnabled = soundEnabled;
    }

    public static boolean getSoundEnabled() {
        return soundEnabled;
    }

    public static void setMusicEnabled(boolean musicEnabled) {
        FeatureFlags.musicEnabled = musicEnabled;
    }

    public static boolean getMusicEnabled() {
        return musicEnabled;
    }

    public static void setVibrationEnabled(boolean vibrationEnabled) {
        FeatureFlags.vibrationEnabled = vibrationEnabled;
    }

    public static boolean getVibrationEnabled() {
        return vibrationEnabled;
    }

    /**
     * effectsEnabled is private and nothing here assigns it, so this returns false.
     */
    public static boolean getEffectsEnabled() {
        return effectsEnabled;
    }

    /**
     * Like effects, ads have no setter here and stay false.
     */
    public static boolean getAdsEnabled() {
        return adsEnabled;
    }
}
