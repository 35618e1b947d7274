package com.talriren.pen.ui.drawing.activity.propainting.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pro drawing screen opened with the intent the canvas-size choice sends. */
@RunWith(RobolectricTestRunner.class)
public class SpenProDrawingActivityTest {

    @Before
    public void agreeToPrivacy() throws InterruptedException {
        // What the privacy dialog's close does: the app's SDKs (and the pen app's own set-up) start.
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        Thread.sleep(400); // the OAID lookup gives up after 200 ms and then posts the SDK set-up
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpenProDrawingActivity.class);
        intent.putExtra("isFromOfflineDraftList", false);
        SpenProDrawingActivity activity = Robolectric.buildActivity(SpenProDrawingActivity.class, intent).setup().get();
        walk(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getWindow().getDecorView());
    }

    static void walk(android.view.View v) {
        if (v.getParent() instanceof android.widget.FrameLayout && v.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams)
            System.out.println("BADPARAMS " + v + " in " + v.getParent());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) walk(((android.view.ViewGroup) v).getChildAt(i));
    }
}
