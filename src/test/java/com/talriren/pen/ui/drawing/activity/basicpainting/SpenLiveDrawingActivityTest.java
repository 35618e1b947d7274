package com.talriren.pen.ui.drawing.activity.basicpainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.pen.R;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live-drawing canvas: the page's strokes downloaded and replayed, and the user drawing along. */
@RunWith(RobolectricTestRunner.class)
public class SpenLiveDrawingActivityTest {
    /** The guest's main screen, its live drawing tab (the third), the first page, and "learn to draw" to the canvas. */
    private static SpenLiveDrawingActivity openCanvas() throws Exception {
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.tabLayout.getTabAt(2).view);
        AppStart.settle();
        RecyclerView pages = main.liveDrawingFragment.pendingFragment.recyclerView;
        AppStart.tap(pages.findViewHolderForAdapterPosition(0).itemView);
        LiveDrawingPageDetailActivity page = AppStart.follow(main, LiveDrawingPageDetailActivity.class);
        LiveDrawingPageDetailPagerFragment detail = (LiveDrawingPageDetailPagerFragment) page.pendingItems.get(0);
        AppStart.tap(detail.binding.actionButton);
        SpenLiveDrawingActivity canvas = AppStart.follow(page, SpenLiveDrawingActivity.class);
        for (int i = 0; i < 100 && canvas.replayDoc == null; i++) {
            AppStart.settle();
        }
        return canvas;
    }

    /** Waits while the replay plays. */
    private static void waitWhilePlaying(SpenLiveDrawingActivity canvas) {
        // The replay draws a frame every 100 ms of the looper's clock.
        for (int i = 0; i < 100 && canvas.replayView.getReplayState() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Plays the replay to its end, pressing play again wherever it stops for a change of pen. */
    private static void playUntilStopped(SpenLiveDrawingActivity canvas) throws Exception {
        waitWhilePlaying(canvas);
        for (int i = 0; i < 10 && canvas.replayView.getReplayState() == 2; i++) {
            int played = canvas.binding.subMenu.replaySeekBar.getProgress();
            AppStart.tap(canvas.binding.subMenu.playButtonArea);
            waitWhilePlaying(canvas);
            // Each press plays on: to the next change of pen or to the end.
            assertTrue(canvas.binding.subMenu.replaySeekBar.getProgress() > played || canvas.replayView.getReplayState() == 3);
        }
    }

    @Test
    public void replayStopsWhereTheNextStrokeTakesAnotherPen() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        waitWhilePlaying(canvas);

        // The seed's first two strokes differ in colour: the replay pauses at the end of the first.
        assertEquals(2, canvas.replayView.getReplayState());
        assertEquals(0, canvas.binding.subMenu.replaySeekBar.getProgress());
    }

    @Test
    public void pageStrokesAreReplayedWithTheirPens() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        assertNotNull(canvas.replayDoc);
        assertEquals(3, canvas.replayView.getReplayFrameCount());

        playUntilStopped(canvas);

        // Every stroke was played, the seek bar followed, and the pen is the last stroke's.
        assertEquals(3, canvas.replayView.getReplayState());
        assertEquals(2, canvas.binding.subMenu.replaySeekBar.getProgress());
        SpenObjectStroke last = (SpenObjectStroke) canvas.replayDoc.getObjectList().get(2);
        assertEquals(last.getColor(), canvas.penSettingView.getCurrentPenInfo().color);
    }

    /** A finger's stroke across the middle of the canvas, longer than a tap-and-hold, as the window hands it on: the strokes it added. */
    private static int drawAlong(SpenLiveDrawingActivity canvas) {
        View window = canvas.getWindow().getDecorView();
        int strokes = canvas.paintingDoc.getObjectList().size();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
            finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
            at.x = window.getWidth() * (0.2f + 0.06f * i);
            at.y = window.getHeight() / 2f;
            at.pressure = 1f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, action, 1, new MotionEvent.PointerProperties[]{finger},
                    new MotionEvent.PointerCoords[]{at}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
            // The first move follows the down at once, as a finger's does, before a long idle could let the hold timer fire.
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        // The moves reached the canvas: no tap-and-hold colour list opened.
        assertFalse(canvas.penSettingView.isPopupShowing());
        return canvas.paintingDoc.getObjectList().size() - strokes;
    }

    @Test
    public void userDrawsAlongWhilePausedAndAfterTheEnd() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        waitWhilePlaying(canvas);
        assertEquals(2, canvas.replayView.getReplayState());
        assertEquals(1, drawAlong(canvas));
        playUntilStopped(canvas);
        assertEquals(1, drawAlong(canvas));

        // Each is a line, and the last one takes the replay's last pen.
        assertTrue(((SpenObjectStroke) canvas.paintingDoc.getObjectList().get(0)).getXPoints().length > 2);
        SpenObjectStroke mine = (SpenObjectStroke) canvas.paintingDoc.getObjectList().get(1);
        assertTrue(mine.getXPoints().length > 2);
        SpenObjectStroke last = (SpenObjectStroke) canvas.replayDoc.getObjectList().get(2);
        assertEquals(last.getColor(), mine.getColor());

        // The colour row's last button opens the colour list; its OK button is shown with a real size and closes it.
        android.view.ViewGroup row = canvas.penSettingView.colorLayout;
        AppStart.tap(row.getChildAt(row.getChildCount() - 1));
        android.view.ViewGroup list = canvas.penSettingView.colorSettingLayout;
        assertTrue(list.isShown());
        AppStart.tap(list.getChildAt(list.getChildCount() - 1));
        assertFalse(canvas.penSettingView.isPopupShowing());
    }

    /** The window as the user sees it. */
    private static Bitmap seen(SpenLiveDrawingActivity canvas) {
        View window = canvas.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void whileTheReplayPlaysItsProgressRowCoversTheToolsAndTheSpeedButtonShows() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        waitWhilePlaying(canvas);
        assertEquals(2, canvas.replayView.getReplayState());
        // The undo button's icon, seen while paused, is hidden under the progress row while the replay plays.
        View undo = canvas.findViewById(R.id.undo_btn);
        int[] at = new int[2];
        undo.getLocationInWindow(at);
        int x = at[0] + undo.getWidth() / 2, y = at[1] + undo.getHeight() / 2;
        int paused = seen(canvas).getPixel(x, y);
        AppStart.tap(canvas.binding.subMenu.playButtonArea);
        assertEquals(1, canvas.replayView.getReplayState());
        assertNotEquals(paused, seen(canvas).getPixel(x, y));
        // The speed button shows beside the progress row, inside the window.
        View speed = canvas.binding.subMenu.speedButton;
        assertTrue(speed.isShown() && speed.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void theLayerButtonOpensTheLayerList() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        AppStart.tap(canvas.binding.subMenu.layerButton);
        View list = canvas.binding.layerListLayout;
        assertTrue(list.isShown() && list.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aTouchOnTheCanvasClosesTheLayerListAndTheToolsComeBack() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        waitWhilePlaying(canvas);
        AppStart.tap(canvas.binding.subMenu.layerButton);
        // A touch on the canvas closes the list.
        drawAlong(canvas);
        assertFalse(canvas.binding.layerListLayout.isShown());
        // The sub menu's buttons show again: the layer button opens the list once more.
        AppStart.tap(canvas.binding.subMenu.layerButton);
        assertTrue(canvas.binding.layerListLayout.isShown());
    }
}
