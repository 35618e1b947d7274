/*
 * Requests the agreements for a country or a guest, sends a guest's accepted agreements back, and
 * parses agreement responses. The request methods pass their int argument straight to startRequest
 * or startUpdate with a URL carrying a country parameter. updateGuestAgreement sends an
 * AgreementUpdateRequest as the body. The static parsers read ServerResponse.result and return
 * null, or false, when the response, its result or the expected key is absent.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.model.content.agreement.Agreement;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.task.ServerResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AgreementController extends BaseRequestController {
    public static final int DEFAULT_VALUE = 0;

    public AgreementController(Context context) {
        super(context, null, false);
    }

    /**
     * Builds one AgreementItem per element of agreementList, in array order.
     */
    public static ArrayList parseAgreements(ServerResponse response) throws JSONException {
        if (response != null) {
            JSONObject jSONObject = response.result;
            if (!(jSONObject == null || !jSONObject.has("agreementList"))) {
                ArrayList arrayList = new ArrayList();
                JSONArray jSONArray = jSONObject.getJSONArray("agreementList");
                int length = jSONArray.length();
                int i = 0;
                while (i < length) {
                    try {
                        arrayList.add(new AgreementItem((JSONObject) jSONArray.get(i)));
                        // The index advances only after a successful add. A JSONException from any
                        // element returns null for the whole call rather than a partial list, and
                        // a non-object element throws ClassCastException, which is not caught
                        // here.
                        i++;
                    } catch (JSONException e) {
                        return null;
                    }
                }
                return arrayList;
            }
        }
        return null;
    }

    public static ArrayList parseRequiredAgreements(ServerResponse response) throws JSONException {
        if (response != null) {
            JSONObject jSONObject = response.result;
            if (!(jSONObject == null || !jSONObject.has("requiredAgreementList"))) {
                ArrayList arrayList = new ArrayList();
                // getJSONArray throws the declared JSONException if the key holds something other
                // than an array.
                JSONArray jSONArray = jSONObject.getJSONArray("requiredAgreementList");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    try {
                        AgreementItem agreementItem = new AgreementItem((JSONObject) jSONArray.get(i));
                        // && binds tighter than ||, so TC and PP are kept everywhere while PS and
                        // PS2 are kept only when isKorea() is true. For example, PS outside Korea
                        // is dropped, and any other type is dropped too.
                        if (agreementItem.getAgreementType().equals("TC") ||
                                agreementItem.getAgreementType().equals("PP") ||
                                agreementItem.getAgreementType().equals("PS") && DrawingViewUtils.isKorea() ||
                                agreementItem.getAgreementType().equals("PS2") && DrawingViewUtils.isKorea()) {
                            arrayList.add(agreementItem);
                        }
                    } catch (JSONException e) {
                        return null;
                    }
                }
                return arrayList;
            }
        }
        return null;
    }

    public static boolean parseIsNotMinor(ServerResponse response) throws JSONException {
        if (response != null) {
            JSONObject jSONObject = response.result;
            // Returns false unless guestInfo exists and contains isNotMinor, so an absent flag
            // reads the same as an explicit false.
            if (!(jSONObject == null || !jSONObject.has("guestInfo") || !jSONObject.getJSONObject("guestInfo").has("isNotMinor"))) {
                return jSONObject.getJSONObject("guestInfo").getBoolean("isNotMinor");
            }
        }
        return false;
    }

    public final void requestAgreement(int i, String country) {
        startRequest(i, Url.appendParameters(Agreement.AGREEMENT_URL, new Url.Parameter("country", country)));
    }

    public final void requestGuestAgreement(int arg, String id, String country) {
        // The guest id is appended to the path first, and the country is then added as a query
        // parameter.
        startRequest(arg, Url.appendParameters(Url.withAppendedId(Agreement.AGREEMENT_USER_GUEST_ID_URL, id), new Url.Parameter("country", country)));
    }

    public final void updateGuestAgreement(int arg, String id, String agreements, String country, boolean isNotMinor) {
        // The three-argument constructor selects mode 0, so the body carries the caller's
        // isNotMinor value and no isOptInMk.
        startUpdate(arg, Url.withAppendedId(Agreement.AGREEMENT_USER_GUEST_ID_URL, id), new AgreementUpdateRequest(agreements, country, isNotMinor));
    }
}
