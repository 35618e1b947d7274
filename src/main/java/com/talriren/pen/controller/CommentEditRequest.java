/*
 * Holds an edited comment and its mention map and turns them into a request body with a single
 * "comment" field.
 */
package com.talriren.pen.controller;

import java.util.HashMap;

import org.json.JSONException;

import network.MultipartRequestBody;
import network.JsonRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;
import org.slf4j.helpers.c_2;

/**
 * Sends the edited comment wrapped in a MultipartRequestBody, not as a bare JsonRequestBody.
 */
public final class CommentEditRequest implements RequestValueConvertible {
    public final String comment;
    public final HashMap params;

    public CommentEditRequest(String comment2, HashMap params2) {
        this.comment = comment2;
        this.params = params2;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        MultipartRequestBody requestParams = new MultipartRequestBody();
        JsonRequestBody requestBody = new JsonRequestBody();
        // The comment text and params map are both passed to c_2.addMentionMarkup, and its result
        // is what goes under "comment".
        requestBody.json.put("comment", c_2.addMentionMarkup(this.comment, this.params));
        requestParams.putJson(requestBody);
        return requestParams;
    }
}
