package com.talriren.pen.ui.drawing.activity.basicpainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.pen.R;
import com.talriren.pen.model.LiveDrawingBookItem;
import com.talriren.pen.ui.livedrawing.LiveDrawingBookDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;
import com.talriren.pen.ui.main.AppStart;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-drawing canvas: the page's strokes downloaded and replayed, and the user drawing along. */
@RunWith(RobolectricTestRunner.class)
public class SpenLiveDrawingActivityTest {
    /** From the book's page list to the page's detail, and "learn to draw" to the canvas, as a user goes. */
    private static SpenLiveDrawingActivity openCanvas() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDrawingBookDetailActivity.class)
                .putExtra("book_item", new LiveDrawingBookItem("100000000000701", "Waves"));
        LiveDrawingBookDetailActivity book = Robolectric.buildActivity(LiveDrawingBookDetailActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView pages = book.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.list);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        pages.getChildAt(0).performClick();
        LiveDrawingPageDetailActivity page = AppStart.follow(book, LiveDrawingPageDetailActivity.class);
        LiveDrawingPageDetailPagerFragment detail = (LiveDrawingPageDetailPagerFragment) page.pendingItems.get(0);
        detail.binding.actionButton.performClick();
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
            canvas.binding.subMenu.playButtonArea.performClick();
            assertEquals(1, canvas.replayView.getReplayState());
            waitWhilePlaying(canvas);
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

    @Test
    public void userDrawsAlongOnTheCanvas() throws Exception {
        SpenLiveDrawingActivity canvas = openCanvas();
        playUntilStopped(canvas);

        View view = canvas.paintingView;
        float w = view.getWidth();
        float h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        AppStart.settle();

        assertEquals(1, canvas.paintingDoc.getObjectList().size());
        SpenObjectStroke mine = (SpenObjectStroke) canvas.paintingDoc.getObjectList().get(0);
        SpenObjectStroke last = (SpenObjectStroke) canvas.replayDoc.getObjectList().get(2);
        assertEquals(last.getColor(), mine.getColor());
    }
}
