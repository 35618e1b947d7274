package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.ContentValues;

import app.brush.BrushLibraryDatabase;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

/**
 * Writes the values into the brush row with the given id and emits the number of rows changed
 * (BrushRepository.insertBrush and updateBrushOrder).
 */
public final class BrushRowUpdate implements SingleArgAction<Object> {
    public final BrushLibraryDatabase database;
    public final long brushId;
    public final ContentValues values;

    public BrushRowUpdate(BrushLibraryDatabase database, long brushId, ContentValues values) {
        this.database = database;
        this.brushId = brushId;
        this.values = values;
    }

    @Override
    public void subscribe(QueryEmitter<Object> emitter) {
        int count = database.getWritableDatabase().update("brushes", values, "id = ?", new String[]{String.valueOf(brushId)});
        emitter.onNext(count);
        emitter.onComplete();
    }
}
