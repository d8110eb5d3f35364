package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK (see AccessToken): a Graph answer, or its error.
 */
public class GraphResponse {

    final JSONObject json;
    final FacebookRequestError error;

    GraphResponse(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
