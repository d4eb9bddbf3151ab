/*
 * Owns eight AnimationChannel objects, numbered 0 to 7 when built, and passes each group call to
 * the channels: update and clear go to all of them, pause goes to running ones and start goes to
 * paused ones.
 */
package com.billing;

public final class SlotGroup {
	private AnimationChannel[] slots;
    public SlotGroup() {
    	slots = new AnimationChannel[8];
    	for(int i=0; i<slots.length; i++){
    		slots[i] = new AnimationChannel(i);
    	}
    }
    public final void updateAll() {
    	for(AnimationChannel channel: slots){
    		if(channel != null)
    		channel.update();
    	}
    }

    public final void clearAll() {
    	for(AnimationChannel channel: slots){
    		if(channel != null)
    		channel.clear();
    	}
    }    
    /**
     * Pauses running channels; resumeAll resumes paused ones.
     */
    public final void pauseAll() {
    	for(AnimationChannel channel: slots){
    		if(channel.isRunning())
    		channel.pause();
    	}
    }
    
    public final void resumeAll() {
    	for(AnimationChannel channel: slots){
    		// start() serves as resume here, and only channels that report isPaused are restarted.
    		if(channel.isPaused())
    		channel.start();
    	}
    }
}
