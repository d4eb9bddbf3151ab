package com.billing;

/**
 * 数据收集接口
 * 
 */
public abstract class Tracker {
}
