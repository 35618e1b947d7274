/*
 * Adapts one asynchronous result for a TypedHolder according to kind. Most kinds only cast the
 * value and pass it on, so a value of another type fails with ClassCastException. Kind 8 and the
 * default branch change the value, and kind 4 completes a loaded brush item before handing it
 * over. The holder is stored as a BrushSource and cast back to TypedHolder for each delivery.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.brush.actions.BrushSettingsView;
import io.reactivex.functions.Consumer;
import app.canvas.ProPaintingController;
import app.sync.TypedHolder;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushSource;

/**
 * 받은 결과를 kind 값에 맞게 다듬어 호출자에게 전달한다.
 */
public final class BrushResultForwarder implements BrushInfoCallback, Consumer {
    public final BrushSource callback;
    public final int kind;

    public BrushResultForwarder(int kind, BrushSource consumer) {
        this.kind = kind;
        this.callback = consumer;
    }

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        BrushSource callback = this.callback;
        // The default branch sits among the cases but runs only for unlisted kinds, such as 11.
        // Case order does not matter here, since every branch returns.
        switch (kind) {
            case 9:
                Long l = (Long) value;
                int i4 = BrushSettingsView.DEFAULT_TAB;
                ((TypedHolder) callback).acceptValue(l);
                return;
            case 10:
                Boolean bool = (Boolean) value;
                int i = ProDrawingPresenter.INITIAL_INDEX;
                ((TypedHolder) callback).acceptValue(bool);
                return;
            default:
                Boolean cond = (Boolean) value;
                int i2 = ProPaintingController.DEFAULT_FLAG;
                // Unboxing inverts the flag, so true is delivered as false; a null Boolean would
                // throw NullPointerException.
                Boolean acceptValue = !cond;
                ((TypedHolder) callback).acceptValue(acceptValue);
                return;
            case 0:
                Integer id = (Integer) value;
                ((TypedHolder) callback).acceptValue(id);
                return;
            case 1:
                Integer v = (Integer) value;
                ((TypedHolder) callback).acceptValue(v);
                return;
            case 8:
                Integer v3 = (Integer) value;
                String q2 = BrushRepository.penFolderName;
                // The Integer result is ignored, and TRUE is always delivered.
                Boolean acceptValue3 = Boolean.TRUE;
                ((TypedHolder) callback).acceptValue(acceptValue3);
                return;
            case 7:
                SpenSettingBrushInfo brushInfo = (SpenSettingBrushInfo) value;
                ((TypedHolder) callback).acceptValue(brushInfo);
                return;
            case 6:
                BrushPreset preset = (BrushPreset) value;
                ((TypedHolder) callback).acceptValue(preset);
                return;
            case 5:
                SpenSettingBrushAttributeInfo attributeInfo = (SpenSettingBrushAttributeInfo) value;
                ((TypedHolder) callback).acceptValue(attributeInfo);
                return;
            case 4:
                BrushItem item = (BrushItem) value;
                String q3 = BrushRepository.penFolderName;
                // A null item is replaced by a new empty BrushItem, so the holder never receives
                // null here.
                if (item == null) {
                    item = new BrushItem();
                } else {
                    // Starts from a black brush info and copies only the size level, color and
                    // alpha level from the stored item.
                    SpenSettingBrushInfo itemInfo = new SpenSettingBrushInfo(BrushUtilsKt.createBlackBrushInfo());
                    itemInfo.sizeLevel = item.sizeLevel;
                    itemInfo.color = item.color;
                    itemInfo.colorAlphaLevel = item.colorAlphaLevel;
                    item.brushInfo = itemInfo;
                    item.attributeInfo = BrushModelHelper.loadBrushInfo(item);
                    // The preview sits beside the JSON file, so 'x/y/brush.json' gives
                    // 'x/y/preview.png'. Items with no JSON path keep their previous previewPath.
                    if (item.jsonPath != null) {
                        String filePath = item.jsonPath;
                        item.previewPath = filePath.substring(0, filePath.lastIndexOf("/") + 1) + "preview.png";
                    }
                }
                ((TypedHolder) callback).acceptValue(item);
                return;
            case 3:
                SpenSettingBrushInfo brushInfo2 = (SpenSettingBrushInfo) value;
                ((TypedHolder) callback).acceptValue(brushInfo2);
                return;
            case 2:
                SpenSettingBrushAttributeInfo attributeInfo2 = (SpenSettingBrushAttributeInfo) value;
                ((TypedHolder) callback).acceptValue(attributeInfo2);
                return;
        }
    }
}
