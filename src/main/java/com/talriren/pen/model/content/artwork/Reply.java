/*
 * Reply endpoint paths as Url constants exposed through static getters. Each getter touches
 * Companion first and then returns the matching field; three fields are private, so their getters
 * are the only way to reach them from outside. Companion is declared before the URL fields, so
 * static initialization sets it first.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

import companions.ReplyCompanion;

public final class Reply extends Url {

    public static final ReplyCompanion Companion = new ReplyCompanion();

    public static final Reply getAddUrl() {
        // Calling getClass on Companion would throw NullPointerException if it were null; the
        // result is discarded.
        Companion.getClass();
        return ADD_URL;
    }

    public static final Reply getDeleteUrl() {
        Companion.getClass();
        return DELETE_URL;
    }

    public static final Reply getEditUrl() {
        Companion.getClass();
        return EDIT_URL;
    }

    public static final Reply getFavoriteUrl() {
        Companion.getClass();
        return FAVORITE_URL;
    }

    public static final Reply getFlagUrl() {
        Companion.getClass();
        return FLAG_URL;
    }

    public static final Reply getListUrl() {
        Companion.getClass();
        return LIST_URL;
    }

    public static final Reply ADD_URL = new Reply("/reply/%s");
    /**
     * Two %s slots, the second after the activityId segment; EDIT_URL has the same path.
     */
    private static final Reply DELETE_URL = new Reply("/reply/%s/activityId/%s");
    public static final Reply EDIT_URL = new Reply("/reply/%s/activityId/%s");
    public static final Reply LIST_URL = new Reply("/reply/list/%s");
    private static final Reply FAVORITE_URL = new Reply("/reply/%s/activityId/%s/favorite");
    private static final Reply FLAG_URL = new Reply("/reply/%s/flag");

    public static Parcelable.Creator<Reply> CREATOR = new ModelCreator(11);
    public Reply(Parcel in) {
        super(in);
    }
    private Reply(String url) {
        super(url);
    }
}
