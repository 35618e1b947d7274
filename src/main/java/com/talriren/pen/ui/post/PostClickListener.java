/*
 * Routes clicks on a post screen's option rows according to the mode given at construction. Modes
 * 0, 1, 4, 5 and 6, and any mode above 6, forward the click to a switch with performClick, so that
 * switch's own checked listener does the work. Modes 2 and 3 open the collection or category
 * picker for a result. They first check the network and pass along the current selection.
 */
package com.talriren.pen.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import app.prefs.NetworkUtils;
import app.prefs.PreferenceStores;

public final class PostClickListener implements View.OnClickListener {
    public final BasePostFragment fragment;
    public final int mode;

    public PostClickListener(BasePostFragment fragment2, int mode2) {
        this.mode = mode2;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        int mode2 = this.mode;
        BasePostFragment fragment2 = this.fragment;
        switch (mode2) {
            case 0:
                fragment2.binding.tagSwitch.performClick();
                return;
            case 1:
                fragment2.binding.notifySwitch.performClick();
                return;
            case 2:
                String str = BasePostFragment.TAG;
                // Without a network only a toast is shown and the picker is not opened.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                // The loaded collections are stored as JSON under "collection_list" before the
                // collection picker opens.
                PreferenceStores.bundleArrayList.putString("collection_list", new Gson().toJson(((PostArtworkFragment) fragment2).itemList));
                // Mode 2 casts the fragment to PostArtworkFragment just above, so it must only be
                // used on that fragment type.
                Intent intent = new Intent(fragment2.getContext(), PostSelectCollectionActivity.class);
                // With no current collection the intent carries no extra;
                // PostSelectCollectionActivity reads the bundle under collection_item and the item
                // under collectionItemInfo.
                if (fragment2.collection != null) {
                    Bundle collectionBundle = new Bundle();
                    collectionBundle.putParcelable("collectionItemInfo", fragment2.collection);
                    intent.putExtra("collection_item", collectionBundle);
                }
                // getActivity() is null when the fragment is detached; the focus call is then
                // skipped but the picker still starts.
                if (fragment2.getActivity() != null) {
                    raltatia.jvm.internal.m_2.u0(fragment2.getContext(), fragment2.getActivity().getCurrentFocus());
                }
                // Request code 2002 identifies the collection result, and 2001 (below) the
                // category result.
                fragment2.startActivityForResult(intent, 2002);
                return;
            case 3:
                String str2 = BasePostFragment.TAG;
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                Intent intent2 = new Intent(fragment2.getContext(), PostSelectCategoryActivity.class);
                if (fragment2.category != null) {
                    Bundle categoryBundle = new Bundle();
                    categoryBundle.putParcelable("categoryItemInfo", fragment2.category);
                    intent2.putExtra("category_item", categoryBundle);
                }
                if (fragment2.getActivity() != null) {
                    raltatia.jvm.internal.m_2.u0(fragment2.getContext(), fragment2.getActivity().getCurrentFocus());
                }
                fragment2.startActivityForResult(intent2, 2001);
                return;
            case 4:
                fragment2.binding.blockSwitch.performClick();
                return;
            case 5:
                fragment2.binding.sectionSwitch.performClick();
                return;
            case 6:
                fragment2.binding.extraSwitch.performClick();
                return;
            // Any mode above 6 lands on the privacy switch.
            default:
                fragment2.binding.privacySwitch.performClick();
                return;
        }
    }
}
