/*
 * Holds the inputs for saving a new custom brush and starts the save when dispatched with a
 * caller's callback. Each dispatch creates an empty BrushItem and builds a database-backed
 * observable from it. A BrushFolderConsumer receives the resulting id and finishes the record.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;

import app.brush.db.BrushDispatcher;
import app.brush.BrushLibraryDatabase;
import io.reactivex.internal.observers.LambdaObserver;
import app.sync.TypedHolder;

public final class BrushSaveTask implements BrushDispatcher {
    public final SpenSettingBrushAttributeInfo attributeInfo;
    public final SpenSettingBrushInfo brushInfo;
    public final String brushKey;
    public final String brushName;
    public final String grainFileName;
    public final String groupId;
    public final BrushRepository manager;
    public final int position;
    public final String shapeFileName;

    public BrushSaveTask(BrushRepository brushInfoManager, String brushName, String brushKey, String groupId, int position, SpenSettingBrushAttributeInfo attributeInfo, SpenSettingBrushInfo brushInfo, String shapeFileName, String grainFileName) {
        this.manager = brushInfoManager;
        this.brushName = brushName;
        this.brushKey = brushKey;
        this.groupId = groupId;
        this.position = position;
        this.attributeInfo = attributeInfo;
        this.brushInfo = brushInfo;
        this.shapeFileName = shapeFileName;
        this.grainFileName = grainFileName;
    }

    @Override
    public final void dispatch(TypedHolder callback) {
        String brushName = this.brushName;
        String brushKey = this.brushKey;
        String groupId = this.groupId;
        int position = this.position;
        SpenSettingBrushAttributeInfo attributeInfo = this.attributeInfo;
        SpenSettingBrushInfo brushInfo = this.brushInfo;
        String shapeFileName = this.shapeFileName;
        String grainFileName = this.grainFileName;
        BrushRepository brushInfoManager = this.manager;
        // Dereferences the repository so that a null one fails here with NullPointerException.
        brushInfoManager.getClass();
        BrushItem brushRecord = new BrushItem();
        BrushLibraryDatabase brushLibraryDatabase = brushInfoManager.dbHelper;
        brushLibraryDatabase.getClass();
        // The same BrushItem instance goes to both the CallbackDispatcher source and the
        // BrushFolderConsumer. The consumer expects a Long id and fills in this record.
        LambdaObserver nextId = new io.reactivex.internal.operators.observable.CreateObservable(new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(22, brushLibraryDatabase, brushRecord)).c(new BrushFolderConsumer(brushInfoManager, brushName, brushKey, groupId, position, attributeInfo, brushInfo, shapeFileName, grainFileName, brushRecord, callback));
        // The observer is kept only in the repository's disposables; this task holds no reference
        // to it.
        brushInfoManager.disposables.b(nextId);
    }
}
