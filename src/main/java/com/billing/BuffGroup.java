/*
 * Drives the buff holders of the player car and of each car in the scene's car list as one group.
 * The constructor looks up every car's BUFF component once. update then passes the same tick value
 * to all of them, and onStart resets all of them, player first.
 */
package com.billing;

/**
 * Buff组
 * 對NPC進行统一管理，包含对玩家的Buff
 */
public final class BuffGroup extends BaseHostedComponent {

	private BuffHolder playerBuff;
	private BuffHolder[] buffs;

	public BuffGroup(final RaceController raceController) {
		super(raceController.getHost());
		this.playerBuff = (BuffHolder) raceController.getRaceScene().playerCar
				.getComponent(ComponentType.BUFF);
		DebugUtil.assertNotNull(this.playerBuff);
		Log2.flush();
		this.buffs = new BuffHolder[raceController.getCarCount()];
		for (int i = 0; i < this.buffs.length; ++i) {
			this.buffs[i] = (BuffHolder) raceController.getRaceScene().carList[i]
					.getComponent(ComponentType.BUFF);
			DebugUtil.assertNotNull(this.buffs);
		}
	}

	/**
	 * Calls the player's holder before the cars' holders, in car-list order, with the same n for
	 * each.
	 */
	public final void update(final long n) {
		this.playerBuff.updateBuff(n);
		for (int i = 0; i < this.buffs.length; ++i) {
			this.buffs[i].updateBuff(n);
		}
	}

	@Override
	public final void onStart() {
		this.playerBuff.reset();
		for (int i = 0; i < this.buffs.length; ++i) {
			this.buffs[i].reset();
		}
	}
}
