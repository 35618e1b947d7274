/*
 * Groups stateless static helpers for the painting screen's brushes and toolbar: a cap on the
 * custom brush count, a storage permission gate, mappings from tool type to brush mode, size level
 * and selection icon, and factories for default brush attributes and black or white brush
 * settings. Because nothing is stored, call order does not matter. checkToolPermission in
 * DrawingSettingsHelper relies on ensureBrushPermission returning true only when the permission is
 * already held.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;
import android.content.Context;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.Arrays;

import androidx.fragment.app.FragmentActivity;

import kotlin.NoWhenBranchMatchedException;
import app.util.Utils2;

/**
 * Utility functions for brush operations.
 */
public abstract class BrushUtilsKt {

    /**
     * Adds the existing and requested counts and checks the sum against a fixed cap of 100. For
     * example, 95 existing plus 10 new gives 105, so a toast is shown and false is returned, while
     * 90 plus 10 gives exactly 100 and passes.
     */
    public static final boolean checkCustomBrushLimit(Context context, int existingCount, int limit) {
        if (existingCount + limit > 100) {
            // The plural string is picked and filled for the quantity 100, the same figure as the
            // cap tested above.
            String format = context.getResources().getQuantityString(R.plurals.create_custom_brush_limit, 100, 100);
            String formatted = String.format(format, Arrays.copyOf(new Object[0], 0));

            DrawingViewUtils.showToastWithDuration(context, 0, formatted);
            return false;
        }
        return true;
    }

    /** Returns true when storage permission is granted; otherwise requests it. */
    public static final boolean ensureBrushPermission(int requestId, Activity activity) {
        if (Utils2.hasStoragePermission(activity)) {
            return true;
        } else if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(activity, requestId);
        } else {
            boolean shouldShowRationale = Utils2.checkOrRequestStoragePermission(activity, requestId);

            // The rationale dialog appears only when checkOrRequestStoragePermission returns true
            // and the activity can host fragments, so a plain Activity gets no dialog.
            if (shouldShowRationale && activity instanceof FragmentActivity) {
                StoragePermissionDialog dialog = StoragePermissionDialog.newInstance(requestId);
                WinsetDialogFragment.showFragment((FragmentActivity) activity, dialog);
            }
        }
        return false;
    }

    /**
     * A null tool type falls back to stroke mode, and so does every tool type other than SMUDGE
     * and ERASER, such as BRUSH or FILL.
     */
    public static final SpenSettingBrushType.BrushMode toBrushMode(ProDrawingConstants$TOOL_TYPE toolType) {
        if (toolType == null) {
            return SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE;
        }

        switch (toolType) {
            case SMUDGE:
                return SpenSettingBrushType.BrushMode.BRUSH_MODE_SMUDGE;
            case ERASER:
                return SpenSettingBrushType.BrushMode.BRUSH_MODE_ERASER;
            default:
                return SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE;
        }
    }

    public static final SpenSettingBrushAttributeInfo createDefaultBrushAttributeInfo() {
        SpenSettingBrushAttributeInfo info = new SpenSettingBrushAttributeInfo();
        info.strokePathAttribute.spacing = 0.0f;

        // Only null bitmaps are replaced, so a bitmap the constructor already set is kept.
        if (info.shapeAttribute.bitmap == null) {
            info.shapeAttribute.bitmap = raltatia.jvm.internal.n_2.p(R.drawable.default_shape_bitmap);
        }
        if (info.grainAttribute.bitmap == null) {
            info.grainAttribute.bitmap = raltatia.jvm.internal.n_2.p(R.drawable.default_grain_bitmap);
        }
        return info;
    }

    public static final SpenSettingBrushInfo createBlackBrushInfo() {
        SpenSettingBrushInfo info = new SpenSettingBrushInfo();
        // The colour is a packed ARGB int: -16777216 is 0xFF000000, fully opaque black, and the
        // white factory below uses -1, which is 0xFFFFFFFF. Size level 20 and alpha level 100 are
        // the same in both factories.
        info.color = -16777216;
        info.sizeLevel = 20.0f;
        info.colorAlphaLevel = 100.0f;
        return info;
    }

    public static final SpenSettingBrushInfo createWhiteBrushInfo() {
        SpenSettingBrushInfo info = new SpenSettingBrushInfo();
        info.color = -1;
        info.sizeLevel = 20.0f;
        info.colorAlphaLevel = 100.0f;
        return info;
    }

    /**
     * Pairs with getSelectionIconRes, which returns -1 for an unknown selection type.
     */
    public static final boolean isValidIconId(int iconId) {
        return iconId != -1;
    }

    /**
     * A null tool type throws NullPointerException at the switch, and a constant not listed here
     * throws NoWhenBranchMatchedException instead of getting a default. BRUSH, SMUDGE and
     * TRANSFORM share level 2.
     */
    public static final int getToolSizeLevel(ProDrawingConstants$TOOL_TYPE toolType) {
        switch (toolType) {
            case ERASER:
                return 7;
            case FILL:
                return 17;
            case SELECTION:
                return 10;
            case EYEDROPPER:
                return 9;
            case BRUSH:
            case SMUDGE:
            case TRANSFORM:
                return 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Selection types 0, 1 and 2 map to the lasso, rectangle and circle drawables, taking the dark
     * variant when isLandScape is true. For example, type 1 in landscape gives the dark rectangle
     * icon, and any other type gives -1.
     */
    public static final int getSelectionIconRes(int selectionType, boolean isLandScape) {
        switch (selectionType) {
            case 0:
                return isLandScape
                        ? R.drawable.drawing_toolbar_selection_lasso_btn_dark
                        : R.drawable.drawing_toolbar_selection_lasso_btn;
            case 1:
                return isLandScape
                        ? R.drawable.drawing_toolbar_selection_rect_btn_dark
                        : R.drawable.drawing_toolbar_selection_rect_btn;
            case 2:
                return isLandScape
                        ? R.drawable.drawing_toolbar_selection_circle_btn_dark
                        : R.drawable.drawing_toolbar_selection_circle_btn;
            default:
                return -1;
        }
    }
}
