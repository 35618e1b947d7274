/*
 * Gson type token for an ArrayList of CollectionItem, so the generic element type survives
 * deserialization.
 */
package com.talriren.pen.ui.post;

import com.google.gson.reflect.TypeToken;
import com.talriren.pen.model.CollectionItem;

import java.util.ArrayList;

class CollectionItemListTypeToken extends TypeToken<ArrayList<CollectionItem>> {
    public CollectionItemListTypeToken() {}
}
