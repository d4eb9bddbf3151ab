/*
 * Empty SdkConfig subclass that SdkFactory.init creates for the TALKING_GAME SDK type.
 */
package com.billing;

public final class DefaultConfig extends SdkConfig {}
