/*
 * Empty base type for the reporter held in SdkFactory.reporter.
 */
package com.billing;

public abstract class Reporter {
}
