/*
 * Holds the values for an agreement update and serializes them into a JSON request body. The
 * constructor used sets mode, and mode picks the body shape. Mode 0 sends agreementIds, country
 * and the caller's flag as isNotMinor. Mode 1 also sends flag as isOptInMk, and always sends
 * isNotMinor as true.
 */
package com.talriren.pen.controller;

import network.JsonRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONException;

public final class AgreementUpdateRequest implements RequestValueConvertible {
    public final String agreementIds;
    /**
     * Its meaning depends on mode: it is isNotMinor in mode 0 and isOptInMk in mode 1.
     */
    public final boolean flag;
    public final String country;
    public final int mode;

    public AgreementUpdateRequest(String agreements, String country) {
        this.mode = 1;
        this.agreementIds = agreements;
        // In this mode isOptInMk is therefore always sent as false.
        this.flag = false;
        this.country = country;
    }

    public AgreementUpdateRequest(String agreements, String country, boolean flag) {
        this.mode = 0;
        this.agreementIds = agreements;
        this.country = country;
        this.flag = flag;
    }

    @Override
    public final RequestBody toRequestValueForm() throws JSONException {
        int mode = this.mode;
        boolean flag = this.flag;
        String country = this.country;
        String agreements = this.agreementIds;
        // Any mode other than 0 falls into the default branch.
        switch (mode) {
            case 0:
                JsonRequestBody body = new JsonRequestBody();
                body.json.put("agreementIds", agreements);
                body.json.put("country", country);
                body.json.put("isNotMinor", flag);
                return body;
            default:
                JsonRequestBody userInfo = new JsonRequestBody();
                userInfo.json.put("agreementIds", agreements);
                userInfo.json.put("isOptInMk", flag);
                userInfo.json.put("country", country);
                userInfo.json.put("isNotMinor", true);
                return userInfo;
        }
    }
}
