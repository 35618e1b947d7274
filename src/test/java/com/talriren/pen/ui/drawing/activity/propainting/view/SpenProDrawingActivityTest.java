package com.talriren.pen.ui.drawing.activity.propainting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;
import com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity;

import java.io.File;

/** The pro drawing screen opened with the intent the canvas-size choice sends (NewCanvasHandler). */
@RunWith(RobolectricTestRunner.class)
public class SpenProDrawingActivityTest {
    private SpenProDrawingActivity activity;

    @Before
    public void open() throws InterruptedException {
        // What the privacy dialog's close does: the SDKs, and with them the pen app's own set-up, start.
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        Thread.sleep(400); // the OAID lookup gives up after 200 ms and then posts the SDK set-up
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpenProDrawingActivity.class);
        intent.putExtra("isFromOfflineDraftList", false);
        activity = Robolectric.buildActivity(SpenProDrawingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    private void key(int keyCode) {
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
        activity.onKeyDown(keyCode, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStrokeIsDrawnUndoneAndRedone() {
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        assertNotNull(view);
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        assertFalse(doc.isUndoable());

        int w = view.getWidth(), h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doc.isUndoable());

        key(KeyEvent.KEYCODE_Z);
        assertFalse(doc.isUndoable());
        assertTrue(doc.isRedoable());

        key(KeyEvent.KEYCODE_Y);
        assertTrue(doc.isUndoable());
        assertFalse(doc.isRedoable());
    }

    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void saveAsImageWritesTheCanvasAndOpensTheSaveScreen() throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.save_as_image));
        Intent next = nextStarted(SaveAsImageActivity.class);
        assertNotNull(next);
        File image = new File(next.getStringExtra("image_path"));
        assertTrue(image.isFile());
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        assertEquals(doc.getWidth(), bitmap.getWidth());
        assertEquals(doc.getHeight(), bitmap.getHeight());

        SaveAsImageActivity save = Robolectric.buildActivity(SaveAsImageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isFinishing());
    }

    @Test
    public void settingsMenuOpensDrawingSettings() throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
        Intent next = nextStarted(DrawingSettingsActivity.class);
        assertNotNull(next);
        assertEquals(1, next.getIntExtra("DRAWING_MODE", 0));
        DrawingSettingsActivity settings = Robolectric.buildActivity(DrawingSettingsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
    }

    @Test
    public void theLayerPanelsAddButtonAddsALayer() {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        int layers = doc.getLayerCount();
        LayerListLayout panel = find(activity.getWindow().getDecorView(), LayerListLayout.class);
        panel.binding.icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(layers + 1, doc.getLayerCount());
    }

    @Test
    public void aSignedOutUserMayHoldTwoLayers() {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        assertEquals(1, doc.getLayerCount());
        assertTrue(activity.presenter.canAddLayer());
        LayerListLayout panel = find(activity.getWindow().getDecorView(), LayerListLayout.class);
        panel.binding.icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, doc.getLayerCount());
        assertFalse(activity.presenter.canAddLayer());
    }
}
