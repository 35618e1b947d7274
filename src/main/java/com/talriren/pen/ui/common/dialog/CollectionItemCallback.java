/*
 * Single-method callback that hands a chosen CollectionItem to its implementer.
 */
package com.talriren.pen.ui.common.dialog;

import com.talriren.pen.model.CollectionItem;

public interface CollectionItemCallback {
    void onItemSelected(CollectionItem item);
}
