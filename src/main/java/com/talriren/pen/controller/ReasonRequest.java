package com.talriren.pen.controller;

import org.json.JSONException;

import network.JsonRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

/**
 * Every type sends the same {"reason": n} body. Type only changes which controller class is
 * touched first.
 */
public final class ReasonRequest implements RequestValueConvertible {
    public final int reason;
    public final int type;

    public ReasonRequest(int reason2, int type2) {
        this.type = type2;
        this.reason = reason2;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        int type2 = this.type;
        int reason2 = this.reason;
        // Types above 3 and negative types take the default branch. Its output is identical to
        // cases 2 and 3.
        switch (type2) {
            case 0:
                JsonRequestBody requestBody = new JsonRequestBody();
                requestBody.json.put("reason", reason2);
                return requestBody;
            case 1:
                // Read only so that the class gets initialized.
                int defaultType = ArtworkController.INITIAL_STATE;
                JsonRequestBody requestBody2 = new JsonRequestBody();
                requestBody2.json.put("reason", reason2);
                return requestBody2;
            case 2:
                int defaultType2 = ActivityController.DEFAULT_TYPE;
                JsonRequestBody requestBody3 = new JsonRequestBody();
                requestBody3.json.put("reason", reason2);
                return requestBody3;
            case 3:
                int defaultType3 = ActivityController.DEFAULT_TYPE;
                JsonRequestBody requestBody4 = new JsonRequestBody();
                requestBody4.json.put("reason", reason2);
                return requestBody4;
            default:
                int defaultType4 = ActivityController.DEFAULT_TYPE;
                JsonRequestBody requestBody5 = new JsonRequestBody();
                requestBody5.json.put("reason", reason2);
                return requestBody5;
        }
    }
}
