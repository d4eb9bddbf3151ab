/*
 * Error record that keeps a throwable's stack trace as text and serializes it together with the
 * inherited date and time. The trace is stored under the JSON key "context" when writing and when
 * reading.
 */
package com.billing;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport extends BaseEntry implements JsonSerializable
{
    public String content;
    private final String contextKey = "context";
    
    public ErrorReport()
    {
    }
    
    public ErrorReport(Throwable throwable)
    {
	content = stackTraceOf(throwable);
    }
    
    /**
     * Prints the throwable and then each cause in its chain into one string; returns null for a
     * null throwable or when the printing fails.
     */
    private static String stackTraceOf(Throwable throwable)
    {
	String str = null;
	if (throwable != null)
	{
	    try
	    {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		Throwable cause = throwable.getCause();
		while (cause != null)
		{
		    cause.printStackTrace(printWriter);
		    cause = cause.getCause();
		}
		str = stringWriter.toString();
		printWriter.close();
		stringWriter.close();
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
	return str;
    }
    
    @Override
    public final void writeJson(JSONObject jsonObject) throws JSONException
    {
	jsonObject.put("date", date);
	jsonObject.put("time", time);
	jsonObject.put("context", content);
    }
    
    @Override
    public final boolean isValid()
    {
	boolean bool;
	// A report with no trace text is invalid whatever the base checks say.
	if (content == null)
	{
	    Logger.logError("MobclickAgent", "mContent is not initialized");
	    bool = false;
	}
	else
	{
	    bool = super.isValid();
	}
	return bool;
    }
    
    @Override
    public final void readJson(JSONObject jsonObject)
    {
	if (jsonObject != null)
	{
	    // getString throws on a missing key, so fields are set in order up to the first missing
	    // key, and the rest keep their previous values.
	    try
	    {
		date = jsonObject.getString("date");
		time = jsonObject.getString("time");
		content = jsonObject.getString("context");
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
    }
}
