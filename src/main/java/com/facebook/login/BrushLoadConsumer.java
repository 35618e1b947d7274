package com.facebook.login;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;

import app.brush.db.BrushSource;
import app.sync.TypedHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Two brush-loading consumers. A new custom brush's row write (BrushFolderConsumer): the holder
 * gets the brush id. One preset's loaded brushes (BrushDataSource phase 0): they go into the
 * preset, and once the last preset of the list is filled the holder gets the whole list.
 */
public final class BrushLoadConsumer implements Consumer<Object> {
    public final BrushRepository repository;
    public final String groupId;
    public final Long brushId;
    public final BrushSource callback;
    public final BrushPreset preset;
    public final ArrayList list;

    public BrushLoadConsumer(BrushRepository repository, String groupId, Long brushId, BrushSource callback) {
        this.repository = repository;
        this.groupId = groupId;
        this.brushId = brushId;
        this.callback = callback;
        this.preset = null;
        this.list = null;
    }

    public BrushLoadConsumer(BrushSource callback, BrushPreset preset, BrushRepository repository, ArrayList list) {
        this.repository = repository;
        this.groupId = null;
        this.brushId = null;
        this.callback = callback;
        this.preset = preset;
        this.list = list;
    }

    @Override
    public void accept(Object value) {
        if (preset == null) {
            ((TypedHolder) callback).acceptValue(brushId);
            return;
        }
        preset.items.clear();
        preset.items.addAll((ArrayList) value);
        if (list.indexOf(preset) == list.size() - 1) {
            ((TypedHolder) callback).acceptValue(list);
        }
    }
}
