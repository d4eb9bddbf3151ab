package com.billing;

import org.json.JSONObject;

/**
 * One entry of a JsonGroup; it writes its fields into the object it is given.
 */
public interface JsonEntry {
	boolean isValid();

	/**
	 * Fields go into the object given, so several entries can fill one object.
	 */
	void writeJson(JSONObject jsonObject);
}
