package com.talriren.pen.common;

/**
 * How the app was started.
 */
public abstract class PenUpStatusManager {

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
