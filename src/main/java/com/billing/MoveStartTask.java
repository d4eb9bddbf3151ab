/*
 * Callback given to one opponent's deceleration; when it finishes, it disables that opponent's
 * MoveComponent by its index in opponentMoves.
 */
package com.billing;

final class MoveStartTask implements FinishCallback {
	final RaceFinishController controller;
	private final int index;

	MoveStartTask(RaceFinishController controller, int index) {
		this.controller = controller;
		this.index = index;
	}

	@Override
	public final void onFinish() {
		controller.opponentMoves[index].disable();
	}
}
