/*
 * Opens the drawing settings screen for result with request code 6001, passing the drawing mode
 * and whether the pen is supported. The object given to accept must be a BaseActivity.
 */
package app.drawing.actions;

import android.content.Intent;

import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity;

import java.util.function.Consumer;

public final class DrawingSettingsLauncher implements Consumer {
    public final int drawingMode;
    public final boolean isSpenSupported;

    public DrawingSettingsLauncher(int drawingMode, boolean isSpenSupported) {
        this.drawingMode = drawingMode;
        this.isSpenSupported = isSpenSupported;
    }

    @Override
    public void accept(Object target) {
        BaseActivity activity = (BaseActivity) target;
        // Both extras are fixed at construction, so every call on one instance launches the same
        // settings request.
        Intent intent = new Intent(activity, DrawingSettingsActivity.class);
        intent.putExtra("DRAWING_MODE", this.drawingMode);
        intent.putExtra("IS_SPEN_SUPPORTED", this.isSpenSupported);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(67108864);
        activity.launchActivityForResult(intent, 6001, false);
    }
}
