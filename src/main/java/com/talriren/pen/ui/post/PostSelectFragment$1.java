package com.talriren.pen.ui.post;

import com.google.gson.reflect.TypeToken;
import com.talriren.pen.model.CollectionItem;

import java.util.ArrayList;

/**
 * Anonymous TypeToken subclass that keeps the generic type ArrayList<CollectionItem> available at
 * runtime for JSON parsing.
 */
class PostSelectFragment$1 extends TypeToken<ArrayList<CollectionItem>> {
    public PostSelectFragment$1() {
    }

}
