/*
 * Reacts to a loaded result delivered by a banner fragment's LiveData: mode 0 opens the collection
 * screen for a CollectionItem, and any other mode opens the app detail screen for an AppItem. Both
 * branches do nothing when the result is null, carries an error, or the fragment has no context,
 * for example after it is detached.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.talriren.pen.model.AppItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.appsforpenup.AppDetailActivity;
import com.talriren.pen.ui.collection.CollectionActivity;

import result.LoadResult;

import vellalor.lifecycle.LiveDataObserver;

public final class ItemOpenObserver implements LiveDataObserver {
    public final int mode;
    public final BannerItemFragment fragment;

    public ItemOpenObserver(BannerItemFragment bannerItemFragment, int mode) {
        this.mode = mode;
        this.fragment = bannerItemFragment;
    }

    @Override // vellalor.lifecycle.LiveDataObserver
    public final void b(Object obj) {
        int mode = this.mode;
        BannerItemFragment bannerItemFragment = this.fragment;
        switch (mode) {
            case 0:
                LoadResult collectionResult = (LoadResult) obj;
                int defaultPosition = BannerItemFragment.DEFAULT_POSITION;
                bannerItemFragment.getClass();
                // A result counts as a success only when its error field is null. The data is then
                // cast to the type the mode expects, so the LiveData behind each mode must carry
                // that type.
                if (collectionResult != null && (collectionResult.error == null ? 1 : 0) != 0) {
                    CollectionItem collectionItem = (CollectionItem) collectionResult.data;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (bannerItemFragment.getContext() != null) {
                        // The collection goes into a bundle under collectionItemInfo, nested under
                        // the collection extra, and its id is passed separately. The single-top
                        // flag reuses the activity if it is already on top instead of stacking
                        // another.
                        intent.setClass(bannerItemFragment.getContext(), CollectionActivity.class);
                        bundle.putParcelable("collectionItemInfo", collectionItem);
                        intent.putExtra("collection", bundle);
                        intent.putExtra("collection_artist", collectionItem.getId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        bannerItemFragment.startActivity(intent);
                    }
                }
                break;
            default:
                LoadResult appResult = (LoadResult) obj;
                int fallbackPosition = BannerItemFragment.DEFAULT_POSITION;
                bannerItemFragment.getClass();
                if (appResult != null && (appResult.error == null ? 1 : 0) != 0) {
                    AppItem appItem = (AppItem) appResult.data;
                    Intent intent2 = new Intent();
                    if (bannerItemFragment.getContext() != null) {
                        // The app item is passed directly as the appItem extra, with the same
                        // single-top flag.
                        intent2.setClass(bannerItemFragment.getContext(), AppDetailActivity.class);
                        intent2.putExtra("appItem", appItem);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        bannerItemFragment.startActivity(intent2);
                    }
                }
                break;
        }
    }
}
