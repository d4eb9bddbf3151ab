/*
 * Static helpers that talk to the UI and the car controller. Show, hide and reset post Android
 * Messages to Globals.handler, while sendEvent and useItem pass an event id and data to the
 * controller that GameManager returns for "CAR".
 */
package com.billing;

import android.os.Message;

import com.car.utils.GameManager;

/**
 * 道具相关静态方法
 *
 */
public final class ItemUtils {
	/**
	 * 发送显示消息
	 */
	public static void sendShow() {
		// Show and hide do nothing when no handler is set; sendReset instead asserts that one
		// exists.
		if (Globals.handler != null) {
			final Message msg = Message.obtain();
			
			// Show and hide share what 3400 and differ only in arg1, 1 here and 0 in sendHide.
			msg.what = 3400;
			msg.arg1 = 1;
			
			Globals.handler.sendMessage(msg);
		}
	}
	
	/**
	 * 向CAR控制器发送事件
	 * @param direction 方向
	 */
	public static void sendEvent(final int direction) {
		final EventHandler car = GameManager.getGameController("CAR");
		// direction is boxed and sent as the data for event 3504.
		car.onEventWithData(3504, Integer.valueOf(direction));
	}

	public static void useItem(final String itemName, final Entity target) {
		final EventHandler car = GameManager.getGameController("CAR");
		// Items are matched by exact name string, each to its own event id, and the two thrown
		// items also play a sound. Any other name throws.
		if (itemName.equals("道具：雷霆极速")) {
			car.onEventWithData(3304, target);
		} else if (itemName.equals("道具：流星飞弹")) {
			// 将导弹丢出去
			car.onEventWithData(3302, target);
			SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getMissileSoundId());
		} else if (itemName.equals("道具：霹雳暴雷")) {
			// 将导弹丢出去
			car.onEventWithData(3303, target);
			SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getThunderSoundId());
		} else if (itemName.equals("黄金赛道道具：加时")) {
			car.onEventWithData(3700, target);
		} else if (itemName.equals("黄金赛道道具：双倍")) {
			car.onEventWithData(3702, target);
		} else if (itemName.equals("黄金赛道道具：吸取")) {
			car.onEventWithData(3701, target);
		} else if (itemName.equals("黄金赛道道具：加速")) {
			car.onEventWithData(3703, target);
		} else {
			throw new RuntimeException("尝试使用不存在的道具：" + itemName);
		}
	}

	/**
	 * 发送隐藏消息
	 */
	public static void sendHide() {
		if (Globals.handler != null) {
			final Message msg = Message.obtain();
			
			msg.what = 3400;
			msg.arg1 = 0;
			
			Globals.handler.sendMessage(msg);
		}
	}
	
	/**
	 * 发送重置消息
	 */
	public static void sendReset() {
		DebugUtil.assertNotNull(Globals.handler);
		final Message msg = Message.obtain();
		
		msg.what = 3401;
		
		Globals.handler.sendMessage(msg);
	}
}
