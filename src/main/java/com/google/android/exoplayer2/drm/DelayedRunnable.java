package com.google.android.exoplayer2.drm;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.privivik.android.sdk.pen.setting.colorpicker.SpenColorPickerPopup;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkRegistry;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import com.talriren.pen.ui.home.ArtworkListAdapter;
import com.talriren.pen.ui.home.HomeRecyclerFragment;
import com.talriren.pen.ui.home.NonRecyclableHomeCardViewHolder;

import app.drawing.pen.BrushLayoutPenSettingView;

/**
 * Delayed runnables, by kind. 3: the basic drawing screen's colour picker comes back after a
 * configuration change, in the mode and with the colour it had. 4: a single tap on a home artwork
 * (no second tap came within the wait) opens it in the detail screen, which pages through the
 * adapter's list. 5: the home live drawing card that came into view starts playing.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DelayedRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                SpenBasicPaintingBaseActivity activity = (SpenBasicPaintingBaseActivity) target;
                BrushLayoutPenSettingView view = activity.penSettingView;
                if (activity.isFinishing() || view == null || view.isColorPickerShowing()) {
                    return;
                }
                view.colorPickerPopup = new SpenColorPickerPopup(activity, (Integer) first, (float[]) second, true, false);
                if (view.recentColors != null) {
                    view.colorPickerPopup.setRecentColors((float[]) view.recentColors.data, view.recentColors.count);
                }
                view.colorPickerPopup.setColorPickerChangeListener(view.colorPickerChangeListener);
                view.colorPickerPopup.setColorPickerEyedropperButtonListener(view.eyedropperListener);
                view.colorPickerPopup.show();
                return;
            }
            case 4: {
                ArtworkListAdapter adapter = (ArtworkListAdapter) target;
                if (adapter.tapCount != 1) {
                    return;
                }
                adapter.tapCount = 0;
                Fragment fragment = adapter.fragment;
                if (first == null || fragment == null || fragment.getActivity() == null) {
                    return;
                }
                // The detail screen takes the list and its controller (the card's own list) from
                // the registry under the adapter's tag.
                ArtworkRegistry.artworkCache.put(adapter.tag, adapter.artworks);
                ArtworkRegistry.pendingRequests.put(adapter.tag, new ArtworkListController(fragment.getActivity(), null, new Url(adapter.linkUrl), "artworkList", true));
                Intent intent = new Intent(fragment.getActivity(), ArtworkDetailActivity.class);
                Bundle artwork = new Bundle();
                artwork.putParcelable("artworkItemInfo", (ArtworkItem) first);
                intent.putExtra("artwork", artwork);
                intent.putExtra("artwork_position", (Integer) second);
                intent.putExtra("artwork_list_key", adapter.tag);
                intent.putExtra("extra_referrer", adapter.sourceName);
                fragment.startActivityForResult(intent, 3003);
                return;
            }
            case 5: {
                HomeRecyclerFragment fragment = (HomeRecyclerFragment) target;
                if (fragment.paused || fragment.recyclerView == null) {
                    return;
                }
                ((NonRecyclableHomeCardViewHolder) first).binding.liveDrawingList.playVideo(0);
                fragment.playingPosition = (Integer) second;
                return;
            }
            default:
        }
    }
}
