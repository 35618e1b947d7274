/*
 * Related keyword entry built on BaseItem, carrying a locale tag name and an original tag name.
 */
package com.talriren.pen.ui.search.relatedkeyword;

import android.os.Parcel;

import com.talriren.pen.model.BaseItem;

public class SearchRelatedKeywordItem extends BaseItem {
    private String localeTagName;
    private String originalTagName;

    public SearchRelatedKeywordItem(Parcel parcel) {
        super(parcel);
    }

    /**
     * Neither constructor sets the two tag names, so they stay null unless they are filled by
     * other means.
     */
    public SearchRelatedKeywordItem(String searchTagName) {
        super(searchTagName);
    }
    
    public String getLocaleTagName() {
        return localeTagName;
    }

    public String getOriginalTagName() {
        return originalTagName;
    }
}
