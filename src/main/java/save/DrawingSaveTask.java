/*
 * Saves a drawing note to a path using either the standard or the pro painting document; which one
 * is chosen by the constructor that built the task and recorded in pro. execute first rejects an
 * empty path. It then asks the matching surface view to prepare for saving, writes the document,
 * and posts 0 to the request. Any exception along the way posts 1 instead.
 */
package save;

import android.text.TextUtils;

import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.talriren.pen.common.tools.PLog;

import app.canvas.PaintingCanvasView;

import app.prefs.PenLog;

import org.slf4j.helpers.c_2;

public final class DrawingSaveTask extends SaveTask {
    public final String path;
    public final boolean pro;
    public SpenPaintingDoc paintingDoc;
    public SpenProPaintingDoc proPaintingDoc;
    public SpenPaintingSurfaceView surfaceView;
    public SpenProPaintingSurfaceView proSurfaceView;

    public DrawingSaveTask(String str, SpenPaintingDoc spenPaintingDoc, PaintingCanvasView paintingCanvasView, DraftSaveRequest draftSaveRequest) {
        super(draftSaveRequest);
        this.path = str;
        this.paintingDoc = spenPaintingDoc;
        this.surfaceView = paintingCanvasView;
        // Only the fields for one document kind are set; the pro fields stay null here, and
        // execute never reads them when pro is false.
        this.pro = false;
    }

    public DrawingSaveTask(String str, SpenProPaintingDoc spenProPaintingDoc, SpenProPaintingSurfaceView spenProPaintingSurfaceView, DraftSaveRequest draftSaveRequest) {
        super(draftSaveRequest);
        this.path = str;
        this.proPaintingDoc = spenProPaintingDoc;
        this.proSurfaceView = spenProPaintingSurfaceView;
        this.pro = true;
    }

    @Override
    public final void execute() {
        int s = c_2.s;
        // TextUtils.isEmpty is true for both null and an empty string, so either case reports
        // failure with code 1 without touching the document or the view.
        if (TextUtils.isEmpty(this.path)) {
            PenLog.aLog("v2.e", PLog.LogCategory.IO, "Path is empty. (failed)");
            DraftSaveRequest request = this.callback;
            if (request != null) {
                request.postResult(1);
                return;
            }
            return;
        }
        try {
            PenLog.aLog("v2.e", PLog.LogCategory.IO, "Saving drawing note (start)");
            boolean z = this.pro;
            if (z) {
                SpenProPaintingSurfaceView surfaceView = this.proSurfaceView;
                if (surfaceView != null) {
                    // This runs before the save so the view is prepared first; a null view or a
                    // null document simply skips its step.
                    surfaceView.requestReadyForSave();
                }
                SpenProPaintingDoc proPaintingDoc = this.proPaintingDoc;
                if (proPaintingDoc != null) {
                    proPaintingDoc.save(this.path);
                }
            } else {
                SpenPaintingSurfaceView surfaceView2 = this.surfaceView;
                if (surfaceView2 != null) {
                    surfaceView2.requestReadyForSave();
                }
                SpenPaintingDoc paintingDoc = this.paintingDoc;
                if (paintingDoc != null) {
                    paintingDoc.save(this.path);
                }
            }
            DraftSaveRequest request2 = this.callback;
            if (request2 != null) {
                PenLog.aLog("v2.e", PLog.LogCategory.IO, "Saving drawing note (done)");
                request2.postResult(0);
            }
        } catch (Exception exc) {
            PenLog.e("v2.e", PLog.LogCategory.IO, "Saving drawing note (failed)");
            DraftSaveRequest request3 = this.callback;
            if (request3 != null) {
                request3.postResult(1);
            }
            exc.printStackTrace();
        }
    }
}
