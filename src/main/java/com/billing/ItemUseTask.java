package com.billing;

final class ItemUseTask implements Runnable {
	final ExplosionEffect owner;
	private final Entity item;

	ItemUseTask(ExplosionEffect explosionEffect, Entity entity) {
		owner = explosionEffect;
		item = entity;
	}

	@Override
	public final void run() {
		// This runs on the host handler; the missile item and any other item slide in different
		// images.
		if (item.getName().startsWith("道具：流星飞弹")) {
			GameViewManager.getInstance().showMissileEffect();
		} else {
			GameViewManager.getInstance().showPropEffect();
		}
	}
}
