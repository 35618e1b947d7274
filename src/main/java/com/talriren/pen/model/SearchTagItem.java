/*
 * Tag search result with a name, type, counts, follow flag and image URLs. Both constructors only
 * call the parent, and no method here sets the fields, so they start at null, 0 or false.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.text.TextUtils;

import org.slf4j.helpers.ArtworkUtils;

import raltatia.jvm.internal.AppUtils;

public class SearchTagItem extends BaseItem {

    private String fileUrl;
    private String smallThumbnailUrl;
    private int type;
    private int num;
    private int count;
    private boolean isFollowing;
    private String name;

    public SearchTagItem(String id) {
        super(id);
    }

    public SearchTagItem(Parcel in) {
        super(in);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getSmallThumbnailUrl() {
        // Touches ArtworkUtils so that its class is initialized.
        int state = ArtworkUtils.state;
        // When fileUrl is non-empty, the thumbnail URL is recomputed from it and stored. Otherwise
        // the previously stored value, possibly null, is returned.
        if (!TextUtils.isEmpty(fileUrl)) {
            smallThumbnailUrl = AppUtils.toSmallImageUrl(fileUrl);
        }
        return smallThumbnailUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isFollowing() {
        return isFollowing;
    }
}
