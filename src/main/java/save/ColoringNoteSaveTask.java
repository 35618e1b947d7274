/*
 * Writes a coloring note bitmap to a file as PNG through m_2.s1 on whatever thread runs the task,
 * then reports 0 for success or 1 for failure through the request's postResult.
 */
package save;

import android.graphics.Bitmap;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import raltatia.jvm.internal.m_2;

public final class ColoringNoteSaveTask extends SaveTask {
    public static final String TAG = ColoringNoteSaveTask.class.getCanonicalName();
    public final Bitmap bitmap;
    public final String path;

    public ColoringNoteSaveTask(String str, Bitmap bitmap, DraftSaveRequest draftSaveRequest) {
        super(draftSaveRequest);
        this.path = str;
        this.bitmap = bitmap;
    }

    @Override
    public final void execute() {
        PenLog.aLog(TAG, PLog.LogCategory.IO, "Saving coloring note (start)");
        boolean result = m_2.s1(Bitmap.CompressFormat.PNG, this.bitmap, this.path);
        Bitmap bitmap = this.bitmap;
        // The bitmap is recycled whether or not the write succeeded, so it cannot be drawn or
        // saved again once this runs; a null bitmap skips this step.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        DraftSaveRequest request = this.callback;
        if (request != null) {
            int n = 1;
            if (result) {
                PenLog.aLog(TAG, PLog.LogCategory.IO, "Saving coloring note (done)");
                n = 0;
            } else {
                PenLog.e(TAG, PLog.LogCategory.IO, "Saving coloring note (failed)");
            }
            request.postResult(n);
        }
    }
}
