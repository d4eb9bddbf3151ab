/*
 * Empty RecordBase subclass that SdkFactory.init stores as chargeRecord for TALKING_GAME.
 */
package com.billing;

public final class DefaultRecord extends RecordBase {
}
