/*
 * Each active update reads every car's position, counts line crossings and laps against the race
 * clock, and ranks all cars by progress. Opponents and the player share one pair of arrays in
 * which ids 1 to n are opponents and n + 1 is the player. A descending bubble sort orders them,
 * and each car's place is written back as its LapTracker's 1-based rank. The elapsed time is also
 * formatted into the text the HUD reads through getTimeText.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

public final class RankingSystem extends BaseHostedComponent {
	long elapsedTime;
	private String timeText = "00 : 00";
	private Model3DObject playerModel;
	private Model3DObject[] opponentModels;
	private SimpleVector playerPosition;
	private SimpleVector[] opponentPositions;
	private int rankCount;
	private int[] rankOrder;
	private float[] rankValues;
	private int playerCount;
	private LapTracker playerScore;
	private LapTracker[] opponentScores;
	private RaceSession gameState;

	RankingSystem(RaceWorld world) {
		super(world.getHost());
		DebugUtil.assertNotNull(world);
		gameState = world.getGameState();
		DebugUtil.assertNotNull(gameState);
		playerCount = gameState.carCount;
		// The player takes the extra last slot, so the rank arrays hold carCount + 1 entries.
		rankCount = playerCount + 1;
		playerScore = (LapTracker) gameState.playerCar
				.getComponent(ComponentType.SCORE);
		// Until the first update, the player starts in last place.
		playerScore.rank = rankCount;
		playerModel = (Model3DObject) gameState.playerCar.getComponent(ComponentType.MODEL3D);
		opponentModels = new Model3DObject[playerCount];
		opponentScores = new LapTracker[playerCount];
		opponentPositions = new SimpleVector[playerCount];
		for (int i = 0; i < playerCount; i++) {
			opponentScores[i] = (LapTracker) world.getGameState().carList[i]
					.getComponent(ComponentType.SCORE);
			opponentModels[i] = (Model3DObject) world.getGameState().carList[i]
					.getComponent(ComponentType.MODEL3D);
		}
		rankOrder = new int[rankCount];
		rankValues = new float[rankCount];
	}

	public final String getTimeText() {
		return timeText;
	}

	public final void update(long elapsed) {
		if (isActive()) {
			playerPosition = playerModel.getPosition();
			for (int i = 0; i < playerCount; i++) {
				opponentPositions[i] = opponentModels[i].getPosition();
			}
			// As the flags stand, the shadows flag gates the player's crossings and the
			// high-quality flag gates the opponents' crossings and laps.
			if (FeatureFlags.getShadowsEnabled()) {
				playerScore.checkCrossing(gameState.startPos, playerPosition);
			}
			if (FeatureFlags.getHighQualityEnabled()) {
				for (int j = 0; j < playerCount; j++) {
					opponentScores[j].checkCrossing(gameState.startPos, opponentPositions[j]);
				}
			}
			elapsedTime += elapsed;
			DebugUtil.assertTrue(elapsedTime >= 0);
			timeText = RaceController.formatTime(elapsedTime);
			// recordCircle gets the total race time, not this frame's elapsed value.
			playerScore.recordCircle(elapsedTime);
			if (FeatureFlags.getHighQualityEnabled()) {
				for (int k = 0; k < playerCount; k++) {
					opponentScores[k].recordCircle(elapsedTime);
				}
			}
			playerScore.updateProgress(playerPosition);
			for (int o = 0; o < playerCount; o++) {
				opponentScores[o].updateProgress(opponentPositions[o]);
			}
			for (int p = 0; p < playerCount; p++) {
				rankOrder[p] = p + 1;
				rankValues[p] = opponentScores[p].getProgress();
			}
			rankValues[playerCount] = playerScore.getProgress();
			rankOrder[playerCount] = rankCount;
			// Bubble sort on progress, highest first; the strict < keeps ties in id order, so an
			// opponent tied with the player ranks ahead. Example with n = 2, opponents at 0.3 and
			// 0.7 and the player at 0.5: values end as 0.7, 0.5, 0.3 with ids 2, 3, 1, so opponent
			// 2 is first and the player second.
			for (int g = 0; g < playerCount; g++) {
				// h + 1 reaches at most n, the player's slot, so the inner loop stays inside the
				// rankCount-long arrays.
				for (int h = 0; h < playerCount - g; h++) {
					if (rankValues[h] < rankValues[h + 1]) {
						float tmpF = rankValues[h];
						rankValues[h] = rankValues[h + 1];
						rankValues[h + 1] = tmpF;
						int tmp = rankOrder[h];
						rankOrder[h] = rankOrder[h + 1];
						rankOrder[h + 1] = tmp;
					}
				}
			}
			// Writes 1-based ranks; the id n + 1 maps to the player.
			for (int i = 0; i < rankCount; i++) {
				int index = rankOrder[i] - 1;
				int rank = i + 1;
				if (index == playerCount) {
					playerScore.rank = rank;
				} else {
					opponentScores[index].rank = rank;
				}
			}
		}
	}

	@Override
	public final void onStart() {
		// Re-activates ranking, which finishRace deactivates, and clears the clock and every lap
		// tracker.
		activate();
		timeText = "0:0";
		elapsedTime = 0L;
		playerScore.reset();
		for (LapTracker score : opponentScores) {
			score.reset();
		}
	}
}
