/*
 * Plays one animation on an Animated3D or AnimatedGroup target, paced by the wall clock rather
 * than by frame count. The owner calls update every frame. update returns at once unless start was
 * called. Otherwise it advances elapsedTime by real time times speed, moving backwards when
 * reverse is set, and turns that into a fraction of duration. It hands the fraction to the target
 * according to type, and ends a cycle on reaching endTime (startTime in reverse).
 */
package com.billing;

import junit.framework.Assert;

import raft.jpct.bones.Animated3D;
import raft.jpct.bones.AnimatedGroup;

public final class AnimationChannel {
    
	private int animId = -1;

    private float speed = 1.0f;
    /**
     * startTime, endTime and duration are in seconds, while elapsedTime is in milliseconds, hence
     * the factors of 1000 below.
     */
    private float startTime = 0.0f;
    private float endTime = 0.0f;
    private float duration = 0.0f;

    /**
     * Selects which target calls update makes: 1, 2 or 3. Any other value, including the -1 that
     * clear leaves, makes update throw.
     */
    private int type = -1;
    private Object target = null;
    /**
     * True until the first update, which seeds elapsedTime from startTime (endTime in reverse) and
     * takes the clock base.
     */
    private boolean started = true;
    private boolean infinite = false;
    private float elapsedTime = 0.0f;
    private long lastTimeMillis;
    private boolean running = false;
    private int channelId = 0;
    private boolean paused = false;
    /**
     * Cycles left. finishCycle decrements it before testing, so 1 plays once and 3 plays three
     * times; it is ignored while infinite is set.
     */
    private int repeatCount = 1;

    private boolean reverse;

    private ItemInfo timeline;

    private Marker animation;

    private Marker animationTwo;

    private Flag trigger;

    AnimationChannel(int channelId) {
        this.channelId = channelId;
    }
    
    /**
     * channel start or pause
     * 
     * @see #paused
     * @see #started
     * @return fraction
     */
	private float computeFraction() {
        Assert.assertTrue(speed > 0.0f);

        // First update after start or resetTime: the cycle begins at startTime with no time
        // counted yet.
        if (this.started) {
            // animation starts from startTime
            this.elapsedTime = this.startTime * 1000f;
            lastTimeMillis = System.currentTimeMillis();
            this.started = false;
        } else if (this.paused) {
            // animation start form pause
            new StringBuilder("channel: ").append(channelId).append(" animation start form pause");
            new StringBuilder("channel: ").append(channelId).append(" resumed animated time: ").append(elapsedTime);
            // Resuming only resets the clock base, so the time spent paused is never added to
            // elapsedTime.
            lastTimeMillis = System.currentTimeMillis();
            this.paused = false;
        } else {
            // animation continue
            long currentTimeMillis = System.currentTimeMillis();
            // With speed 2 and a 16 ms frame, elapsedTime grows by 32 ms.
            elapsedTime += (currentTimeMillis - lastTimeMillis) * speed;
            lastTimeMillis = currentTimeMillis;
        }

        // frame(in one cycle)
        Assert.assertTrue(this.elapsedTime >= 0);
        Assert.assertTrue(duration > 0);
        // Example: elapsedTime 500 and duration 2 give 500 / 2000 = 0.25. A late frame past the
        // end clamps to 1.
        float fraction = this.elapsedTime / (duration * 1000f);
        if (fraction > 1f) {
            fraction = 1f;
        }
        Assert.assertTrue(fraction >= 0);
        return fraction;
    }

    private void finishCycle() {
        // Because of the short circuit, repeatCount is only decremented when not infinite.
        // Continuing resets the clock flags, so the next update starts a fresh cycle while running
        // stays true.
        if (infinite || --repeatCount > 0) {
            this.running = false;
            resetTime();
            this.running = true;
        } else {
            this.running = false;
        }
    }

    private void resetTime() {
        this.started = true;
        this.paused = false;
        this.elapsedTime = 0.0f;
    }
    
    private float getScaledTime() {
        float weight = timeline.getWeight();
        Assert.assertTrue(duration > 0);
        Assert.assertTrue(weight > 0);
        // Cycle progress scaled by the timeline weight: elapsedTime 1000, duration 2 and weight 4
        // give 2.
        return ((elapsedTime / (1000f * duration)) * weight);
    }
    
    public final void clear() {
        resetTime();

        this.animId = -1;
        this.speed = 1.0f;
        this.startTime = 0.0f;
        this.endTime = 0.0f;
        this.duration = 0.0f;
        this.type = -1;
        this.target = null;
        this.infinite = false;
        this.elapsedTime = 0.0f;
        this.lastTimeMillis = 0L;
        this.running = false;
        this.repeatCount = 1;
        this.reverse = false;
        repeatCount = 0;
        
        animationTwo = null;
        trigger = null;
        animation = null;
    }
    
    public final boolean isPaused() {
        return paused;
    }

    public final boolean isRunning() {
        return running;
    }
    
    /**
     * Clearing running makes update return early. paused makes the update after the next start
     * resume without a jump in time.
     */
    public final void pause() {
        this.running = false;
        this.paused = true;


        new StringBuilder("channel ").append(channelId).append(" pause: animated time is ").append(this.elapsedTime);
    }

    public final void start() {
        this.running = true;
    }

    final void update() {
        if (!running) {
            return;
        }
        float fraction = 0.0f;
        // Reverse mirrors computeFraction: it counts elapsedTime down from endTime and clamps the
        // fraction at 0 instead of 1.
        if (reverse) {
            Assert.assertTrue(speed > 0f);
            if (started) {
                this.elapsedTime = this.endTime * 1000f;
                lastTimeMillis = System.currentTimeMillis();
                this.started = false;
            } else if (paused) {
                lastTimeMillis = System.currentTimeMillis();
                this.paused = false;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                this.elapsedTime -= (currentTimeMillis - lastTimeMillis) * speed;
                lastTimeMillis = currentTimeMillis;
            }

            // frame(in one cycle)
            Assert.assertTrue(duration > 0);
            fraction = this.elapsedTime / (duration * 1000f);
            if (fraction < 0f) {
                fraction = 0f;
            }
            Assert.assertTrue(fraction <= 1f);
        } else {
            fraction = computeFraction();
        }
        // Type 3 makes the type 2 call and then the type 1 call, both with the same fraction.
        switch (this.type) {
        case 1:
            if (target instanceof Animated3D) {
                ((Animated3D)target).a(fraction, animId);
            } else if (target instanceof AnimatedGroup) {
                ((AnimatedGroup)target).a(fraction, animId);
            }
            
            break;
        case 2:
            if (target instanceof Animated3D) {
                ((Animated3D)target).b(fraction, animId);
            } else if (target instanceof AnimatedGroup) {
                ((AnimatedGroup)target).b(fraction, animId);
            }
            break;
        case 3:
            if (target instanceof Animated3D) {
                ((Animated3D)target).b(fraction, animId);
                ((Animated3D)target).a(fraction, animId);
            } else if (target instanceof AnimatedGroup) {
                ((AnimatedGroup)target).b(fraction, animId);
                ((AnimatedGroup)target).a(fraction, animId);
            }
            break;

        default:
            throw new RuntimeException("Unsupport animation type: " + type);
        }

        if (target instanceof Animated3D) {
            ((Animated3D)target).T();
        } else if (target instanceof AnimatedGroup) {
            ((AnimatedGroup)target).b();
        }

        if (trigger != null) {
            getScaledTime();
        }

        // Multiplying duration by fraction converts back to seconds: duration 4 and fraction 0.5
        // give 2, which ends the cycle when endTime is 2. elapsedTime is snapped to the boundary,
        // so a channel that stops holds exactly there.
        if ((!reverse) && (duration * fraction >= endTime)) {
            this.elapsedTime = this.endTime * 1000f;
            finishCycle();
        } else if (reverse && (duration * fraction <= startTime)) {
            this.elapsedTime = this.startTime * 1000f;
            finishCycle();
        }

    }
    
}
