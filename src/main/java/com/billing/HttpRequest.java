/*
 * Abstract base for requests: a subclass supplies the JSON body and path, while the URL is set
 * from outside through setUrl.
 */
package com.billing;

import org.json.JSONObject;

public abstract class HttpRequest {
    
    protected String url = null;
    
    protected static String postMethod = "POST";
    protected static String getMethod = "GET";
    
    protected static String getPostMethod() {
        return postMethod;
    }
    
    public final void setUrl(String s) {
        url = s;
    }
    
    public abstract JSONObject buildJsonBody();
    public abstract String getPath();
}
