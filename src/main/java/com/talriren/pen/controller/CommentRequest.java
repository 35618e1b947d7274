/*
 * Builds the request body for posting a comment. The text and mention map become one "comment"
 * field, and type picks the envelope and which controller class is touched first.
 */
package com.talriren.pen.controller;

import java.util.HashMap;

import org.json.JSONException;

import network.JsonRequestBody;
import network.RequestBody;
import network.MultipartRequestBody;
import network.RequestValueConvertible;
import org.slf4j.helpers.c_2;

/**
 * Types 0 to 3 send a bare JsonRequestBody. Types 4, 5 and every other value wrap the same body in
 * a MultipartRequestBody.
 */
public final class CommentRequest implements RequestValueConvertible {
    public final String comment;
    public final HashMap params;
    public final int type;

    public CommentRequest(int type2, String comment2, HashMap params2) {
        this.type = type2;
        this.comment = comment2;
        this.params = params2;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        // Every branch builds the same "comment" value from c_2.addMentionMarkup(comment, params).
        // Branches differ only in the envelope and in the static field they read beforehand.
        int type2 = this.type;
        HashMap hashMap = this.params;
        String str = this.comment;
        switch (type2) {
            // Cases 0 and 1 read no other class before building the body.
            case 0:
                JsonRequestBody requestBody = new JsonRequestBody();
                requestBody.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                return requestBody;
            case 1:
                JsonRequestBody requestBody2 = new JsonRequestBody();
                requestBody2.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                return requestBody2;
            case 2:
                // Read only so that the class gets initialized.
                int defaultType = ArtworkController.INITIAL_STATE;
                JsonRequestBody requestBody3 = new JsonRequestBody();
                requestBody3.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                return requestBody3;
            case 3:
                int defaultType2 = ArtworkController.INITIAL_STATE;
                JsonRequestBody requestBody4 = new JsonRequestBody();
                requestBody4.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                return requestBody4;
            // Cases 4 and 5 read ColoringPageController.UNSET for the same reason as the
            // ArtworkController reads above, and they wrap the JSON body in a
            // MultipartRequestBody.
            case 4:
                int defaultType3 = ColoringPageController.UNSET;
                MultipartRequestBody requestParams = new MultipartRequestBody();
                JsonRequestBody requestBody5 = new JsonRequestBody();
                requestBody5.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                requestParams.putJson(requestBody5);
                return requestParams;
            case 5:
                int defaultType4 = ColoringPageController.UNSET;
                MultipartRequestBody requestParams2 = new MultipartRequestBody();
                JsonRequestBody requestBody6 = new JsonRequestBody();
                requestBody6.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                requestParams2.putJson(requestBody6);
                return requestParams2;
            // Covers 6, which LiveDrawingController.postComment passes, as well as negative values
            // and values above 5. It reads LiveDrawingController.DEFAULT_TYPE and also sends
            // multipart.
            default:
                int defaultType5 = LiveDrawingController.DEFAULT_TYPE;
                MultipartRequestBody requestParams3 = new MultipartRequestBody();
                JsonRequestBody requestBody7 = new JsonRequestBody();
                requestBody7.json.put("comment", c_2.addMentionMarkup(str, hashMap));
                requestParams3.putJson(requestBody7);
                return requestParams3;
        }
    }
}
