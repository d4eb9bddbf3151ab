/*
 * Static front end that sends page, session, event and flush calls to one shared AnalyticsAgent.
 * The agent is linked to an OnlineConfigAgent. The switches for reporting, realtime sending and
 * logging work by setting static flags on ReportSettings and Logger.
 */
package com.billing;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class Analytics
{
    private static final AnalyticsAgent agent;
    private static final OnlineConfigAgent onlineConfig;
    
    /**
     * Runs once when the class loads, so every static method below uses the same agent and config
     * pair.
     */
    static
    {
	agent = new AnalyticsAgent();
	onlineConfig = new OnlineConfigAgent();
	onlineConfig.setAgent(agent);
    }
    
    public static void enableReporting()
    {
	ReportSettings.reportingEnabled = true;
    }
    
    public static void flush(Context context)
    {
	// A failed flush is logged, not thrown, so lifecycle code that calls it keeps running.
	try
	{
	    agent.flush(context, 2);
	}
	catch (Exception e)
	{
	    Logger.logException("MobclickAgent", "Exception occurred in Mobclick.flush(). ",
		    e);
	}
    }
    
    public static void recordEvent(Context context, String eventId,
	    HashMap<String, String> properties)
    {
	agent.onEvent(context, eventId, properties);
    }
    
    public static void registerOnlineConfigListener(OnlineConfigListener listener)
    {
	onlineConfig.setListener(listener);
    }
    
    public static void onPageEnd(String pageName)
    {
	// A null or empty page name is logged as an error and never reaches the agent; onPageStart
	// uses the same check.
	if (!TextUtils.isEmpty(pageName))
	{
	    agent.onPageEnd(pageName);
	    return;
	}
	Logger.logError("MobclickAgent", "pageName is null or empty");
    }
    
    public static void enableRealtimeSend()
    {
	ReportSettings.realtimeSend = true;
    }
    
    public static void onPause(Context context)
    {
	agent.onPause(context);
    }
    
    public static void onPageStart(String pageName)
    {
	if (!TextUtils.isEmpty(pageName))
	{
	    agent.onPageStart(pageName);
	    return;
	}
	Logger.logError("MobclickAgent", "pageName is null or empty");
    }
    
    public static void disableLogging()
    {
	Logger.enabled = false;
    }
    
    public static void onResume(Context context)
    {
	if (context == null)
	{
	    Logger.logError("MobclickAgent", "unexpected null context in onResume");
	    return;
	}
	agent.onResume(context);
    }
    
    public static void updateOnlineConfig(Context context)
    {
	try
	{
	    if (context == null)
	    {
		Logger.logError("MobclickAgent", "unexpected null context in updateOnlineConfig");
		return;
	    }
	    // The fetch runs on a new thread, not the caller's; its result goes to the listener set
	    // through registerOnlineConfigListener.
	    new Thread(new OnlineConfigTask(onlineConfig, context))
		    .start();
	}
	catch (Exception e)
	{
	    Logger.logError("MobclickAgent", "exception in updateOnlineConfig");
	}
    }
}
