/*
 * Analytics SDK choices that SdkFactory.init reads through Config2.sdkType.
 */
package com.billing;

/**
 * 可选的数据分析SDK类型
 */
public enum SdkType {
	YOU_MENG,
	TALKING_GAME;
}
