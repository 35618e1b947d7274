/*
 * Wraps HashMap<String, Integer> in a Gson TypeToken so the generic type survives erasure, and
 * keeps a BrushRepository reference.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BrushModelUtil$1 extends TypeToken<HashMap<String, Integer>> {
    final BrushRepository repository;

    public BrushModelUtil$1(final BrushRepository repository) {
        super();
        this.repository = repository;
    }
}
