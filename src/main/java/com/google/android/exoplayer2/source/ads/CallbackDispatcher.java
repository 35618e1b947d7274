/*
 * One class implements several callback interfaces, and an integer kind fixed at construction
 * selects the behavior. The one-argument apply turns brush database cursors into a category list
 * or a single preset, and the two-argument apply joins a preset with its brush items. accept logs
 * stream errors or forwards a brush item for update, and subscribe posts a message to the artwork
 * observable's handler. Each instance is built for a single role, and the caller must pass a value
 * whose type matches what that kind's branch casts to.
 */
package com.google.android.exoplayer2.source.ads;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.database.Cursor;
import android.os.Handler;

import com.airbnb.lottie.BackgroundCallable;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;

import app.brush.BrushLibraryDatabase;
import app.brush.db.BrushInfoCallback;
import app.prefs.PenLog;


import java.util.ArrayList;
import java.util.Iterator;

import raltatia.reflect.AppUtils;

public final class CallbackDispatcher implements Function, BiFunction, Consumer, SingleArgAction, BrushInfoCallback {
    /**
     * apply(Object) and accept branch on this code, while apply(Object, Object) and subscribe
     * never read it.
     */
    public final int a;

    public CallbackDispatcher(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        // Kind 19 passes the whole cursor to AppUtils.queryList along with a BackgroundCallable of
        // code 3 built on the same cursor, and any other kind reads only the first row.
        switch (kind) {
            case 19:
                Cursor cursor = (Cursor) input;
                String[] columns = BrushLibraryDatabase.categoryNames;
                return AppUtils.queryList(cursor, new BackgroundCallable(cursor, 3));
            default:
                Cursor presetCursor = (Cursor) input;
                String[] presetColumns = BrushLibraryDatabase.categoryNames;
                // An empty cursor gives a fresh BrushPreset instead of null, so the result is
                // never null; a query with zero rows yields a default preset.
                return presetCursor.moveToFirst() ? BrushLibraryDatabase.cursorToCategory(presetCursor) : new BrushPreset();
        }
    }

    /**
     * This works the same for every kind. It edits each item in place and returns the same list
     * instance, not a copy.
     */
    @Override
    public final Object apply(Object first, Object second) {
        BrushPreset brushPreset = (BrushPreset) first;
        ArrayList items = (ArrayList) second;
        String folderName = BrushRepository.penFolderName;
        // Fall back to the first item when no brush has been picked yet
        if (brushPreset.maxCount == -1 && !items.isEmpty()) {
            // The long id is cast to fit the int field; with an empty list maxCount stays -1 and
            // no item is marked selected.
            brushPreset.maxCount = (int) ((BrushItem) items.get(0)).id;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            BrushItem brushItem = (BrushItem) it.next();
            // Each item gets its own new SpenSettingBrushInfo seeded from a black base brush, and
            // its size, color and alpha levels then override that base.
            SpenSettingBrushInfo spenSettingBrushInfo = new SpenSettingBrushInfo(BrushUtilsKt.createBlackBrushInfo());
            spenSettingBrushInfo.sizeLevel = brushItem.sizeLevel;
            spenSettingBrushInfo.color = brushItem.color;
            spenSettingBrushInfo.colorAlphaLevel = brushItem.colorAlphaLevel;
            brushItem.brushInfo = spenSettingBrushInfo;
            // The preview image lives next to the brush file
            brushItem.previewPath = brushItem.jsonPath.substring(0, brushItem.jsonPath.lastIndexOf("/") + 1) + "preview.png";
            // Nothing here clears selected, so items that don't match keep whatever flag they
            // already had, and every item sharing the matching id is marked.
            if (brushItem.id == brushPreset.maxCount) {
                brushItem.selected = true;
            }
        }
        return items;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 21 and 25 through 27 expect a Throwable and log its message with PenLog under the
        // IO category; the default branch, which also covers kind 24, expects a BrushItem.
        switch (this.a) {
            case 21:
                Throwable previewError = (Throwable) value;
                BrushModelUtil brushModelUtil = BrushModelUtil.instance;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.n", PLog.LogCategory.IO, "fail to drawBrushPreview : " + previewError.getMessage());
                return;
            case 22:
                Integer firstCount = (Integer) value;
                String firstFolderName = BrushRepository.penFolderName;
                return;
            case 23:
                Integer secondCount = (Integer) value;
                String secondFolderName = BrushRepository.penFolderName;
                return;
            case 25:
                Throwable listError = (Throwable) value;
                String listFolderName = BrushRepository.penFolderName;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", PLog.LogCategory.IO, "fail to get brush item list : " + listError.getMessage());
                return;
            case 26:
                Throwable attributeError = (Throwable) value;
                String attributeFolderName = BrushRepository.penFolderName;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", PLog.LogCategory.IO, "fail to get last or default brush attribute info : " + attributeError.getMessage());
                return;
            case 27:
                Throwable infoError = (Throwable) value;
                String infoFolderName = BrushRepository.penFolderName;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", PLog.LogCategory.IO, "fail to get last or default brush info : " + infoError.getMessage());
                return;
            case 28:
                Integer thirdCount = (Integer) value;
                return;
            default:
                BrushItem brushItem = (BrushItem) value;
                // A value of the wrong type for this kind throws ClassCastException at this cast
                // or at the casts in the other branches.
                BrushModelUtil.getInstance().updateBrush(brushItem);
                return;
        }
    }

    @Override
    public final void subscribe(QueryEmitter queryEmitter) {
        int tab = ArtworkCommentListRecyclerFragment.DEFAULT_TAB;
        Handler handler = ObserverHub.getInstance().registry.getArtworkObservable().handler;
        handler.sendMessage(handler.obtainMessage(8));
    }

}
