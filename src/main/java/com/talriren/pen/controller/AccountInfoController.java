package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.Enums;
import com.talriren.pen.model.content.artist.Artist;

/**
 * Requests the signed-in artist's own profile; ARTIST observers hear the result as well.
 */
public final class AccountInfoController extends BaseRequestController {
    public AccountInfoController(Context context) {
        super(context);
    }

    public final void request() {
        startRequest(0, Artist.PROFILE_ME_URL.setObservable(true, Enums.Observable.ARTIST));
    }
}
