package com.talriren.pen.controller;

import android.net.Uri;

import com.talriren.pen.model.CommentItem;

import java.util.HashMap;

/**
 * Actions on comments and replies, plus opening a Uri. The HashMap carries extra data passed with
 * the text.
 */
public interface ArtworkActions {
    void editComment(CommentItem comment, String newText, HashMap additional);

    void openUri(Uri uri);

    void sendReply(String text, HashMap additional);
}
