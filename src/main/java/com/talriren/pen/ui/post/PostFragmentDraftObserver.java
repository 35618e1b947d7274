/*
 * Keeps an open post in step with draft deletions: when a draft is deleted, its file uri is looked
 * up in the post's contents and, if found, the artwork is removed through the fragment.
 */
package com.talriren.pen.ui.post;

import android.net.Uri;

import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.model.DraftItem;

import java.io.File;

class PostFragmentDraftObserver extends DraftDataObserver{

    private final PostFragment postFragment;

    public PostFragmentDraftObserver(PostFragment postFragment) {
        this.postFragment = postFragment;
    }

    @Override
    public void onDraftDelete(DraftItem item) {
        super.onDraftDelete(item);
        // Drafts with no file path cannot match any content uri, so they are ignored.
        if(item.getDraftPath() == null) return;

        Uri removeUri = Uri.fromFile(new File(item.getDraftPath()));
        int index = postFragment.presenter.contents.findUri(removeUri);
        if(index != -1){
            postFragment.removeArtwork(index);
        }
    }
}
