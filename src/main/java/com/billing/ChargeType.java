/*
 * Billing package types; Config2.chargeType picks one for FeeManager.create and pay.
 */
package com.billing;

/**
 * 计费包类型
 */
public enum ChargeType {
	NO_PAY, // 免费
	COOEE,
	LIAN_TONG,
	YI_DONG, MM;
}
