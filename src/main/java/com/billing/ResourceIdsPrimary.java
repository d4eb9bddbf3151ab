/*
 * Static getters that turn fixed key and type codes into resource IDs of the running app's package
 * through ResourceLookup.resolveResIdInPackage. Each getter passes App.instance's package name
 * explicitly, which gives the same result as ResourceLookup.resolveResId. No result is cached, so
 * each call repeats the lookup through Resources.getIdentifier, and App.instance must be set
 * before the first call. Every code here is a letter followed by digits, so the -1 parse-failure
 * result cannot occur, while a name missing from the package yields 0. Type t0 is the type
 * ImageGridAdapter passes to findViewById, and t1 is the type it passes to setImageResource.
 */
package com.billing;

import com.game.App;

public final class ResourceIdsPrimary {

    /**
     * Type t6 appears only in this getter within this class, and "d428" with "t6" resolves
     * entryKeys[428] as a resourceTypes[6] name.
     */
    public static int getDialogThemeId() {
        return ResourceLookup.resolveResIdInPackage("d428", "t6", App.instance.getPackageName());
    }

    /**
     * This getter and the next two use consecutive t0 keys 665, 666 and 667.
     */
    public static int getLockImageId() {
        return ResourceLookup.resolveResIdInPackage("d665", "t0", App.instance.getPackageName());
    }

    public static int getMapShapeId() {
        return ResourceLookup.resolveResIdInPackage("d666", "t0", App.instance.getPackageName());
    }

    public static int getCountdownId() {
        return ResourceLookup.resolveResIdInPackage("d667", "t0", App.instance.getPackageName());
    }

    /**
     * The music and mode button getters use every other key, 687/689 and 691/693, and the effect
     * buttons use 696/698.
     */
    public static int getResIdMusicOnButton() {
        return ResourceLookup.resolveResIdInPackage("d687", "t0", App.instance.getPackageName());
    }

    public static int getResIdMusicOffButton() {
        return ResourceLookup.resolveResIdInPackage("d689", "t0", App.instance.getPackageName());
    }

    public static int getResIdModeOneButton() {
        return ResourceLookup.resolveResIdInPackage("d691", "t0", App.instance.getPackageName());
    }

    public static int getResIdModeTwoButton() {
        return ResourceLookup.resolveResIdInPackage("d693", "t0", App.instance.getPackageName());
    }

    public static int getResIdEffectOnButton() {
        return ResourceLookup.resolveResIdInPackage("d696", "t0", App.instance.getPackageName());
    }

    public static int getResIdEffectOffButton() {
        return ResourceLookup.resolveResIdInPackage("d698", "t0", App.instance.getPackageName());
    }

    /**
     * This getter, getNormalViewId and getGiftViewId use t0 keys 650, 652 and 654, although the
     * latter two sit among the t4 getters.
     */
    public static int getProgressBarId() {
        return ResourceLookup.resolveResIdInPackage("d650", "t0", App.instance.getPackageName());
    }

    /**
     * Type t4 getters from getResIdC to getMenuMusicId share one type; their key codes are not in order.
     */
    public static int getResIdC() {
        return ResourceLookup.resolveResIdInPackage("d421", "t4", App.instance.getPackageName());
    }

    /**
     * For example, "d425" with "t4" looks up entryKeys[425] as a resourceTypes[4] name in this
     * package.
     */
    public static int getWinSoundId() {
        return ResourceLookup.resolveResIdInPackage("d425", "t4", App.instance.getPackageName());
    }

    public static int getLoseSoundId() {
        return ResourceLookup.resolveResIdInPackage("d424", "t4", App.instance.getPackageName());
    }

    public static int getSpeedBarSoundId() {
        return ResourceLookup.resolveResIdInPackage("d414", "t4", App.instance.getPackageName());
    }

    /**
     * Key 426 is the highest t4 key in this class.
     */
    public static int getMineHitSoundId() {
        return ResourceLookup.resolveResIdInPackage("d426", "t4", App.instance.getPackageName());
    }

    /**
     * The missile and thunder sounds use t4 keys 416 and 420, and the matching count views use t0
     * keys 557 and 562.
     */
    public static int getMissileSoundId() {
        return ResourceLookup.resolveResIdInPackage("d416", "t4", App.instance.getPackageName());
    }

    public static int getThunderSoundId() {
        return ResourceLookup.resolveResIdInPackage("d420", "t4", App.instance.getPackageName());
    }

    public static int getSpeedTriggerSoundId() {
        return ResourceLookup.resolveResIdInPackage("d423", "t4", App.instance.getPackageName());
    }

    public static int getResIdK() {
        // Together the t4 getters use each key from 411 to 426 exactly once, except 413.
        return ResourceLookup.resolveResIdInPackage("d411", "t4", App.instance.getPackageName());
    }

    public static int getBannerSoundId() {
        return ResourceLookup.resolveResIdInPackage("d415", "t4", App.instance.getPackageName());
    }

    public static int getResIdM() {
        return ResourceLookup.resolveResIdInPackage("d419", "t4", App.instance.getPackageName());
    }

    /**
     * getResIdN and getResIdO take adjacent keys 417 and 418.
     */
    public static int getResIdN() {
        return ResourceLookup.resolveResIdInPackage("d417", "t4", App.instance.getPackageName());
    }

    public static int getResIdO() {
        return ResourceLookup.resolveResIdInPackage("d418", "t4", App.instance.getPackageName());
    }

    public static int getNormalViewId() {
        return ResourceLookup.resolveResIdInPackage("d652", "t0", App.instance.getPackageName());
    }

    public static int getGiftViewId() {
        return ResourceLookup.resolveResIdInPackage("d654", "t0", App.instance.getPackageName());
    }

    public static int getSelectSoundId() {
        return ResourceLookup.resolveResIdInPackage("d422", "t4", App.instance.getPackageName());
    }

    public static int getMenuMusicId() {
        return ResourceLookup.resolveResIdInPackage("d412", "t4", App.instance.getPackageName());
    }

    public static int getItem3LayoutId() {
        return ResourceLookup.resolveResIdInPackage("d452", "t0", App.instance.getPackageName());
    }

    /**
     * Type t1 getters, getScoreDigitZeroResId to getClockDigitNineResId, take consecutive key codes
     * from d189 upward, apart from getScoreDigitZeroResId.
     */
    public static int getScoreDigitZeroResId() {
        return ResourceLookup.resolveResIdInPackage("d52", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitZeroResId() {
        // Digit n from 0 to 9 maps to key 189 + n, so 7 gives "d196" as in
        // getClockDigitSevenResId.
        return ResourceLookup.resolveResIdInPackage("d189", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitOneResId() {
        return ResourceLookup.resolveResIdInPackage("d190", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitTwoResId() {
        return ResourceLookup.resolveResIdInPackage("d191", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitThreeResId() {
        return ResourceLookup.resolveResIdInPackage("d192", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitFourResId() {
        return ResourceLookup.resolveResIdInPackage("d193", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitFiveResId() {
        return ResourceLookup.resolveResIdInPackage("d194", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitSixResId() {
        return ResourceLookup.resolveResIdInPackage("d195", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitSevenResId() {
        return ResourceLookup.resolveResIdInPackage("d196", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitEightResId() {
        return ResourceLookup.resolveResIdInPackage("d197", "t1", App.instance.getPackageName());
    }

    public static int getClockDigitNineResId() {
        return ResourceLookup.resolveResIdInPackage("d198", "t1", App.instance.getPackageName());
    }

    /**
     * getResIdUpperF, getResIdUpperG and getResIdUpperH take keys 574, 572 and 573, so the order
     * of the getter names does not follow key order.
     */
    public static int getResIdUpperF() {
        return ResourceLookup.resolveResIdInPackage("d574", "t0", App.instance.getPackageName());
    }

    public static int getResIdUpperG() {
        return ResourceLookup.resolveResIdInPackage("d572", "t0", App.instance.getPackageName());
    }

    public static int getResIdUpperH() {
        return ResourceLookup.resolveResIdInPackage("d573", "t0", App.instance.getPackageName());
    }

    public static int getResIdUpperI() {
        return ResourceLookup.resolveResIdInPackage("d476", "t0", App.instance.getPackageName());
    }

    public static int getHelpButtonId() {
        return ResourceLookup.resolveResIdInPackage("d518", "t0", App.instance.getPackageName());
    }

    /**
     * The tilt and touch backgrounds are type t1, the same type as the digit getters, with keys 78
     * and 100.
     */
    public static int getTiltModeBackgroundId() {
        return ResourceLookup.resolveResIdInPackage("d78", "t1", App.instance.getPackageName());
    }

    public static int getTouchModeBackgroundId() {
        return ResourceLookup.resolveResIdInPackage("d100", "t1", App.instance.getPackageName());
    }

    /**
     * Count and empty views come in adjacent key pairs, missile 557/558 and thunder 562/563, while
     * speed has only an empty view at 553 and the prop hint uses 568.
     */
    public static int getSpeedEmptyViewId() {
        return ResourceLookup.resolveResIdInPackage("d553", "t0", App.instance.getPackageName());
    }

    public static int getMissileCountViewId() {
        return ResourceLookup.resolveResIdInPackage("d557", "t0", App.instance.getPackageName());
    }

    public static int getMissileEmptyViewId() {
        return ResourceLookup.resolveResIdInPackage("d558", "t0", App.instance.getPackageName());
    }

    public static int getThunderCountViewId() {
        return ResourceLookup.resolveResIdInPackage("d562", "t0", App.instance.getPackageName());
    }

    public static int getThunderEmptyViewId() {
        return ResourceLookup.resolveResIdInPackage("d563", "t0", App.instance.getPackageName());
    }

    public static int getPropHintViewId() {
        return ResourceLookup.resolveResIdInPackage("d568", "t0", App.instance.getPackageName());
    }

    public static int getChangeModeButtonId() {
        return ResourceLookup.resolveResIdInPackage("d504", "t0", App.instance.getPackageName());
    }

    /**
     * The counting and coin digits use adjacent t0 keys 498 and 499.
     */
    public static int getCountingDigitsId() {
        return ResourceLookup.resolveResIdInPackage("d498", "t0", App.instance.getPackageName());
    }

    public static int getCoinDigitsId() {
        return ResourceLookup.resolveResIdInPackage("d499", "t0", App.instance.getPackageName());
    }

    /**
     * Type t1 with key 160 resolves entryKeys[160] as a resourceTypes[1] name.
     */
    public static int getFirstMapImageId() {
        return ResourceLookup.resolveResIdInPackage("d160", "t1", App.instance.getPackageName());
    }

    /**
     * The locked mark, rank badge, stage value and reward layout use t0 keys 677, 676, 678 and
     * 675, which are consecutive but not in getter order.
     */
    public static int getLockedMarkId() {
        return ResourceLookup.resolveResIdInPackage("d677", "t0", App.instance.getPackageName());
    }

    public static int getRankBadgeId() {
        return ResourceLookup.resolveResIdInPackage("d676", "t0", App.instance.getPackageName());
    }

    public static int getStageValueId() {
        return ResourceLookup.resolveResIdInPackage("d678", "t0", App.instance.getPackageName());
    }

    public static int getRewardLayoutId() {
        return ResourceLookup.resolveResIdInPackage("d675", "t0", App.instance.getPackageName());
    }
}
