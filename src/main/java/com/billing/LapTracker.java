/*
 * Tracks one car's laps and a single progress number used for comparing cars. init sets the start
 * and end line points and the lap count. checkCrossing is called with two positions and counts a
 * lap each time the second moves ahead of the first in z, resetting the segment. updateProgress
 * then combines lap count, segment and z into progress. recordCircle turns a running time into
 * per-lap times and a total. reset clears everything back to the state before the first crossing.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

/**
 * 得分记录组件
 * 负责记录绕圈用时
 */
public final class LapTracker extends ComponentBase {
	public int rank;
	private SimpleVector startLine;
	private SimpleVector endLine;
	/** 绕圈次数 */
	private int circleCount;
	/** 绕圈用时数组 */
	private long[] circleTimes;
	private int segment = 0;
	private float lapLength;
	private float progress;
	private boolean armed;
	private boolean forward;
	private int circle;
	/** 总用时 */
	private long totalTime;
	
	@Override
	public final ComponentType getType() {
		return ComponentType.SCORE;
	}

	public final long getCircleTime(final int n) {
		return this.circleTimes[n];
	}

	public LapTracker() {
		super();
		this.forward = true;
		// circle starts at -1, so the first crossing, at the start, brings it to 0.
		this.circle = -1;
		this.armed = true;
	}

	/**
	 * 更新位置进度
	 * = 圈数 * 1000000 + 路段数 * 一段的路程 ± 当前位置Z轴值
	 * 
	 * @param simpleVector 当前位置向量
	 */
	public final void updateProgress(final SimpleVector simpleVector) {
		// The segment advances 0 → 1 when x passes startLine.x and 1 → 2 when it passes endLine.x.
		// The side tested depends on forward. Within the segments the sign applied to z flips, so
		// that progress grows along the loop.
		this.progress = simpleVector.z;
		switch (this.segment) {
		case 0: {
			if (this.forward) {
				if (simpleVector.x < this.startLine.x) {
					++this.segment;
					this.progress = this.segment * this.lapLength - this.progress;
				} else {
					this.progress = this.segment * this.lapLength + this.progress;
				}
				break;
			}
			if (simpleVector.x > this.startLine.x) {
				++this.segment;
				this.progress = this.segment * this.lapLength - this.progress;
				break;
			}
			this.progress = this.segment * this.lapLength + this.progress;
			break;
		}
		case 1: {
			if (this.forward) {
				if (simpleVector.x > this.endLine.x) {
					++this.segment;
					this.progress = this.segment * this.lapLength + this.progress;
				} else {
					this.progress = this.segment * this.lapLength - this.progress;
				}
				break;
			}
			if (simpleVector.x < this.endLine.x) {
				++this.segment;
				this.progress = this.segment * this.lapLength + this.progress;
				break;
			}
			this.progress = this.segment * this.lapLength - this.progress;
			break;
		}
		case 2: {
			this.progress = this.segment * this.lapLength + this.progress;
			break;
		}
		}
		// Each counted crossing adds one million, so a higher circle count outweighs any in-lap
		// value below that. Before the first crossing, circle -1 subtracts one million.
		this.progress += circle * 1000000;
	}

	public final boolean checkCrossing(final SimpleVector simpleVector,
			final SimpleVector simpleVector2) {
		// A crossing is counted only once. armed stays false until a call finds the second
		// position not ahead of the first, so staying past the line does not count again.
		if (simpleVector2.z > simpleVector.z) {
			if (this.armed) {
				++this.circle;
				this.armed = false;
				this.segment = 0;
				return true;
			}
		} else {
			this.armed = true;
		}
		return false;
	}

	public final void init(final SimpleVector startPoint, final SimpleVector endPoint,
			final boolean forward, final int circleCount) {
		this.startLine = SimpleVector.a(startPoint);
		this.endLine = SimpleVector.a(endPoint);
		// Works out to 20000 + 2 × start.z − end.z. For example, start.z 500 and end.z −300 give
		// 20000 + 500 + 800 = 21300.
		this.lapLength = 20000.0f
				+ (this.startLine.z + (this.startLine.z - this.endLine.z));
		this.forward = forward;
		this.circleCount = circleCount;
		this.circleTimes = new long[this.circleCount];
	}

	@Override
	public final void reset() {
		super.reset();
		this.progress = 0.0f;
		this.segment = 0;
		this.armed = true;
		this.circle = -1;
		this.totalTime = 0L;
		for (int i = 0; i < this.circleCount; ++i) {
			this.circleTimes[i] = 0L;
		}
	}

	public final void recordCircle(final long n) {
		// circle N means N laps finished after the start crossing. Laps beyond circleCount, and
		// laps already recorded, are skipped. n is treated as a running total: the lap time is n
		// minus the earlier laps. For example, n 95000 at circle 3 with laps 30000 and 32000
		// stores 33000.
		final int circle = this.circle;
		if (circle > 0 && circle <= this.circleCount
				&& this.circleTimes[circle - 1] == 0L) {
			long time = 0L;
			for (int i = 0; i < circle - 1; ++i) {
				time += this.circleTimes[i];
			}
			this.circleTimes[circle - 1] = n - time;
			this.totalTime += this.circleTimes[circle - 1];
			new StringBuilder("circle ").append(circle).append(" time: ")
					.append(this.circleTimes[circle - 1]);
			Log2.flush();
		}
	}

	public final float getProgress() {
		return this.progress;
	}

	public final int getCircle() {
		return this.circle;
	}

	public final long getTotalTime() {
		return this.totalTime;
	}
}
