/*
 * Builds, when invoked, the multipart body for posting a reply. The reply text, with mention
 * markup added from mentionList, is put into a JSON part under the reply key. When url is null, an
 * empty multipart body is returned instead. A JSONException from put is rethrown unchecked.
 */
package com.talriren.pen.controller;

import com.talriren.pen.common.server.Url;

import app.functions.Function0;
import network.JsonRequestBody;
import network.RequestBody;
import network.MultipartRequestBody;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;

final class ReplyItemController$getRequestValue$1 extends Lambda implements Function0 {
    final Url url;
    final String reply;
    final HashMap<String, String> mentionList;

    @Override
    public final MultipartRequestBody invoke() {
        try {
            MultipartRequestBody requestParams = new MultipartRequestBody();
            Url url = this.url;
            // The reply part is added only when a URL was captured, so a null url gives a body
            // with no parts.
            if (url != null) {
                String str = this.reply;
                HashMap<String, String> hashMap = this.mentionList;
                JsonRequestBody requestBody = new JsonRequestBody();
                requestBody.json.put("reply", org.slf4j.helpers.c_2.addMentionMarkup(str, hashMap));
                requestParams.putJson(requestBody);
            }
            return requestParams;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public ReplyItemController$getRequestValue$1(Url url, String str, HashMap<String, String> hashMap) {
        // The 0 is the lambda's arity, which matches Function0's invoke taking no arguments.
        super(0);
        this.url = url;
        this.reply = str;
        this.mentionList = hashMap;
    }

    // Lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
