/*
 * Empty base type for the charge record held in SdkFactory.chargeRecord.
 */
package com.billing;

public abstract class RecordBase {
}
