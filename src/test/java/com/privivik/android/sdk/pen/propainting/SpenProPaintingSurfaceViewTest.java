/*
 * Tests the pro painting surface view with native graphics, over an 800x600 document shown in a
 * 400x300 view. It adds layer 2, draws a red brush stroke on it and hides it, then undoes three
 * times. Each undo's result is passed to updateUndo so the view redraws.
 */
package com.privivik.android.sdk.pen.propainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A brush stroke lands on the current layer; hiding that layer and undoing are seen on the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpenProPaintingSurfaceViewTest {

    @Test
    public void strokeOnAddedLayerIsHiddenAndUndone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpenProPaintingSurfaceView view = new SpenProPaintingSurfaceView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);
        SpenProPaintingDoc doc = new SpenProPaintingDoc(activity, 800, 600, null);
        view.setProPaintingDoc(doc, true);
        view.layout(0, 0, 400, 300);

        doc.appendLayer(2);
        doc.setCurrentLayer(2);
        // Commits the layer addition as its own history step, the one the last undo takes back.
        doc.commitHistory(new SpenHistoryUpdateInfo());
        SpenSettingBrushInfo brush = new SpenSettingBrushInfo();
        brush.color = Color.RED;
        view.setBrushInfo(brush, SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE);
        long t = SystemClock.uptimeMillis();
        // Down at (50, 150) and up at (350, 150) in view coordinates, with no move between.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 350, 150, 0));

        // The view shows the 800x600 page at half size, so view x 200 is page x 400.
        Bitmap page = view.capturePage(1.0f, SpenProPaintingType.CaptureType.CAPTURE_ALL);
        assertEquals(800, page.getWidth());
        assertEquals(Color.RED, page.getPixel(400, 300));
        assertEquals(Color.RED, view.captureLayer(1.0f, 2).getPixel(400, 300));
        // Layer 1 is empty at that point, so the red lies on layer 2 only.
        assertEquals(0, view.captureLayer(1.0f, 1).getPixel(400, 300));

        doc.setLayerVisibility(2, false);
        // Hiding is committed as its own step, the one the first undo reverses.
        doc.commitHistory(new SpenHistoryUpdateInfo());
        assertEquals(0, view.capturePage(1.0f, SpenProPaintingType.CaptureType.CAPTURE_ALL).getPixel(400, 300));

        // Undos run in reverse order: the first shows layer 2 again, the second clears the stroke,
        // the third removes the added layer.
        view.updateUndo(doc.undo());
        assertTrue(doc.isLayerVisible(2));
        view.updateUndo(doc.undo());
        assertEquals(0, view.captureLayer(1.0f, 2).getPixel(400, 300));
        view.updateUndo(doc.undo());
        assertEquals(1, doc.getLayerCount());
    }
}
