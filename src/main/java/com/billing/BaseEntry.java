package com.billing;

import org.json.JSONObject;

/**
 * A report entry stamped with the date and time it was made.
 */
public abstract class BaseEntry {
	public String date;
	public String time;

	/**
	 * An entry that lacks either stamp is invalid.
	 */
	public boolean isValid() {
		return date != null && time != null;
	}

	public abstract void readJson(JSONObject jsonObject);
}
