/*
 * A Predicate that compares its stored string with the tested object in a way chosen by mode:
 * comment id equality, prefix test, brush preset title equality, or plain string equality.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;

import java.util.Objects;
import java.util.function.Predicate;

public final class MatchPredicate implements Predicate {
    public final String value;
    public final int mode;

    public MatchPredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int currentMode = this.mode;
        String str = this.value;
        switch (currentMode) {
            case 0:
                CommentItem commentItem = (CommentItem) obj;
                // Objects.equals and the null check let mode 0 accept a null item or id; the other
                // modes throw NullPointerException on a null value.
                return commentItem != null && Objects.equals(commentItem.getId(), str);
            case 1:
                // The stored string must start with the tested one, so "abc" accepts "ab" and "".
                return str.startsWith((String) obj);
            case 2:
                return str.equals(((BrushPreset) obj).title);
            case 3:
                return str.equals((String) obj);
            default:
                return str.equals((String) obj);
        }
    }
}
