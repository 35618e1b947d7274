/*
 * Keeps a per-brush count of added brush strokes in the model's cache map, keyed by a brush name
 * with its whitespace removed. Only onObjectAdded does work. It needs event type 4 and a non-empty
 * list, and it looks only at the first object, which must be a stroke brush. Changed and removed
 * events only write a log line.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import android.text.TextUtils;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.document.SpenObjectBase;
import com.privivik.android.sdk.pen.document.SpenObjectStrokeBrush;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.document.changedInfo.SpenObjectChangedInfo;
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import com.talriren.pen.common.tools.PLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

import org.slf4j.helpers.ArtworkUtils;
import app.prefs.PenLog;

public final class ObjectListener implements SpenProPaintingDoc.ObjectEventListener {
    public final ProPaintingDocumentModel model;
    public ObjectListener(ProPaintingDocumentModel proPaintingDocumentModel) {
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final void onObjectAdded(SpenProPaintingDoc spenProPaintingDoc, ArrayList arrayList, int i) {
        String str;
        int i2 = ProPaintingDocumentModel.NONE;
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onObjectAdded");
        // Only event type 4 is counted. Only the first element is inspected, so a batch of several
        // strokes adds one to a single key.
        if (i != 4 || arrayList == null || arrayList.isEmpty()) {
            return;
        }
        SpenObjectBase spenObjectBase = (SpenObjectBase) arrayList.get(0);
        if (spenObjectBase instanceof SpenObjectStrokeBrush) {
            SpenSettingBrushAttributeInfo penAttributes = ((SpenObjectStrokeBrush) spenObjectBase).getPenAttributes();
            ProPaintingDocumentModel proPaintingDocumentModel = this.model;
            // With useSettingsBrush set, every stroke is counted under the one key "Custom_Brush",
            // whatever the brush name is.
            if (proPaintingDocumentModel.useSettingsBrush) {
                str = "Custom_Brush";
            } else {
                String name = penAttributes.name;
                if (name != null && !name.isEmpty()) {
                    // The name is split on runs of whitespace, each word is mapped through
                    // DispatchFunction(8), and the words are joined again with single spaces.
                    name = (String) Arrays.stream(name.split("\\s+")).map(new DispatchFunction(8)).collect(Collectors.joining(" "));
                }
                int artworkState = ArtworkUtils.state;
                if (!TextUtils.isEmpty(name)) {
                    // All whitespace is removed from the key. For example, mapped words "Soft" and
                    // "Round" give the key "SoftRound".
                    str = name.replaceAll("\\s", "");
                } else {
                    // A null or empty name is counted under one shared empty key.
                    str = "";
                }
            }
            HashMap hashMap = proPaintingDocumentModel.cache;
            // The first stroke with a key stores 1, and each later one adds 1. A second stroke of
            // the same brush makes the count 2.
            if (hashMap.containsKey(str)) {
                hashMap.replace(str, Integer.valueOf(((Integer) hashMap.get(str)).intValue() + 1));
            } else {
                hashMap.put(str, 1);
            }
        }
    }

    @Override
    public final void onObjectChanged(SpenProPaintingDoc spenProPaintingDoc, SpenObjectChangedInfo spenObjectChangedInfo, int i) {
        int i2 = ProPaintingDocumentModel.NONE;
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onObjectChanged");
    }

    @Override
    public final void onObjectRemoved(SpenProPaintingDoc spenProPaintingDoc, ArrayList arrayList, int i) {
        int i2 = ProPaintingDocumentModel.NONE;
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onObjectRemoved");
    }
}
