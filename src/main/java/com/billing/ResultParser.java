/*
 * Turns a JSON response into a ResponseResult; any exception during construction is printed and
 * gives null, so callers must check for null.
 */
package com.billing;

import org.json.JSONObject;

public final class ResultParser {

	public static ParsedResult parseResponse(JSONObject jsonObject) {
		ParsedResult result = null;
		try {
			result = createResult(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private static ParsedResult createResult(JSONObject jsonObject) {
		ParsedResult result = null;

		try {
			result = new ResponseResult(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
