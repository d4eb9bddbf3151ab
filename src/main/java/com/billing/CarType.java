package com.billing;

/**
 * 汽车类型
 */
public enum CarType {
	PLAYER_OF_NORMAL_RACE, // 普通赛道上的玩家车
	NPC_OF_NORMAL_RACE, // 普通赛道上的NPC车
	/**
	 * Gold-race player car. The gold race has no NPC type, and CarFactory builds no lap tracker
	 * for it.
	 */
	PLAYER_OF_GOLD_RACE;
}
