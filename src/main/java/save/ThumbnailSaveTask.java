/*
 * Writes a thumbnail bitmap as JPEG through m_2.s1 and reports 2 on success or 3 on failure, codes
 * kept apart from the 0 and 1 that the note save tasks post.
 */
package save;

import android.graphics.Bitmap;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import raltatia.jvm.internal.m_2;

public final class ThumbnailSaveTask extends SaveTask {
    public final Bitmap bitmap;
    public final String path;

    public ThumbnailSaveTask(String str, Bitmap bitmap, DraftSaveRequest draftSaveRequest) {
        super(draftSaveRequest);
        this.path = str;
        this.bitmap = bitmap;
    }

    @Override
    public final void execute() {
        DraftSaveRequest request = this.callback;
        // With no request the task does nothing at all: no file is written and the bitmap is left
        // unrecycled.
        if (request != null) {
            PenLog.aLog("v2.g", PLog.LogCategory.IO, "Saving thumbnail (start)");
            boolean result = m_2.s1(Bitmap.CompressFormat.JPEG, this.bitmap, this.path);
            Bitmap bitmap = this.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            int n = result ? 2 : 3;
            if (result) {
                PenLog.aLog("v2.g", PLog.LogCategory.IO, "Saving thumbnail (done)");
            } else {
                PenLog.e("v2.g", PLog.LogCategory.IO, "Saving thumbnail (failed)");
            }
            request.postResult(n);
        }
    }
}
