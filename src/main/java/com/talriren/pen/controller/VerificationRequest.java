/*
 * Holds an artist id, a verification type and a code, and turns them into a multipart body of
 * three string parts named after the fields.
 */
package com.talriren.pen.controller;

import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

public final class VerificationRequest implements RequestValueConvertible {
    public final String artistId;
    public final String verificationType;
    public final String verificationCode;

    public VerificationRequest(final String artistId, final String verificationType, final String verificationCode) {
        this.artistId = artistId;
        this.verificationType = verificationType;
        this.verificationCode = verificationCode;
    }

    @Override
    public final RequestBody toRequestValueForm() {
        // A fresh body is built on each call, so converting twice gives two separate bodies with
        // the same parts.
        final MultipartRequestBody multipartRequestBody = new MultipartRequestBody();
        multipartRequestBody.putString("artistId", artistId);
        multipartRequestBody.putString("verificationType", verificationType);
        multipartRequestBody.putString("verificationCode", verificationCode);
        return (RequestBody)multipartRequestBody;
    }
}
