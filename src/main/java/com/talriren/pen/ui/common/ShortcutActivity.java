/*
 * Activity that routes an app-shortcut launch to the right screen and then closes itself. In
 * requestLatestVersion it reads the SHORTCUT_ID extra and falls back to START_COLORING. If there
 * is no guest id and c_2.d0 is false, it opens the splash screen and records the wanted target as
 * a launch mode in the PenUpStatusManager singleton. Otherwise it starts the drawing or coloring
 * screen directly. Every path ends by reporting a screen name and finishing.
 */
package com.talriren.pen.ui.common;

import android.content.Intent;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.coloring.ColoringListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import analytics.AnalyticsTracker;

import org.slf4j.helpers.c_2;

import raltatia.jvm.internal.m_2;


import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;

public class ShortcutActivity extends ExportedActivity {

    @Override
    public final void requestLatestVersion() {
        super.requestLatestVersion();
        String shortcutId = "START_COLORING";
        if (getIntent() != null && getIntent().getStringExtra("SHORTCUT_ID") != null) {
            shortcutId = getIntent().getStringExtra("SHORTCUT_ID");
        }
        if (shortcutId != null) {
            // Not ready to open the target directly (onboarding not passed, so no guest id yet): go
            // through the splash screen and remember the shortcut
            if (!SsoAccountManager.getInstance(this).hasGuestId() && !c_2.d0(this)) {
                Intent splashIntent = new Intent(this, SplashActivity.class);
                splashIntent.setFlags(268468224);
                startActivity(splashIntent);
                // An id that matches no case leaves the launch mode as it was, although the splash
                // screen has already been started.
                switch (shortcutId) {
                    case "START_DRAWING":
                        PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.APP_SHORTCUT_START_DRAWING;
                        break;
                    case "START_PHOTO_DRAWING":
                        PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.APP_SHORTCUT_START_PHOTO_DRAWING;
                        break;
                    case "START_COLORING":
                        PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.APP_SHORTCUT_START_COLORING;
                        break;
                }
            } else {
                // An unrecognized id starts nothing here, but the analytics call and finish still
                // run.
                switch (shortcutId) {
                    case "START_DRAWING":
                        // When ViewUtils.shouldShowFirstRunTips is true, the tips screen opens in
                        // place of the drawing screen.
                        Intent drawingIntent = new Intent(this, ViewUtils.shouldShowFirstRunTips() ? DrawingTipsActivity.class : SpenProDrawingActivity.class);
                        drawingIntent.putExtra("SHORTCUT_ID", shortcutId);
                        drawingIntent.setFlags(268468224);
                        // Only the plain drawing shortcut asks for the canvas selection dialog.
                        drawingIntent.putExtra("need_show_canvas_select_dialog", true);
                        m_2.L1(this, 1, drawingIntent, 67108864);
                        break;
                    case "START_PHOTO_DRAWING":
                        Intent photoDrawingIntent = new Intent(this, ViewUtils.shouldShowFirstRunTips() ? DrawingTipsActivity.class : SpenProDrawingActivity.class);
                        // Both drawing shortcuts target the same activity, so this flag is what
                        // marks the photo-drawing launch.
                        photoDrawingIntent.putExtra("start_photo_drawing_by_shortcut", true);
                        photoDrawingIntent.putExtra("SHORTCUT_ID", shortcutId);
                        photoDrawingIntent.setFlags(268468224);
                        m_2.L1(this, 1, photoDrawingIntent, 67108864);
                        break;
                    case "START_COLORING":
                        Intent coloringIntent = new Intent(this, ColoringListActivity.class);
                        coloringIntent.putExtra("LIST_TYPE", Enums.ListType.NEWEST);
                        coloringIntent.putExtra("SHORTCUT_ID", shortcutId);
                        coloringIntent.setFlags(268468224);
                        // With no network the offline screen opens instead, carrying the coloring
                        // intent under the standard EXTRA_INTENT key.
                        if (!NetworkUtils.isNetworkConnected()) {
                            Intent offlineIntent = new Intent(this, OfflineModeActivity.class);
                            offlineIntent.putExtra("android.intent.extra.INTENT", coloringIntent);
                            startActivity(offlineIntent);
                        } else {
                            startActivity(coloringIntent);
                        }
                        break;
                }
            }
        }
        // The screen name is the class name, an underscore and the shortcut id, so it ends in
        // _START_COLORING when no extra was supplied.
        AnalyticsTracker.sendScreenName(this, ShortcutActivity.class.getName().trim() + "_" + shortcutId);
        finish();
    }
}
