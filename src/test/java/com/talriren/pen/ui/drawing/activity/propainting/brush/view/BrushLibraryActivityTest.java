package com.talriren.pen.ui.drawing.activity.propainting.brush.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The brush library opened with the intent the pro drawing screen's library button sends. */
@RunWith(RobolectricTestRunner.class)
public class BrushLibraryActivityTest {

    @Before
    public void agreeToPrivacy() throws InterruptedException {
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        Thread.sleep(400); // the OAID lookup gives up after 200 ms and then posts the SDK set-up
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install: the library's database is seeded with the built-in brushes on first open.
        app.prefs.PreferenceStores.settingPreferences.putBoolean("KEY_BRUSH_LIBRARY_ONCE_INITIALIZED", false);
        // The pro drawing screen's brush panel has read the brush list before its library button is shown.
        BrushModelUtil.getInstance().loadBrushList(false).save(list -> { });
        settle();
    }

    private BrushLibraryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrushLibraryActivity.class);
        intent.putExtra("KEY_IS_START_FROM_PRO_DRAWING_ACTIVITY", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BrushLibraryActivity activity = Robolectric.buildActivity(BrushLibraryActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The library reads its database on Rx's io threads and hands the rows back on the main looper. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void libraryOpensWithItsCategories() {
        BrushLibraryActivity activity = open();
        assertNotNull(activity.leftFragment.adapter);
        assertEquals(activity.leftFragment.categories.size(), activity.leftFragment.adapter.getItemCount());
        assertTrue(activity.leftFragment.adapter.getItemCount() > 0);
    }
}
