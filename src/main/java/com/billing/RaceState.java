package com.billing;

/**
 * 游戏进程状态类型
 */
public enum RaceState {
	
	/** 比赛未开始或已停止 */
	STOP,
	
	/** 比赛进行中 */
	START,
	
	/** 游戏暂停时状态 */
	PAUSE,
	
	/** 比赛结束 */
	FINISH,
}
