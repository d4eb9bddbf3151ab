package com.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps an initially empty raw map.
 */
public final class CacheHolder {
	
	@SuppressWarnings("rawtypes")
	private Map cache;
	
	/**
	 * Creates an empty objects holder
	 */
	public CacheHolder() {
		super();
		this.cache = new HashMap();
	}
}
