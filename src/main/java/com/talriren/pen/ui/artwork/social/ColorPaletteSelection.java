/*
 * Callback for a created collection that branches on kind. Kind 0 treats target as a RepostView:
 * when its repostController exists, it passes the view's activity to a helper and then requests a
 * repost. Any other kind treats target as a PostSelectCollectionActivity and returns the item as
 * its result.
 */
package com.talriren.pen.ui.artwork.social;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.common.dialog.OnCollectionItemCallback;
import com.talriren.pen.ui.post.PostSelectCollectionActivity;

public final class ColorPaletteSelection implements OnCollectionItemCallback {

    public final KeyEvent.Callback target;
    public final int kind;

    public ColorPaletteSelection(KeyEvent.Callback view, int i) {
        kind = i;
        target = view;
    }

    @Override
    public final void onCollectionCreated(CollectionItem item) {
        // kind must match target's real class, or the cast below throws ClassCastException.
        switch (kind) {
            case 0: {
                RepostView view = (RepostView) target;
                // With no repostController set, choosing a collection has no effect here.
                if (view.repostController != null) {
                    org.slf4j.helpers.c_2.U0((Activity) view.context, true);
                    view.repostController.request();
                }
                return;
            }
            default: {
                // The caller receives RESULT_OK with the item under collection_item and
                // collection_created set to true, and the activity then finishes.
                Activity activity = (PostSelectCollectionActivity) target;
                Intent intent = new Intent();
                intent.putExtra("collection_item", item);
                intent.putExtra("collection_created", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
        }
    }
}
