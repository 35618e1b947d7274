package com.talriren.pen.controller;

import android.net.Uri;

import com.talriren.pen.model.CommentItem;

import java.util.HashMap;

/**
 * Actions on comments: edit one, post an attached drawing, post a text. The HashMap carries the
 * mentions passed with the text.
 */
public interface ArtworkActions {
    void editComment(CommentItem comment, String newText, HashMap additional);

    void postAttachment(Uri uri);

    void postComment(String text, HashMap additional);
}
