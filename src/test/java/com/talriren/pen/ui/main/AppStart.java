package com.talriren.pen.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;

import app.prefs.NetworkUtils;

import com.pridelor.libbase.BaseApplication;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import server.PenServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the app does before its pen screens: the local server answers and the user has agreed to the privacy terms. */
public final class AppStart {
    private AppStart() {
    }

    public static void agreed() throws Exception {
        PenServer.start();
        videoEncoder();
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        settle();
    }

    /**
     * The device's H.264 (video/avc) encoder, which Robolectric's host lacks until one is
     * registered: it takes YUV 4:2:0 frames, semi-planar or planar, of a canvas up to 3840 x 3840
     * recorded at half size, and hands each frame's bytes on as its output sample.
     */
    public static void videoEncoder() {
        String name = "c2.host.avc.encoder";
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar})
                        .build())
                .build());
        int frame = 1920 * 1920 * 3 / 2;
        ShadowMediaCodec.addEncoder(name, new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in)));
    }

    /** Runs the main looper while the app's background requests to the local server finish. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A slow machine: go on while the app's request pool still works, and while an answer it
        // finished waits on the main looper (which hands it to the pool again for its cache step).
        for (int i = 0; i < 200 && (NetworkUtils.executor.getActiveCount() > 0 || !NetworkUtils.executor.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pro canvas refuses strokes until its brushes have loaded, off the main thread. */
    public static void brushesLoaded(SpenProDrawingActivity drawing) throws InterruptedException {
        for (int i = 0; i < 400 && !drawing.presenter.historyModel.brushChanged.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shot;

    /**
     * Taps a view as a user can: it must be shown in its window with a real size. With -Dscreens,
     * first saves the window it is in as target/screens/tap-NN-*.png.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.width() <= 0 || shown.height() <= 0) {
            throw new AssertionError("not shown to the user: " + view + " at " + shown.toShortString());
        }
        if (System.getProperty("screens") != null) {
            View root = view.getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            android.content.Context screen = view.getContext();
            while (!(screen instanceof Activity) && screen instanceof android.content.ContextWrapper) {
                screen = ((android.content.ContextWrapper) screen).getBaseContext();
            }
            File file = new File("target/screens", String.format("tap-%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a detail screen's social tab; its panel slides up over the frames the screen draws, and its list shows once it rests. */
    public static void tapTab(Activity screen, View tab) throws InterruptedException {
        tap(tab);
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            screen.getWindow().getDecorView().draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        settle();
    }

    /** Starts the activity the given one started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + ", started " + next);
        }
        T activity = (T) Robolectric.buildActivity(expected, next).setup().get();
        settle();
        return activity;
    }

    public static MainActivity mainScreen() throws Exception {
        agreed();
        // As SplashActivity.gotoMainActivity opens it: NEW_TASK | CLEAR_TASK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setFlags(268468224);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }
}
