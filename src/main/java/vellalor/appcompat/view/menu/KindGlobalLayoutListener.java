package vellalor.appcompat.view.menu;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetBaseEditTextLayout;

/**
 * Global-layout listeners: kind 2 keeps the crop screen's preview at 75% of the screen width on a
 * wide tablet (the rule onCreate applies) after the window is laid out again; kind 3 keeps a text
 * field's container padding (applyPadding) after its layout changes.
 */
public final class KindGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public KindGlobalLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        if (kind == 2) {
            PhotoDrawingImageCropActivity activity = (PhotoDrawingImageCropActivity) target;
            if (DrawingViewUtils.isWideTablet(activity)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.binding.previewArea.getLayoutParams();
                int width = (int) (DrawingViewUtils.getScreenWidthPx(activity) * 0.75f);
                // Only a changed width is set, so the listener does not lay the window out again.
                if (params.width != width) {
                    params.width = width;
                    activity.binding.previewArea.setLayoutParams(params);
                }
            }
        } else {
            ((WinsetBaseEditTextLayout) target).applyPadding();
        }
    }
}
