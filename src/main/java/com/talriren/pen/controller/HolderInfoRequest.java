/*
 * Carries a holder-info report, made of a reason code plus a holder name, description and web
 * address, and serializes it into one JSON request body.
 */
package com.talriren.pen.controller;

import org.json.JSONException;

import network.JsonRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

/**
 * Both branches send the same four fields. Type only decides whether ArtworkController is
 * initialized first.
 */
public final class HolderInfoRequest implements RequestValueConvertible {
    public final String description;
    public final String holderName;
    public final int reason;
    public final int type;
    public final String webAddress;

    /**
     * The parameters come in the order reason then type, while the assignments set type first.
     * Swapping the two ints at a call site would send the type as the reason, and nothing would
     * catch it.
     */
    public HolderInfoRequest(int reason2, int type2, String holderName2, String description2, String webAddress2) {
        this.type = type2;
        this.reason = reason2;
        this.holderName = holderName2;
        this.description = description2;
        this.webAddress = webAddress2;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        int type2 = this.type;
        String str = this.webAddress;
        String str2 = this.description;
        String str3 = this.holderName;
        int reason2 = this.reason;
        // Any non-zero type, negatives included, takes this branch. Both branches must keep the
        // same four keys, reason, holderName, description and webAddress, because the body is
        // meant to be identical either way.
        if (type2 != 0) {
            // Read only so that the class gets initialized.
            int defaultType = ArtworkController.INITIAL_STATE;
            JsonRequestBody requestBody = new JsonRequestBody();
            requestBody.json.put("reason", reason2);
            requestBody.json.put("holderName", str3);
            requestBody.json.put("description", str2);
            requestBody.json.put("webAddress", str);
            return requestBody;
        }
        JsonRequestBody requestBody2 = new JsonRequestBody();
        requestBody2.json.put("reason", reason2);
        requestBody2.json.put("holderName", str3);
        requestBody2.json.put("description", str2);
        requestBody2.json.put("webAddress", str);
        return requestBody2;
    }
}
