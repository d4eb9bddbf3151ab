package com.billing;

/**
 * Build and billing switches. Payment stays in force by default: no debug build, payment on,
 * charged through COOEE.
 */
public final class Config2 {

	/** Debug build: the debug menu, wireframe text and debug rewards. */
	public static boolean debug = false;

	/**
	 * Buying page 3 also opens every car and every stage, the bundle that its pay dialog promises.
	 */
	public static boolean debugMode = true;

	/** Shows a confirmation dialog before the payment screen. */
	public static boolean confirmPayment = true;

	/** False lets every payment succeed at once without charging. */
	public static boolean paymentEnabled = true;

	/**
	 * Public and not final, so any code can switch the channel at run time.
	 */
	public static ChargeType chargeType = ChargeType.COOEE;

	/** Analytics SDK. */
	public static SdkType sdkType = SdkType.TALKING_GAME;
}
