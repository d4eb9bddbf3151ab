/*
 * Named list of JsonEntry objects that writes itself as one JSON array under its key. Each array
 * element is a JsonItem built from one entry.
 */
package com.billing;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonGroup implements JsonSerializable
{
    public String key;
    public ArrayList<JsonEntry> items;
    
    public JsonGroup()
    {
	items = new ArrayList<JsonEntry>();
    }
    
    public JsonGroup(String key, JsonEntry item)
    {
	this.items = new ArrayList<JsonEntry>();
	this.key = key;
	items.add(item);
    }
    
    public final void merge(JsonGroup jsonGroup)
    {
	// Appends the other group's entries, keeping duplicates; this group's key stays the same.
	items.addAll(jsonGroup.items);
    }
    
    @Override
    public final void writeJson(JSONObject jsonObject) throws JSONException
    {
	JSONArray jsonArray = new JSONArray();
	Iterator<JsonEntry> iterator = items.iterator();
	while (iterator.hasNext())
	    jsonArray.put(new JsonItem(this, iterator.next()));
	jsonObject.put(key, jsonArray);
    }
    
    @Override
    public final boolean isValid()
    {
	// Valid only with a non-null key, at least one entry, and every entry valid.
	if ((key == null) || (items.size() == 0))
	    return false;
	Iterator<JsonEntry> iterator = items.iterator();
	while (iterator.hasNext())
	    if (!iterator.next().isValid())
		return false;
	return true;
    }
}
