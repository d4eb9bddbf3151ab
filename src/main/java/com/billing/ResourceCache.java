/*
 * Base cache mapping names to objects in a HashMap, with a Context kept for subclasses; get,
 * containsKey and clear can be overridden to use another store.
 */
package com.billing;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class ResourceCache {
	protected Map cache = new HashMap(128);
	protected final Context context;

	public ResourceCache(final Context context) {
		this.context = context;
	}

	public void clear(){
		cache.clear();
	}

	public final void put(String name, Object value){

		cache.put(name, value);

	}

	protected final void remove(String name){

		cache.remove(name);

	}

	public Object get(String name){

		return cache.get(name);

	}

	public boolean containsKey(String name){

		return cache.containsKey(name);

	}
}
