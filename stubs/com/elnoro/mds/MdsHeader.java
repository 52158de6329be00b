// Stand-in for the device SDK's (MDS) response header: the JSON header that comes with every
// Whiteboard response and notification (status, reason, uri and location).
package com.elnoro.mds;

import org.json.JSONException;
import org.json.JSONObject;

public class MdsHeader {

    private final int status;
    private final String reason;
    private final String uri;
    private final String location;

    public MdsHeader(int status, String reason, String uri, String location) {
        this.status = status;
        this.reason = reason;
        this.uri = uri;
        this.location = location;
    }

    public static MdsHeader fromJsonString(String json) throws MdsException {
        if (json == null) {
            throw new MdsException("No header");
        }
        try {
            JSONObject o = new JSONObject(json);
            return new MdsHeader(o.optInt("Status"), o.optString("Reason", ""),
                    o.optString("Uri", null), o.optString("Location", null));
        } catch (JSONException e) {
            throw new MdsException("Invalid header: " + json, e);
        }
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getUri() {
        return uri;
    }

    public String getLocation() {
        return location;
    }

    public boolean isSuccess() {
        return status >= 200 && status < 300;
    }
}
