/*
 * Sink whose flush and recordCost only call Log2.flush; the cost value is not kept.
 */
package com.billing;

public final class DefaultSink extends Sink {

	@Override
	public final void flush() {
		Log2.flush();
		Log2.flush();
		Log2.flush();
	}

	@Override
	public final void recordCost(double cost) {
		Log2.flush();
	}
}
