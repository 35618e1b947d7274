package com.pridelor.paylibrary.net.data;

/**
 * One member feature on the pay page's banner: its icon and description.
 */
public class VipFeature {
    public final int iconRes;
    public final String description;

    public VipFeature(int iconRes, String description) {
        this.iconRes = iconRes;
        this.description = description;
    }
}
