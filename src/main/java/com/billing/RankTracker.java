/*
 * Per-frame HUD updater for the player car. update compares lap, rank, speed and elapsed time with
 * the values last posted and sends only changes through TaskPoster. Speed and time each have their
 * own delta accumulator, so each posts at most once per 100 units of accumulated delta. onStart
 * resets the shown values to -1 so that later updates post them afresh.
 */
package com.billing;

/**
 * 排名指示组件
 * 功能：负责游戏中排名指示面板的显示
 */
public final class RankTracker extends BaseHostedComponent {
	/**
	 * -1 marks a value not yet posted, so the first real reading always differs.
	 */
	private int roundScore = -1;
	private int ranking = -1;
	private int shownTime = -1; // 内含当前时钟读数的副本
	private int shownSpeed = -1;
	private long moveTimer = 0;
	private long sourceTimer = 0;

	private RankingSystem source;
	LapTracker scoreModel;
	private MoveComponent moveModel;
	private boolean started;
	private int roundLimit;

	RankTracker(RaceWorld raceWorld, RankingSystem timer) {
		super(raceWorld.getHost());
		DebugUtil.assertNotNull(raceWorld);
		this.source = timer;

		scoreModel = (LapTracker) raceWorld.getGameState().playerCar
				.getComponent(ComponentType.SCORE);
		moveModel = (MoveComponent) raceWorld.getGameState().playerCar
				.getComponent(ComponentType.MOVE);
		roundLimit = raceWorld.getGameState().circleCount;
	}

	public final void update(long delta) {
		if (isActive()) {
			moveTimer += delta;
			sourceTimer += delta;

			if (!started) {
				// 通知后台显示圈数
				TaskPoster.postLapCount(roundLimit);
				started = true;
			}

			if (roundScore != scoreModel.getCircle()) {
				// 圈号变了，通知显示
				roundScore = scoreModel.getCircle();
				// Example with roundLimit 3: laps 1 and 2 post and toast, lap 0 posts 0 with no
				// toast, and lap 3 posts nothing.
				if (roundScore < roundLimit) {
					// 最后一圈不出Toast
					TaskPoster.postLap(roundScore > 0 ? roundScore : 0);
					if (roundScore > 0) {
						getHost().getHandler().post(new RoundScoreToast(this));
					}
				}
			}

			if (ranking != scoreModel.rank) {
				// 排名变化
				ranking = scoreModel.rank;
				// 通知后台显示排名
				TaskPoster.postRank(ranking);
				new StringBuilder("update ranking: ").append(ranking);
				Log2.flush();
			}

			// Negative velocity is posted as 0; the timer resets only when a post happens, so
			// after a quiet spell the next change posts at once.
			if (moveTimer >= 100 && shownSpeed != moveModel.velocity) {
				// 移动速度变化
				shownSpeed = (int) moveModel.velocity;
				if (shownSpeed < 0) {
					shownSpeed = 0;
				}

				// 通知后台显示移动速度
				TaskPoster.postSpeed(shownSpeed);
				moveTimer = 0;
			}

			if (sourceTimer >= 100 && shownTime != source.elapsedTime) {
				shownTime = (int) source.elapsedTime;

				// 通知后台显示提示
				TaskPoster.postTime((long) shownTime);
				sourceTimer = 0;
			}
		}
	}

	@Override
	public final void onStart() {
		roundScore = -1;
		ranking = -1;
		shownTime = -1;
		shownSpeed = -1;
		moveTimer = 0;
		sourceTimer = 0;
	}
}
