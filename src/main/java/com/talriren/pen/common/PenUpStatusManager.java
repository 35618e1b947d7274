package com.talriren.pen.common;

import android.content.Intent;

import java.util.HashMap;

/**
 * How the app was started (launcher, shortcut, share, deep link or SSO request), kept for the
 * screens that act on it, with the intent that brought a share and the id a deep link names.
 */
public final class PenUpStatusManager {
    private static final PenUpStatusManager INSTANCE = new PenUpStatusManager();

    public LaunchMode launchMode = LaunchMode.GENERAL;
    public final HashMap<LaunchMode, Intent> launchIntents = new HashMap<>();
    public String deepLinkId;

    public static PenUpStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isLaunchMode(LaunchMode mode) {
        return launchMode == mode;
    }

    public boolean isDeepLinkMode() {
        return launchMode.name().startsWith("DEEP_LINK_");
    }

    /** Started from one of the app's launcher shortcuts. */
    public boolean isExternalLaunch() {
        return launchMode.name().startsWith("APP_SHORTCUT_");
    }

    public Intent getShareViaIntent() {
        return launchIntents.get(LaunchMode.SHARE_VIA);
    }

    /**
     * Declaration order sets ordinal(), so add new modes at the end rather than between existing ones.
     */
    public enum LaunchMode {
        GENERAL,
        SSO_WITH_PENUP_SDK,
        SHARE_VIA,
        APP_SHORTCUT_START_COLORING,
        APP_SHORTCUT_START_DRAWING,
        APP_SHORTCUT_POST_AN_IMAGE,
        APP_SHORTCUT_START_PHOTO_DRAWING,
        DEEP_LINK_ARTWORK,
        DEEP_LINK_COLORING_PAGE,
        DEEP_LINK_LIVE_DRAWING_PAGE,
        DEEP_LINK_NOTICE,
        DEEP_LINK_CHALLENGE,
        DEEP_LINK_CHALLENGE_LIST
    }
}
