/*
 * Fixed table of up to 16 hosted systems. add fills the first empty slot. The pause, resume, reset
 * and detach calls forward to every non-null slot in slot order.
 */
package com.billing;

public final class SystemList {
	private BaseHostedComponent[] systems = new BaseHostedComponent[16];

	/**
	 * Replaces the table without detaching the old systems, so detachAll has to run first if they
	 * hold registrations.
	 */
	public final void clear() {
		this.systems = new BaseHostedComponent[16];
	}

	public final void add(final BaseHostedComponent baseHostedComponent) {
		for (int i = 0; i < this.systems.length; ++i) {
			if (this.systems[i] == null) {
				this.systems[i] = baseHostedComponent;
				return;
			}
		}
		// Thrown on the 17th add, because there is no growth.
		throw new RuntimeException("超过最大允许的系统总数：" + 16);
	}

	public final void detachAll() {
		for (int i = 0; i < 16; ++i) {
			if (this.systems[i] != null) {
				this.systems[i].detach();
			}
		}
	}

	public final void resetAll() {
		for (int i = 0; i < 16; ++i) {
			if (this.systems[i] != null) {
				this.systems[i].onStart();
			}
		}
	}

	public final void pauseAll() {
		for (int i = 0; i < 16; ++i) {
			if (this.systems[i] != null) {
				this.systems[i].onRacePause();
			}
		}
	}

	public final void resumeAll() {
		for (int i = 0; i < 16; ++i) {
			if (this.systems[i] != null) {
				this.systems[i].onRaceResume();
			}
		}
	}
}
