/*
 * Holds one banner slide as an image resource id paired with caption text, both fixed when it is
 * constructed.
 */
package com.bralelio.draw.ui.banner;

public class BannerItem {

    private int resId;
    private String text;

    public BannerItem(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }
}
