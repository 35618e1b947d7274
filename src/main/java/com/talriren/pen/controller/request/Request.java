package com.talriren.pen.controller.request;

import com.talriren.pen.common.server.Url;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONException;

/**
 * One HTTP request as HttpClient sends it: the address, the method, the body and the extra
 * headers of the Url.
 */
public final class Request {
    public final URL url;
    public final Request$HttpMethod method;
    public final RequestBody body;
    public final HashMap<String, String> headers;

    public Request(Url url, Request$HttpMethod method, RequestValueConvertible requestBodyObject) throws MalformedURLException, JSONException {
        // body is set first because the URL text depends on whether the body is multipart. A
        // null body gives a null body and the non-multipart form.
        this.body = requestBodyObject == null ? null : requestBodyObject.toRequestValueForm();
        this.url = new URL(url.toString(this.body instanceof MultipartRequestBody));
        this.method = method;
        this.headers = url.getExtraHeaders();
    }
}
