package com.talriren.pen.controller;

import java.util.HashMap;

import org.json.JSONException;

import network.RequestBody;
import network.RequestParams;
import network.RequestValue;
import network.RequestValueProvider;
import org.qlf4j.helpers.c_2;

/**
 * Types 0 to 3 send a bare RequestBody. Types 4, 5 and every other value wrap the same body in
 * RequestParams.
 */
public final class CommentRequest implements RequestValueProvider {
    public final String comment;
    public final HashMap params;
    public final int type;

    public CommentRequest(int type2, String comment2, HashMap params2) {
        this.type = type2;
        this.comment = comment2;
        this.params = params2;
    }

    @Override
    public RequestValue toRequestValueForm() throws JSONException {
        int type2 = this.type;
        HashMap hashMap = this.params;
        String str = this.comment;
        // The comment field is built the same way in every branch; only the wrapping differs. Type
        // 6, used by LiveDrawingController, lands in default.
        switch (type2) {
            case 0:
                RequestBody requestBody = new RequestBody();
                requestBody.json.put("comment", c_2.y(str, hashMap));
                return requestBody;
            case 1:
                RequestBody requestBody2 = new RequestBody();
                requestBody2.json.put("comment", c_2.y(str, hashMap));
                return requestBody2;
            case 2:
                // Read only so that the class gets initialized.
                int defaultType = ContentController.DEFAULT_TYPE;
                RequestBody requestBody3 = new RequestBody();
                requestBody3.json.put("comment", c_2.y(str, hashMap));
                return requestBody3;
            case 3:
                int defaultType2 = ContentController.DEFAULT_TYPE;
                RequestBody requestBody4 = new RequestBody();
                requestBody4.json.put("comment", c_2.y(str, hashMap));
                return requestBody4;
            case 4:
                int defaultType3 = CommentPostController.DEFAULT_TYPE;
                RequestParams requestParams = new RequestParams();
                RequestBody requestBody5 = new RequestBody();
                requestBody5.json.put("comment", c_2.y(str, hashMap));
                requestParams.putJson(requestBody5);
                return requestParams;
            case 5:
                int defaultType4 = CommentPostController.DEFAULT_TYPE;
                RequestParams requestParams2 = new RequestParams();
                RequestBody requestBody6 = new RequestBody();
                requestBody6.json.put("comment", c_2.y(str, hashMap));
                requestParams2.putJson(requestBody6);
                return requestParams2;
            default:
                int defaultType5 = LiveDrawingController.DEFAULT_TYPE;
                RequestParams requestParams3 = new RequestParams();
                RequestBody requestBody7 = new RequestBody();
                requestBody7.json.put("comment", c_2.y(str, hashMap));
                requestParams3.putJson(requestBody7);
                return requestParams3;
        }
    }
}
