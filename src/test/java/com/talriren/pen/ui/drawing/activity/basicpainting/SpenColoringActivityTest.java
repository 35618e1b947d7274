package com.talriren.pen.ui.drawing.activity.basicpainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.model.ColoringBookItem;
import com.talriren.pen.ui.coloring.ColoringBookDetailActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.common.dialog.MoreActionDialog;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A coloring page opens on the canvas from its detail screen's button, takes a fill and is saved. */
@RunWith(RobolectricTestRunner.class)
public class SpenColoringActivityTest {
    private SpenColoringActivity open() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringBookDetailActivity.class)
                .putExtra("book_item", new ColoringBookItem("100000000000601", "Gardens"));
        ColoringBookDetailActivity book = Robolectric.buildActivity(ColoringBookDetailActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView pages = book.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.list);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        pages.getChildAt(0).performClick();
        ColoringPageDetailActivity page = AppStart.follow(book, ColoringPageDetailActivity.class);
        page.findViewById(R.id.start_coloring_btn).performClick();
        AppStart.settle();
        SpenColoringActivity canvas = AppStart.follow(page, SpenColoringActivity.class);
        // The page file comes down from the server before it is laid on the canvas.
        for (int i = 0; i < 100 && canvas.getColoringBitmap() == null; i++) {
            AppStart.settle();
        }
        return canvas;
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

    @Test
    public void pageIsColouredAndSaved() throws Exception {
        SpenColoringActivity canvas = open();
        assertFalse(canvas.isFinishing());
        assertNotNull(canvas.coloringFilePath);

        canvas.getBinding().toolPanel.paintButton.performClick();
        SpenPaintingSurfaceView view = find(canvas.getWindow().getDecorView(), SpenPaintingSurfaceView.class);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.settle();
        Bitmap layer = view.captureLayer(1.0f, canvas.paintingDoc.getCurrentLayerId());
        int colour = view.getPenSettingInfo().color | 0xff000000;
        int filled = 0;
        for (int py = 0; py < layer.getHeight(); py += 8) {
            for (int px = 0; px < layer.getWidth(); px += 8) {
                if (layer.getPixel(px, py) == colour) {
                    filled++;
                }
            }
        }
        assertTrue(filled > 0);

        canvas.moreButton.performClick();
        AppStart.settle();
        MoreActionDialog more = (MoreActionDialog) canvas.moreActionDialog;
        ListView list = more.getDialog().findViewById(R.id.more_action_list);
        list.performItemClick(null, 0, 0);
        for (int i = 0; i < 100 && !(new File(canvas.draftImagePath).exists() && new File(canvas.paintFilePath).exists()); i++) {
            AppStart.settle();
        }
        assertTrue(new File(canvas.draftImagePath).exists());
        assertTrue(new File(canvas.paintFilePath).exists());
    }
}
