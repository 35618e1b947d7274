package com.talriren.pen.ui.artist;

/** The profile screens' shared layout setting: ProfileDraftAdapter picks its header type by it. */
public final class ProfileViewConfig {
    public static int layoutType;
}
