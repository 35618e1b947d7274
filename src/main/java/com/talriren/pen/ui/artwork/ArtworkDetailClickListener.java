/*
 * Routes clicks on an artwork detail page, chosen by the clicked view's id, to another screen, to
 * a linked app or to its store page. When a fragment activity is attached and there is no network,
 * a toast is shown and nothing else happens. The category, artist, remix-entry and shortcut cases
 * each build an intent, which is started from the fragment at the end. The linked-app case
 * launches or installs the linked package, or opens the store URL, then returns early.
 */
package com.talriren.pen.ui.artwork;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.CachedArtworkAdapter;
import com.talriren.pen.model.AppItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;

import app.category.CategoryRegistry;
import androidx.fragment.app.FragmentActivity;
import app.prefs.PenLog;
import app.prefs.NetworkUtils;

public final class ArtworkDetailClickListener implements View.OnClickListener {
    public final ArtworkDetailInfo detailInfo;

    public ArtworkDetailClickListener(ArtworkDetailInfo artworkDetailInfo) {
        this.detailInfo = artworkDetailInfo;
    }

    @Override
    public void onClick(View view) {
        ArtworkDetailInfo detailInfo = this.detailInfo;
        FragmentActivity activity = detailInfo.fragment.getActivity();
        // The offline check applies only while an activity is attached; with no activity the click
        // continues.
        if (activity != null && !NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        if (view == null) {
            return;
        }
        Intent intent = null;
        // Ids not listed leave intent null, so nothing starts.
        switch (view.getId()) {
            case R.id.category:
                intent = new Intent(view.getContext(), CategoryActivity.class);
                intent.putExtra("category_id", detailInfo.artworkItem.getCategoryItem().getId());
                intent.putExtra("category_name", detailInfo.artworkItem.getCategoryItem().getCategoryName());
                break;
            case R.id.linked_app:
                ArtworkItem item = detailInfo.artworkItem;
                if (item == null) {
                    return;
                }
                // Platform "A" launches or installs a package, platform "W" opens the store URL,
                // and any other value does nothing.
                if ("A".equals(item.getOsPlatform())) {
                    try {
                        PackageManager packageManager;
                        // Without an activity there is no package manager, and the click ends
                        // here.
                        if (activity != null) {
                            packageManager = activity.getPackageManager();
                        } else {
                            packageManager = null;
                        }
                        if (packageManager == null) {
                            return;
                        }
                        String packageName = detailInfo.artworkItem.getPackageName();
                        String extraPackageName = detailInfo.artworkItem.getExtraPackageName();
                        // When both package names are empty, the click is logged and a toast is
                        // shown, and nothing is launched or recorded.
                        if ((packageName == null || packageName.isEmpty()) && (extraPackageName == null || extraPackageName.isEmpty())) {
                            PenLog.logError("com.talriren.pen.ui.artwork.k", PLog.LogCategory.SERVER,
                                    ArtworkDetailClickListener.class.getCanonicalName()
                                    + " package name is Empty. it's wrong from server information");
                            DrawingViewUtils.showToastWithDuration(activity, 0, "This corresponding application is not registered in Google Play");
                            return;
                        }
                        Intent launchIntent;
                        // The extra package name wins for launching. For example, packageName "x"
                        // with an empty extra launches "x", while a non-empty extra is launched
                        // instead.
                        if (extraPackageName != null && !extraPackageName.isEmpty()) {
                            launchIntent = packageManager.getLaunchIntentForPackage(extraPackageName);
                        } else {
                            launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                        }
                        String str;
                        // A launch intent exists only when the package has a launchable activity;
                        // otherwise the install path runs.
                        if (launchIntent != null) {
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            str = "applink";
                            try {
                                activity.startActivity(launchIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The install path uses packageName, or the extra package name when
                            // packageName is empty. The client id picks which install helper runs.
                            str = "appinstall";
                            String installPackageName = TextUtils.isEmpty(packageName) ? extraPackageName : packageName;
                            ArtworkItem artworkItem = detailInfo.artworkItem;
                            if (artworkItem != null) {
                                if (AppItem.SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID.equals(artworkItem.getClientId())) {
                                    raltatia.jvm.internal.m_2.L0(activity, installPackageName);
                                } else {
                                    raltatia.jvm.internal.m_2.M0(activity, installPackageName);
                                }
                            }
                        }
                        // Records "applink" or "appinstall" together with the item's client id and
                        // artwork id.
                        new CachedArtworkAdapter(view.getContext()).requestCollect(str, detailInfo.artworkItem.getClientId(), detailInfo.artworkItem.getId());
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                } else if ("W".equals(detailInfo.artworkItem.getOsPlatform())) {
                    String storeUrl = detailInfo.artworkItem.getStoreUrl();
                    // An empty store URL opens nothing.
                    if (!TextUtils.isEmpty(storeUrl)) {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse(detailInfo.artworkItem.getStoreUrl()));
                        detailInfo.fragment.startActivity(viewIntent);
                    }
                }
                return;
            case R.id.main_artist_layout:
                intent = new Intent(view.getContext(), ProfileActivity.class);
                // The profile opens for detailInfo.artistId, not for an id read from the item.
                intent.putExtra("artist_id", detailInfo.artistId);
                break;
            case R.id.remix_entry:
                intent = new Intent(view.getContext(), CategoryActivity.class);
                // The remix entry always opens this fixed category id, labelled with
                // CategoryRegistry.remixLabel.
                intent.putExtra("category_id", "99999999999990515");
                intent.putExtra("category_name", CategoryRegistry.remixLabel);
                break;
            case R.id.shortcut_layout:
                String artworkType = detailInfo.artworkItem.getArtworkType();
                // artworkType must be non-null, because a switch on a null String throws
                // NullPointerException. Types other than these three leave intent null.
                switch (artworkType) {
                    case "COLORING":
                        intent = new Intent(view.getContext(), ColoringPageDetailActivity.class);
                        intent.putExtra("coloringPageId", detailInfo.artworkItem.getPageId());
                        break;
                    case "LIVEDRAWING":
                        intent = new Intent(view.getContext(), LiveDrawingPageDetailActivity.class);
                        intent.putExtra("liveDrawingPageId", detailInfo.artworkItem.getPageId());
                        break;
                    case "REMIXED":
                        intent = new Intent(view.getContext(), ArtworkDetailActivity.class);
                        // A remixed artwork opens the detail screen for the artwork it was remixed
                        // from.
                        intent.putExtra("artworkId", detailInfo.artworkItem.getRemixArtworkItem().getId());
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            detailInfo.fragment.startActivity(intent);
        }
    }
}
