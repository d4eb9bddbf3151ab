/*
 * Empty abstract base for the objects ResultParser returns from server JSON.
 */
package com.billing;

public abstract class ParsedResult {
}
