/*
 * init fills the public static service fields once, and later calls return at once. Only
 * TALKING_GAME is accepted; any other type throws before initialized is set.
 */
package com.billing;

/**
 * Holds one shared instance of each analytics service, chosen by Config2.sdkType.
 */
public final class SdkFactory {
	public static Tracker eventTracker;
	public static SdkConfig config;
	public static Sink logger;
	public static RecordBase chargeRecord;
	public static Session userInfo;
	public static Reporter reporter;

	private static boolean initialized;

	public static void init() {
		if (initialized) {
			return;
		}

		switch (Config2.sdkType) {
		case TALKING_GAME:
			eventTracker = new BasicTracker();
			config = new DefaultConfig();
			logger = new DefaultSink();
			chargeRecord = new DefaultRecord();
			userInfo = new DefaultSession();
			reporter = new DefaultReporter();
			break;
		default:
			throw new RuntimeException("错误的数据分析SDK类型: " + Config2.sdkType);
		}
		// Set last, so a throwing switch leaves init able to run again.
		initialized = true;
	}
}
