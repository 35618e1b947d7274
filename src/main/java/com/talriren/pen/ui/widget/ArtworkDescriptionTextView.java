/*
 * Opens a tag screen when a tag link in an artwork description is chosen, and handles taps on the
 * description's clickable spans by hand. openArtistProfile runs the parent's handling first, then,
 * for a TagItem, starts TagActivity with the tag's id and name as extras. onTouch turns a touch
 * point into a character offset, claims DOWN and UP events that land on a ClickableSpan, and fires
 * that span only on UP. Newlines, spaces and '#' characters are treated as dead spots.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talriren.pen.model.TagItem;
import com.talriren.pen.ui.search.TagActivity;

import mention.text.HyperLinkTextProvider;

public class ArtworkDescriptionTextView extends MentionTextView implements View.OnTouchListener {
    public ArtworkDescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void openArtistProfile(HyperLinkTextProvider user) {
        super.openArtistProfile(user);

        // Only TagItem providers open the tag screen; any other provider gets only the parent's
        // handling.
        if (user instanceof TagItem) {
            TagItem tagItem = (TagItem) user;
            Intent intent = new Intent(getContext(), TagActivity.class);
            intent.putExtra("tag_id", tagItem.getId());
            intent.putExtra("tag_name", tagItem.getName());
            getContext().startActivity(intent);
        }
    }

    @Override
    public final boolean onTouch(View widget, MotionEvent event) {
        if (widget instanceof TextView) {
            boolean ret = false;
            TextView tv = (TextView) widget;
            CharSequence text = tv.getText();
            if (text instanceof Spanned) {
                Spanned s = (Spanned) text;

                int action = event.getAction();

                // DOWN is claimed too when it hits a link, so the view goes on to receive the
                // matching UP. MOVE, CANCEL and other actions always return false.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts view coordinates to layout coordinates: subtract the padding, then
                    // add the scroll. For example, a touch at x 120 with 20 px of left padding and
                    // scrollX 0 gives layout x 100.
                    x -= tv.getTotalPaddingLeft();
                    y -= tv.getTotalPaddingTop();

                    x += tv.getScrollX();
                    y += tv.getScrollY();

                    Layout layout = tv.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // getOffsetForHorizontal returns the nearest offset, so a tap past the end of
                    // a line lands on its last character or newline. Skipping the end of the text,
                    // newlines, spaces and '#' keeps such taps from triggering a neighbouring
                    // span.
                    if (off >= tv.getText().length()
                            || tv.getText().charAt(off) == '\n'
                            || tv.getText().charAt(off) == ' '
                            || tv.getText().charAt(off) == '#'
                    ) {
                        ret = false;
                    } else {
                        // A zero-length range returns the spans that cover off. When several
                        // overlap, only the first one is used.
                        ClickableSpan[] link = s.getSpans(off, off, ClickableSpan.class);
                        if (link.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                link[0].onClick(tv);
                            }
                            ret = true;
                        }
                    }
                }
            }
            return ret;
        }
        return false;
    }
}
