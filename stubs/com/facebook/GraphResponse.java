// Stand-in for the Facebook SDK GraphResponse (facebook-core used as a stand-in).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject graphObject;
    private final String errorMessage;

    GraphResponse(JSONObject graphObject, String errorMessage) {
        this.graphObject = graphObject;
        this.errorMessage = errorMessage;
    }

    public final JSONObject getJSONObject() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response:  responseCode: " + (errorMessage == null ? 200 : 400) + ", graphObject: " + graphObject
                + ", error: " + errorMessage + "}";
    }
}
