/*
 * Process-wide billing front end. create builds one implementation chosen by Config2.chargeType.
 * pay builds an order id, records the cost, and then either finishes at once or hands the order to
 * that implementation's send. When payment is enabled, create must run before pay, because pay
 * calls send on the stored instance directly; getInstance throws until create has set it.
 * setContext replaces the Context that later sends use.
 */
package com.billing;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计费
 */
public abstract class FeeManager {
	/**
	 * Set only by create; stays null until then.
	 */
	private static FeeManager instance;
	protected Context context;

	FeeManager(Context context) {
		this.context = context;
	}

	public static FeeManager getInstance() {
		if (instance == null) {
			throw new RuntimeException("should call Fee.createSingleton()first!");
		}
		return instance;
	}

	/**
	 * 第一次调用生效, 后续请使用getInstance获取单例
	 */
	public static void create(Context context) {
		// Only the first call with a null instance picks an implementation from Config2.chargeType.
		if (instance == null) {
			switch (Config2.chargeType) {
			case COOEE:
				instance = new CooeeFee(context);
				break;
			case YI_DONG:
				instance = new YiDongFee(context);
				break;
			case LIAN_TONG:
			case MM:
				break;
			case NO_PAY:
				instance = new NoPayFee(context);
				break;
			default:
				throw new RuntimeException("错误的计费包类型：" + Config2.chargeType);
			}
			DebugUtil.assertNotNull(instance);
		}
	}

	/**
	 * 计费
	 */
	public static void pay(String payCode, int cost, String title,
			String number, PayCallback cb) {

		switch (title) {
		case "01":
			break;
		default:
			break;
		}

		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		// The order id joins channel id, local timestamp and title with '#'. For example,
		// channelId "c1" and title "01" give "c1#<yyyy-MM-dd HH:mm:ss>#01"; a null channelId
		// appears as "null".
		final String orderId = SdkConfig.channelId + "#"
				+ formatter.format(currentTime) + "#" + title;

		switch (Config2.chargeType) {
		case COOEE:
		case LIAN_TONG:
		case YI_DONG:
		case MM:
		case NO_PAY:
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			// The cost goes to the analytics sink before either branch runs, so SdkFactory.init
			// must have run before pay.
			SdkFactory.logger.recordCost(cost);
			// When Config2.paymentEnabled is false the callback runs at once and no payment implementation is
			// used.
			if (!Config2.paymentEnabled) {
				cb.onResult();
				SdkFactory.logger.flush();
			} else {
				instance.send(orderId, payCode, cost, title, number, cb);
			}
			break;

		default:
			throw new RuntimeException("错误的计费SDK类型:  " + Config2.chargeType);
		}
	}

	protected abstract void send(String orderId, String payCode, int cost,
			String title, String number, PayCallback cb);

	public final void setContext(Context context) {
		this.context = context;
	}
}
