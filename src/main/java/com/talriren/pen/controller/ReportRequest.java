package com.talriren.pen.controller;

import org.json.JSONException;

import network.RequestBody;
import network.RequestValue;
import network.RequestValueProvider;

/**
 * Type 0 sends reason and description.
 */
public final class ReportRequest implements RequestValueProvider {
    public final String description;
    public final int reason;
    public final int type;

    public ReportRequest(int reason2, String description2, int type2) {
        this.type = type2;
        this.reason = reason2;
        this.description = description2;
    }

    @Override
    public RequestValue toRequestValueForm() throws JSONException {
        int type2 = this.type;
        String str = this.description;
        int reason2 = this.reason;
        // Any nonzero type sends the same values as "flagType" and "parentActivityId", so
        // description must then hold an activity id.
        if (type2 != 0) {
            // Read only so that the class gets initialized.
            int defaultType = ActivityController.DEFAULT_TYPE;
            RequestBody requestBody = new RequestBody();
            requestBody.json.put("flagType", reason2);
            requestBody.json.put("parentActivityId", str);
            return requestBody;
        }
        RequestBody requestBody2 = new RequestBody();
        requestBody2.json.put("reason", reason2);
        requestBody2.json.put("description", str);
        return requestBody2;
    }
}
