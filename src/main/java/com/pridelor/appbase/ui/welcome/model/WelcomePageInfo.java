/*
 * Carries the settings for one welcome page as a mutable, serializable bean: a video resource id,
 * bottom button text, a top-left icon id, top-right text, and background colour and icon resource
 * ids. Callers fill it through the setters and read it back through the matching getters. Nothing
 * is validated or derived.
 */
package com.pridelor.appbase.ui.welcome.model;

import java.io.Serializable;

/**
 * Welcome page info
 */
public class WelcomePageInfo implements Serializable{
    /**
     * Video resource id
     */
    private int videoResId;

    /**
     * Bottom navigation button text
     */
    private String bottomBtText;

    /**
     * Left top icon resource id
     */
    private int leftTopIconResId;

    /**
     * Right top text
     */
    private String rightTopText;

    /**
     * Background color resource id
     */
    private int backgroundColorResId;

    /**
     * Background icon resource id
     */
    private int backgroundIconResId;

    /**
     * The int ids read 0 and the two text fields read null until their setters run, because they
     * start at Java defaults.
     */
    public int getVideoResId() {
        return videoResId;
    }

    public void setVideoResId(int videoResId) {
        this.videoResId = videoResId;
    }

    public String getBottomBtText() {
        return bottomBtText;
    }

    /**
     * Stores the reference as given, so null or empty text passes through unchanged.
     */
    public void setBottomBtText(String bottomBtText) {
        this.bottomBtText = bottomBtText;
    }

    public int getLeftTopIconResId() {
        return leftTopIconResId;
    }

    public void setLeftTopIconResId(int leftTopIconResId) {
        this.leftTopIconResId = leftTopIconResId;
    }

    public String getRightTopText() {
        return rightTopText;
    }

    public void setRightTopText(String rightTopText) {
        this.rightTopText = rightTopText;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public int getBackgroundIconResId() {
        return backgroundIconResId;
    }

    public void setBackgroundIconResId(int backgroundIconResId) {
        this.backgroundIconResId = backgroundIconResId;
    }
}
