/*
 * Draws on the painting surface view with native graphics, over a 400x300 painting document that
 * matches the view's size. Two strokes with a blue pencil add two objects to the document. Undo
 * and redo run on the document, and each result is passed to the view's updateUndo or updateRedo
 * so the captured layer follows. The file that is saved and reopened still holds both strokes.
 */
package com.privivik.android.sdk.pen.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Strokes drawn on the painting view land on the document's layer, and its history takes them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpenPaintingSurfaceViewTest {

    /**
     * Each stroke runs from x 40 through 200 to 360 at the given y, so x 200 lies on both strokes.
     * All three events share one downTime.
     */
    private static void stroke(SpenPaintingSurfaceView view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 360, y, 0));
    }

    @Test
    public void strokesAreDrawnUndoneRedoneAndSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is added at 400x300 and laid out by hand at the same size, so view coordinates
        // and document coordinates are the same.
        SpenPaintingSurfaceView view = new SpenPaintingSurfaceView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);
        view.setPaperEnabled(false);
        SpenPaintingDoc doc = new SpenPaintingDoc(activity, 400, 300, null);
        assertTrue(view.setPaintingDoc(doc, true));
        view.layout(0, 0, 400, 300);
        SpenSettingPenInfo pen = new SpenSettingPenInfo();
        pen.name = "Pencil";
        pen.color = Color.BLUE;
        pen.size = 12;
        view.setPenSettingInfo(pen);

        stroke(view, 100);
        stroke(view, 200);
        // The current layer's id is read once and used for every capture.
        int layer = doc.getCurrentLayerId();
        // Pixel (200, 200) lies on the second stroke and (200, 100) on the first.
        assertEquals(Color.BLUE, view.captureLayer(1.0f, layer).getPixel(200, 200));
        assertEquals(2, doc.getObjectList().size());
        // The stroke object keeps the name of the pen it was drawn with.
        assertEquals("Pencil", ((SpenObjectStroke) doc.getObjectList().get(1)).getPenName());

        // undo returns the history update that updateUndo applies to the view. After it, the
        // second stroke's pixel is 0 (transparent) while the first stroke's stays blue.
        view.updateUndo(doc.undo());
        assertEquals(0, view.captureLayer(1.0f, layer).getPixel(200, 200));
        assertEquals(Color.BLUE, view.captureLayer(1.0f, layer).getPixel(200, 100));
        assertEquals(1, doc.getObjectList().size());
        assertTrue(doc.isRedoable());

        view.updateRedo(doc.redo());
        assertEquals(Color.BLUE, view.captureLayer(1.0f, layer).getPixel(200, 200));
        assertFalse(doc.isRedoable());

        File file = new File(activity.getFilesDir(), "drawing.spd");
        doc.save(file.getPath());
        SpenPaintingDoc reopened = new SpenPaintingDoc(activity, file.getPath(), null, 400, 0);
        // The reopened document lists the same two stroke objects.
        assertEquals(2, reopened.getObjectList().size());
        assertTrue(reopened.isLayerHasDirtyBitmap(reopened.getCurrentLayerId()));
    }
}
