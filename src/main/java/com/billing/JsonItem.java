/*
 * JSON object that a JsonEntry fills at construction, keeping a reference to its owning group.
 */
package com.billing;

import org.json.JSONObject;

final class JsonItem extends JSONObject
{
    final JsonGroup parent;
    
    JsonItem(JsonGroup jsonGroup, JsonEntry jsonEntry)
    {
	this.parent = jsonGroup;
	jsonEntry.writeJson(this);
    }
}
