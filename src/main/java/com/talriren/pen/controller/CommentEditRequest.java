package com.talriren.pen.controller;

import java.util.HashMap;

import org.json.JSONException;

import network.RequestParams;
import network.RequestBody;
import network.RequestValue;
import network.RequestValueProvider;
import org.qlf4j.helpers.c_2;

/**
 * Sends the edited comment wrapped in RequestParams, not as a bare RequestBody.
 */
public final class CommentEditRequest implements RequestValueProvider {
    public final String comment;
    public final HashMap params;

    public CommentEditRequest(String comment2, HashMap params2) {
        this.comment = comment2;
        this.params = params2;
    }

    @Override
    public RequestValue toRequestValueForm() throws JSONException {
        RequestParams requestParams = new RequestParams();
        RequestBody requestBody = new RequestBody();
        // The value sent is c_2.y applied to the text and params, not the raw string.
        requestBody.json.put("comment", c_2.y(this.comment, this.params));
        requestParams.putJson(requestBody);
        return requestParams;
    }
}
