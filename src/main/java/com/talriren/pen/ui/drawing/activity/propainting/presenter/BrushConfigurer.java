/*
 * Sets up the brush for a drawing tool type and routes tool changes through the presenter's
 * history model. Kind 1 sets the presenter's tool type and then runs a kind 0 instance on the
 * history model, so the brush is set up after the tool changes. Kind 0 loads the eraser or smudge
 * brush and applies its info and attributes to the document. Other kinds pass a view event to a
 * DrawingActionConsumer of kind 7.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelHelper;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import app.drawing.actions.DrawingActionConsumer;
import contract.ViewEvent;

import java.util.function.Consumer;

public final class BrushConfigurer implements Consumer {

    /**
     * Branch selector for accept: 0 applies the brush to a document model, 1 changes the tool and
     * then applies it, and any other value forwards a view event.
     */
    public final int kind;

    public final ProDrawingPresenter presenter;

    public final ProDrawingConstants$TOOL_TYPE toolType;

    public BrushConfigurer(ProDrawingPresenter presenter, ProDrawingConstants$TOOL_TYPE toolType, int mode) {
        this.kind = mode;
        this.presenter = presenter;
        this.toolType = toolType;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ProDrawingConstants$TOOL_TYPE toolType = this.toolType;
        ProDrawingPresenter presenter = this.presenter;
        BrushItem brush;
        SpenSettingBrushType.BrushMode brushMode;
        SpenSettingBrushInfo spenBrushInfo;
        SpenSettingBrushAttributeInfo brushAttrInfo;
        switch (i) {
            case 0: {
                ProPaintingDocumentModel doc = (ProPaintingDocumentModel) obj;
                presenter.getClass();
                // Every mode other than the eraser mode takes the smudge-resource path below.
                brushMode = BrushUtilsKt.toBrushMode(toolType);
                if (brushMode == SpenSettingBrushType.BrushMode.BRUSH_MODE_ERASER) {
                    BrushModelUtil brushModels = BrushModelUtil.getInstance();
                    try {
                        // Loads the brush from raw resources only once and caches it on the
                        // BrushModelUtil singleton so later calls reuse it; its attribute info is
                        // filled in separately if it is still missing.
                        if (brushModels.eraserBrush == null) {
                            brushModels.eraserBrush = BrushModelHelper.loadBrushFromResources(PenUpApp.instance.getApplicationContext(),
                                    R.raw.eraser, R.raw.eraser_shape, R.raw.eraser_grain);
                        }
                        if (brushModels.eraserBrush.attributeInfo == null) {
                            BrushItem eraser = brushModels.eraserBrush;
                            eraser.attributeInfo = BrushModelHelper.loadBrushInfo(eraser);
                        }
                        brush = brushModels.eraserBrush;
                    } catch (Exception e) {
                        // A load failure is only printed; brush becomes null and the white brush
                        // info and default attributes below are used instead.
                        e.printStackTrace();
                        brush = null;
                    }
                } else {
                    BrushModelUtil brushModels = BrushModelUtil.getInstance();
                    try {
                        if (brushModels.blenderBrush == null) {
                            brushModels.blenderBrush = BrushModelHelper.loadBrushFromResources(PenUpApp.instance.getApplicationContext(),
                                    R.raw.smudge, R.raw.smudge_shape, R.raw.smudge_grain);
                        }
                        if (brushModels.blenderBrush.attributeInfo == null) {
                            BrushItem blender = brushModels.blenderBrush;
                            blender.attributeInfo = BrushModelHelper.loadBrushInfo(blender);
                        }
                        brush = brushModels.blenderBrush;
                    } catch (Exception e) {
                        e.printStackTrace();
                        brush = null;
                    }
                }
                // With a loaded brush, the presenter supplies the brush info for this tool type.
                spenBrushInfo = brush != null ? presenter.getBrushInfo(toolType) : BrushUtilsKt.createWhiteBrushInfo();
                brushAttrInfo = brush != null ? brush.attributeInfo : BrushUtilsKt.createDefaultBrushAttributeInfo();
                doc.setBrushInfo(spenBrushInfo, brushMode);
                // Attribute info reaches the painting view only when a session exists, while the
                // document always gets the brush info.
                if (doc.session != null) {
                    doc.session.paintingView.setBrushAttributeInfo(brushAttrInfo, brushMode);
                }
                return;
            }
            case 1: {
                ProPaintingDocumentModel doc = (ProPaintingDocumentModel) obj;
                presenter.setToolType(toolType);
                // Runs the kind 0 branch on the history model, if one is present, after the tool
                // type is updated.
                presenter.getHistoryModel().ifPresent(new BrushConfigurer(presenter, toolType, 0));
                return;
            }
            default:
                // Passes the incoming ViewEvent and this tool type to a DrawingActionConsumer of
                // kind 7; this runs only when a history model is present.
                presenter.getHistoryModel().ifPresent(new DrawingActionConsumer(presenter, 7, toolType, (ViewEvent) obj));
                return;
        }
    }
}
