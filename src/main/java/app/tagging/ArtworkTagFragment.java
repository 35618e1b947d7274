/*
 * Shows the artworks for one tag, drops an artwork from the list when an edit removes that tag,
 * and keeps the loaded list across recreation. The loaded items are saved under "KEY_LIST" and,
 * when the view is recreated from a saved bundle, read back and handed to the adapter.
 */
package app.tagging;

import android.os.Bundle;
import android.view.View;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;

import java.util.ArrayList;

public class ArtworkTagFragment extends ArtworkFeedFragment {
    @Override
    public final void handleArtworkEdit(ArtworkItem artworkItem) {
        super.handleArtworkEdit(artworkItem);
        // A null searchKeyword means the list is not tied to a tag, so an edit never removes anything.
        String str = this.adapter2.searchKeyword;
        if (str != null) {
            // Remove the edited artwork from this list once it no longer carries the shown tag
            boolean z = false;
            if (artworkItem.getTagList() != null) {
                int size = artworkItem.getTagList().size();
                int i = 0;
                // The scan stops at the first tag whose name exactly equals the keyword, so
                // matching is case-sensitive.
                while (true) {
                    if (i >= size) {
                        break;
                    } else if (((TagItem) artworkItem.getTagList().get(i)).getName().equals(str)) {
                        z = true;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (!z) {
                ArrayList arrayList = this.adapter2.items;
                if (arrayList != null) {
                    arrayList.remove(artworkItem);
                }
                // Emptying the list switches the adapter to its empty-state display; for example,
                // removing the only artwork sets showEmptyState.
                if (arrayList != null && arrayList.isEmpty()) {
                    this.adapter2.showEmptyState = true;
                }
                this.adapter2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelableArrayList("KEY_LIST", this.loadedItems);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A null bundle means a first creation, so nothing is restored here.
        if (bundle != null) {
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("KEY_LIST");
            this.loadedItems = parcelableArrayList;
            this.adapter2.addItems(parcelableArrayList);
        }
    }
}
