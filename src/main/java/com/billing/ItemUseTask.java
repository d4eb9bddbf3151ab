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
		// This runs on the host handler; the missile item resumes ads, and any other item destroys
		// them.
		if (item.getName().startsWith("道具：流星飞弹")) {
			GameViewManager.getInstance().resumeAds();
		} else {
			GameViewManager.getInstance().destroyAds();
		}
	}
}
