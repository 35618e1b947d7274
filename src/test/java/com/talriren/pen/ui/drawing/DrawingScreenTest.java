/*
 * Robolectric tests that open the drawing screen from home with a small custom canvas and check
 * its painting and layer panel. The setup writes the canvas-size preferences, opens the screen,
 * then keeps its document, painting surface and layer list in fields that each test reads. A test
 * draws a stroke and samples the layer bitmap, or opens the layer panel and checks that the eye,
 * the layer menu's delete and a row drag change the document's layers. The teardown clears the
 * shared brush model and writes the canvas preferences back.
 */
package com.talriren.pen.ui.drawing;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivityTest;
import com.talriren.pen.ui.main.AppStart;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.canvassize.LayerActionDialog;
import app.prefs.PreferenceStores;
import app.holder.LayerLockViewHolder;
import app.layers.touch.LayerDragCallback;

/** The drawing screen's canvas and layers, opened from home's draw tile and the canvas-size choice. */
@RunWith(RobolectricTestRunner.class)
public class DrawingScreenTest {
    private SpenProDrawingActivity activity;
    private SpenProPaintingDoc doc;
    private SpenProPaintingSurfaceView view;
    private LayerListLayout layers;

    @Before
    public void open() throws Exception {
        // A small last custom size, which the canvas-size choice offers first, keeps the layer bitmaps small.
        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_OPTION");
        PreferenceStores.preferences.putInt(400, "KEY_LAST_USED_CANVAS_CUSTOM_WIDTH");
        PreferenceStores.preferences.putInt(600, "KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT");
        // The fields below are read from this freshly opened activity, so every test starts from
        // its own single-layer document.
        activity = SpenProDrawingActivityTest.fromHome();
        doc = activity.presenter.historyModel.session.doc;
        view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        layers = find(activity.getWindow().getDecorView(), LayerListLayout.class);
    }

    @After
    public void close() {
        // The brush model is made once per process and holds that app's brush database.
        BrushModelUtil.instance = null;
        // Puts back option 1, zero custom sizes and the STANDARD preset as the last used size, so
        // a later test that opens a canvas does not start from this class's 400 by 600.
        PreferenceStores.preferences.putInt(1, "KEY_LAST_USED_CANVAS_OPTION");
        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_CUSTOM_WIDTH");
        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT");
        PreferenceStores.preferences.putInt(Enums.CanvasSizePresets.STANDARD.getWidth(), "KEY_LAST_USED_CANVAS_WIDTH");
        PreferenceStores.preferences.putInt(Enums.CanvasSizePresets.STANDARD.getHeight(), "KEY_LAST_USED_CANVAS_HEIGHT");
    }

    /**
     * Typed depth-first search: returns the first view of the type, the view itself before its
     * children, cast to that type, or null when none matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Draws one horizontal line across the vertical middle of the surface, from a quarter to three
     * quarters of its width, then settles the app.
     */
    private void stroke() throws InterruptedException {
        int w = view.getWidth(), h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        AppStart.settle();
    }

    /**
     * Counts the samples taken every fourth pixel in each direction whose colour is not 0; a 400
     * by 600 bitmap gives 100 × 150 = 15,000 samples, and any stroke pixel with a nonzero ARGB
     * value counts.
     */
    private static int painted(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Scrolls to the row and idles so it is laid out; findViewHolderForAdapterPosition gives null
     * for a row that has not been laid out.
     */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = layers.binding.recyclerList;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the layer panel with the toolbar's layer button, scrolled into the toolbar's view. */
    private void openLayers() {
        // Tool button 2 is the layer button; its frame is what the tool row scrolls to.
        View button = activity.toolbarDelegate.findToolButton(2);
        View frame = (View) button.getParent();
        android.view.ViewParent toolRow = frame.getParent();
        // Walks up the parents until the horizontal scroll view that holds the tool row, then
        // scrolls the frame's left edge into view before the tap.
        while (!(toolRow instanceof android.widget.HorizontalScrollView)) {
            toolRow = toolRow.getParent();
        }
        ((android.widget.HorizontalScrollView) toolRow).scrollTo(frame.getLeft(), 0);
        AppStart.tap(button);
    }

    @Test
    public void aStrokeIsDrawnOnTheCurrentLayersBitmap() throws Exception {
        int layer = doc.getCurrentLayerId();
        // A new layer has no painted samples until the stroke.
        assertEquals(0, painted(view.captureLayer(1.0f, layer)));
        stroke();
        assertTrue(painted(view.captureLayer(1.0f, layer)) > 0);
    }

    @Test
    public void theLayerRowsEyeHidesTheLayer() throws Exception {
        int layer = doc.getCurrentLayerId();
        openLayers();
        // Row 0 is the only layer's row, the current layer's.
        AppStart.tap(((LayerLockViewHolder) row(0)).showLayerButton);
        AppStart.settle();
        assertFalse(doc.isLayerVisible(layer));
    }

    @Test
    public void theLayerMenusDeleteRemovesTheSelectedLayer() throws Exception {
        openLayers();
        // The panel's icon adds a layer, giving two, and the new one becomes current.
        AppStart.tap(layers.binding.icon);
        AppStart.settle();
        assertEquals(2, doc.getLayerCount());
        int added = doc.getCurrentLayerId();
        // A tap on the selected layer's row opens its menu.
        AppStart.tap(((LayerLockViewHolder) row(layers.layerAdapter.selectedIndex)).layerListItemLayout);
        AppStart.settle();
        LayerActionDialog menu = (LayerActionDialog) activity.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c");
        // The second action, the delete, must be enabled before it is tapped.
        assertTrue(menu.binding.secondActionLayout.mBinding.rootLayout.isEnabled());
        AppStart.tap(menu.binding.secondActionLayout.mBinding.rootLayout);
        AppStart.settle();
        assertEquals(1, doc.getLayerCount());
        // The one layer left at index 0 is not the layer that was added.
        assertNotEquals(added, doc.getLayerIdByIndex(0));
    }

    @Test
    public void draggingALayerRowReordersTheLayers() throws Exception {
        openLayers();
        AppStart.tap(layers.binding.icon);
        AppStart.settle();
        // Index 1 is the upper layer and index 0 the lower; both ids are kept before the drag.
        int top = doc.getLayerIdByIndex(1);
        int bottom = doc.getLayerIdByIndex(0);
        RecyclerView list = layers.binding.recyclerList;
        RecyclerView.ViewHolder from = row(0), to = row(1);
        // The callback the layer list's touch helper holds, as the adapter builds it.
        LayerDragCallback drag = new LayerDragCallback(layers.layerAdapter);
        // onMove then clearView follows the order ItemTouchHelper calls them in for a row that is
        // dragged and dropped.
        drag.onMove(list, from, to);
        drag.clearView(list, from);
        AppStart.settle();
        // The ids have swapped places: the upper layer is now at index 0.
        assertEquals(top, doc.getLayerIdByIndex(0));
        assertEquals(bottom, doc.getLayerIdByIndex(1));
    }
}
