/*
 * Contract for objects that write themselves into a JSONObject and report whether they are valid.
 */
package com.billing;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable
{
    public abstract void writeJson(JSONObject jsonObject)
	    throws JSONException;
    
    public abstract boolean isValid();
}
