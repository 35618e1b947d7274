/*
 * Builds a report body from a reason code and a text value. Type 0 sends them as "reason" and
 * "description". Any other type sends the same two values as "flagType" and "parentActivityId", so
 * the text goes under the parent activity key.
 */
package com.talriren.pen.controller;

import org.json.JSONException;

import network.JsonRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

public final class ReportRequest implements RequestValueConvertible {
    public final String description;
    public final int reason;
    public final int type;

    public ReportRequest(int reason2, String description2, int type2) {
        this.type = type2;
        this.reason = reason2;
        this.description = description2;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        int type2 = this.type;
        String str = this.description;
        int reason2 = this.reason;
        // Example: reason 2 with text "x" gives {"reason":2,"description":"x"} for type 0 and
        // {"flagType":2,"parentActivityId":"x"} for type 1 or -1.
        if (type2 != 0) {
            // Read only so that the class gets initialized.
            int defaultType = CommentActionController.UNSET;
            JsonRequestBody requestBody = new JsonRequestBody();
            requestBody.json.put("flagType", reason2);
            requestBody.json.put("parentActivityId", str);
            return requestBody;
        }
        JsonRequestBody requestBody2 = new JsonRequestBody();
        requestBody2.json.put("reason", reason2);
        requestBody2.json.put("description", str);
        return requestBody2;
    }
}
