/*
 * Handler that takes a province name out of a text response delivered as a what-1 message and
 * stores it in RenderConfig and in the "prov" preference.
 */
package com.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class ProvinceHandler extends Handler
{
    private final Context context;
    
    ProvinceHandler(Context infoContext)
    {
	this.context = infoContext;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
	if (msg != null && msg.what == 1)
	{
	    String body = (String)msg.obj;
	    if (!TextUtils.isEmpty(body))
	    {
		int start = body.indexOf("归属地：");
		if (start > 0)
		{
		    // Skips past the four-character marker. For "…归属地：Hebei Shijiazhuang<br>…" the text
		    // before "<br" is "Hebei Shijiazhuang", and its first space-separated word, "Hebei",
		    // is saved.
		    start += 4;
		    String prov = body.substring(start);
		    if (!TextUtils.isEmpty(prov))
		    {
			start = prov.indexOf("<br");
			if (start > 0)
			{
			    prov = prov.substring(0, start);
			    if (!TextUtils.isEmpty(prov))
			    {
				String[] provList = prov.split(" ");
				if ((provList != null) && (provList.length > 0))
				{
				    RenderConfig.province = provList[0];
				    Preferences.save("prov", RenderConfig.province, context);
				}
			    }
			}
		    }
		}
	    }
	}
    }
}
