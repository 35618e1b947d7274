/*
 * Encodes and decodes post service tags of the form id:sequence/status. Decoding keeps the
 * sequence and the status and drops the id.
 */
package com.talriren.pen.ui.post;

public final class PostServiceTag {
    public final int sequence;
    public final Status status;

    public PostServiceTag(int sequence, Status status) {
        this.sequence = sequence;
        this.status = status;
    }

    public static String encode(String artworkId, int sequence, Status status) {
        return artworkId + ":" + sequence + "/" + status.value;
    }

    public static PostServiceTag decode(String tag) {
        int sequenceStart = tag.indexOf(":");
        int statusStart = tag.indexOf("/");
        // Returns null when the slash is missing or comes before the colon. Decoding uses the
        // first ':' and '/', so "a:3/1" gives sequence 3 and status 1, and non-numeric parts throw
        // NumberFormatException.
        if (statusStart <= sequenceStart) {
            return null;
        }
        return new PostServiceTag(Integer.parseInt(tag.substring(sequenceStart + 1, statusStart)),
                Status.get(Integer.parseInt(tag.substring(statusStart + 1))));
    }
}
