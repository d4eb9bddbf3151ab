package com.billing;

/**
 * 不做任何数据收集
 */
public final class BasicTracker extends Tracker {
}
