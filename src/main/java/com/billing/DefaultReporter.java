/*
 * Empty Reporter subclass that SdkFactory.init stores as reporter for TALKING_GAME.
 */
package com.billing;

public final class DefaultReporter extends Reporter {
}
