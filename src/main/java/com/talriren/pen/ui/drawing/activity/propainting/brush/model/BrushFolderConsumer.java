/*
 * Finishes creating a custom brush once the brush's id arrives. An id of -1 only schedules delayed
 * work. Any other id gets its own folder in the app's files directory. The given BrushItem is then
 * filled with name, category, order and file paths, and saved through the repository. It is added
 * to the in-memory preset of its category if one matches, and then inserted. All inputs are fixed
 * at construction; only the id comes in through accept.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.content.Context;
import android.os.Handler;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;

import app.brush.db.BrushSource;
import io.reactivex.functions.Consumer;
import app.sync.TypedHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The BrushItem passed in is changed in place, so whoever created it sees the finished record.
 */
public final class BrushFolderConsumer implements Consumer {
    public final SpenSettingBrushAttributeInfo attributeInfo;
    public final SpenSettingBrushInfo brushInfo;
    public final BrushItem brushRecord;
    public final BrushSource callback;
    public final String brushName;
    public final String brushKey;
    public final String groupId;
    public final BrushRepository manager;
    public final int position;
    public final String shapeFileName;
    public final String grainFileName;

    public BrushFolderConsumer(BrushRepository brushInfoManager, String brushName, String brushKey, String groupId, int position, SpenSettingBrushAttributeInfo attributeInfo, SpenSettingBrushInfo brushInfo, String shapeFileName, String grainFileName, BrushItem brushItem, TypedHolder callback) {
        this.manager = brushInfoManager;
        this.brushName = brushName;
        this.brushKey = brushKey;
        this.groupId = groupId;
        this.position = position;
        this.attributeInfo = attributeInfo;
        this.brushInfo = brushInfo;
        this.shapeFileName = shapeFileName;
        this.grainFileName = grainFileName;
        this.brushRecord = brushItem;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        String name;
        String absolutePath;
        File file;
        // The emitted value must be a Long, or this cast throws ClassCastException.
        Long brushId = (Long) obj;
        BrushRepository brushInfoManager = this.manager;
        brushInfoManager.getClass();
        // An id of -1 skips all folder and record work. Instead a Handler bound to the current
        // thread's looper runs deferred work after 500 ms.
        if (brushId.longValue() == -1) {
            new Handler().postDelayed(new com.google.android.exoplayer2.video.DeferredActionRunnable(11, brushInfoManager, brushId), 500L);
        } else {
            long id = brushId;
            // Each custom brush gets its own folder named after its id
            String brushesPath = ((Context) brushInfoManager.contextRef.get()).getFilesDir() + File.separator + "Brush" + File.separator + "CustomBrushes";
            File brushesDir = new File(brushesPath);
            // If either folder can't be found or created, absolutePath ends up null and nothing
            // else happens, with no callback or error. Example: id 42 gives
            // <filesDir>/Brush/CustomBrushes/42.
            if (brushesDir.exists() || brushesDir.mkdirs()) {
                absolutePath = brushesPath + File.separator + id;
                file = new File(absolutePath);
                if (!(file.exists() || file.mkdirs())) {
                    absolutePath = null;
                }
            } else {
                absolutePath = null;
            }
            if (absolutePath != null) {
                BrushItem item = this.brushRecord;
                item.id = brushId;
                name = this.brushName;
                item.name = name;
                item.originalBrushName = this.brushKey;
                String groupId = this.groupId;
                item.categoryName = groupId;
                item.originalCategoryName = groupId;
                // Position is treated as 1-based: position 3 stores order 2.
                item.order = this.position - 1;
                // Example: name Ink in folder 42 gives .../CustomBrushes/42/Ink.json.
                item.jsonPath = absolutePath + File.separator + name + ".json";
                StringBuilder shapeBuilder = android.support.v4.media.a_2.r(absolutePath, File.separator);
                String shapeName = this.shapeFileName;
                if (shapeName != null) {
                    // Only the last extension is removed, so "tip.v2.png" becomes "tip.v2". A name
                    // without a dot stays whole, and a null name is passed on unchanged.
                    int lastIndexOf = shapeName.lastIndexOf(".");
                    if (lastIndexOf != -1) {
                        shapeName = shapeName.substring(0, lastIndexOf);
                    }
                }
                item.shapeBitmapPath = android.support.v4.media.a_2.o(shapeBuilder, shapeName, "_", name, "_shape.png");
                StringBuilder grainBuilder = android.support.v4.media.a_2.r(absolutePath, File.separator);
                String grainName = this.grainFileName;
                if (grainName != null) {
                    int lastIndexOf2 = grainName.lastIndexOf(".");
                    if (lastIndexOf2 != -1) {
                        grainName = grainName.substring(0, lastIndexOf2);
                    }
                }
                item.grainBitmapPath = android.support.v4.media.a_2.o(grainBuilder, grainName, "_", name, "_grain.png");
                item.previewPath = android.support.v4.media.a_2.A(absolutePath, File.separator, "preview.png");
                item.isCustom = true;
                SpenSettingBrushInfo spenSettingBrushInfo = this.brushInfo;
                item.brushInfo = spenSettingBrushInfo;
                // The record is saved with both SDK infos before it is applied and exposed in the
                // preset list.
                brushInfoManager.saveBrush(item, this.attributeInfo, spenSettingBrushInfo);
                BrushRepository.applyBrushInfo(spenSettingBrushInfo, item);
                BrushModelUtil instance = BrushModelUtil.getInstance();
                instance.getClass();
                BrushPreset preset = instance.findBrush(item.categoryName);
                // With no preset for the category, the item is skipped in memory but still
                // inserted below. With a match, the list is re-sorted by the int key
                // BrushIdFunction(0) yields.
                if (preset != null) {
                    ArrayList<BrushItem> items = preset.items;
                    items.add(item);
                    items.sort(Comparator.comparingInt(new BrushIdFunction(0)));
                }
                // Uses the local copy of this.groupId and the boxed id received, together with the
                // caller's callback.
                brushInfoManager.insertBrush(item).c(new com.facebook.login.BrushLoadConsumer(brushInfoManager, groupId, brushId, this.callback));
            }
        }
    }
}
