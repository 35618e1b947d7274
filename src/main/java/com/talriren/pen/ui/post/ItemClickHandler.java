/*
 * Handles a pick from a suggestion list in one of two ways, chosen by mode. Mode 0 treats the
 * target as a DescriptionEditView and replaces its current text with the tag string at the clicked
 * position. Any other mode treats the target as a WinsetMentionEditText. It replaces text with the
 * clicked user's name, wrapped in a MentionSpan that carries the name, id and thumbnail url.
 */
package com.talriren.pen.ui.post;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.MentionSpan;
import com.talriren.pen.winset.WinsetBaseEditTextLayout;
import com.talriren.pen.winset.WinsetMentionEditText;

import java.util.HashMap;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final View target;
    /**
     * 0 selects the description tag path and every other value selects the mention path; the
     * target's type must match, or the cast throws ClassCastException.
     */
    public final int mode;

    public ItemClickHandler(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        switch (mode) {
            case 0:
                DescriptionEditView x = (DescriptionEditView) target;
                x.editTextLayout.getEditText().setAdapterClickProcessing(true);
                // The click position indexes the highlighter's tag list directly, so that list
                // must be in the same order as the adapter rows.
                String string = (String) x.tagErrorHighlighter.tags.get(position);
                WinsetBaseEditTextLayout editTextLayout = x.editTextLayout;
                editTextLayout.getEditText().replaceText(string);
                editTextLayout.getEditText().setAdapterClickProcessing(false);
                break;
            default:
                WinsetMentionEditText y = (WinsetMentionEditText) target;

                y.adapterClickProcessing = true;

                // A missing adapter or a negative position, such as AdapterView.INVALID_POSITION,
                // skips the insert entirely.
                if (y.adapter != null && position >= 0) {
                    // Adapter rows are expected to be string maps keyed MentionUserName,
                    // MentionUserId and MentionThumbnailUrl; only those three keys are copied into
                    // the span's map.
                    HashMap<String, String> profileInfo = (HashMap<String, String>)y.adapter.getItem(position);
                    if (profileInfo != null) {
                        String userName = profileInfo.get("MentionUserName");
                        SpannableString spanString = new SpannableString(userName);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("MentionUserName", profileInfo.get("MentionUserName"));
                        map.put("MentionUserId", profileInfo.get("MentionUserId"));
                        map.put("MentionThumbnailUrl", profileInfo.get("MentionThumbnailUrl"));

                        // The span covers the whole name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                        // typed at either edge out of the mention.
                        spanString.setSpan(new MentionSpan(this, map, 2), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        y.replaceText(spanString);
                        // Example: 95 characters of text plus a 10-character name gives 105; with
                        // a limit resource of 100, a space is appended at the end of the editable
                        // text.
                        int totalLength = y.getText().length() + spanString.length();

                        if (totalLength > y.getResources().getInteger(R.integer.winset_comment_max_length)) {
                            if (y.getEditableText() != null) {
                                y.getEditableText().insert(y.length(), " ");
                            }
                        }
                    }
                    y.adapterClickProcessing = false;
                }
                break;
        }
    }
}
