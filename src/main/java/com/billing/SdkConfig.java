/*
 * Holds the static channel id that FeeManager.pay puts first in each order id.
 */
package com.billing;

/**
 * 渠道号参数
 * 
 * 该参数默认是null
 * 
 */
public abstract class SdkConfig {
	public static String channelId;
}
