/*
 * Converts one string into a request body whose shape depends on a type code: 0 and 1 both send
 * JSON {"storyName": value}, and any other code sends a multipart body with an "artistId" text
 * field. For example, new ItemRequestForm("42", 2) yields a multipart form holding artistId=42.
 */
package com.talriren.pen.account;

import com.talriren.pen.controller.CollectionController;
import com.talriren.pen.controller.TemplateController;

import network.JsonRequestBody;
import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONException;

public final class ItemRequestForm implements RequestValueConvertible {
    public final int type;
    public final String value;

    public ItemRequestForm(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final RequestBody toRequestValueForm() throws JSONException {
        int type = this.type;
        String value = this.value;
        // Case 1 builds the same JSON as case 0; only the static read before it differs.
        switch (type) {
            case 0:
                JsonRequestBody body = new JsonRequestBody();
                body.json.put("storyName", value);
                return body;
            case 1:
                // Reads the controller's static state before building the form
                int defaultType = CollectionController.DEFAULT_TYPE;
                JsonRequestBody body2 = new JsonRequestBody();
                body2.json.put("storyName", value);
                return body2;
            default:
                // Reads the controller's static state before building the form
                int defaultState = TemplateController.DEFAULT_STATE;
                MultipartRequestBody multipart = new MultipartRequestBody();
                multipart.putString("artistId", value);
                return multipart;
        }
    }
}
