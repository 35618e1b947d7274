/*
 * Reaches the licence screen through settings and the services screen, using
 * SettingsActivityTest's shared helpers, then reads its single text view and checks it by
 * substring for two libraries' entries.
 */
package com.talriren.pen.ui.settings;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The licence screen, opened from the services screen, shows the bundled licence text. */
@RunWith(RobolectricTestRunner.class)
public class SettingsOpenSourceLicencesTest {

    @Test
    public void licenceScreenListsTheLibrariesWithTheirLicences() throws Exception {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        SettingsActivityTest.tapPreference(SettingsActivityTest.settingsOf(settings), "aboutPenupInfo");
        SettingsServiceActivity services = AppStart.follow(settings, SettingsServiceActivity.class);
        AppStart.tap(services.findViewById(R.id.open_source_license));
        SettingsOpenSourceLicences licences = AppStart.follow(services, SettingsOpenSourceLicences.class);

        String text = ((TextView) licences.findViewById(R.id.text)).getText().toString();
        // The check also pins the layout: a newline and four spaces separate a library's
        // coordinates from its licence name. The full text is passed as the failure message, so a
        // mismatch shows it.
        assertTrue(text, text.contains("androidx.appcompat:appcompat:1.3.1\n    The Apache Software License, Version 2.0"));
        // Only the coordinates are matched for this library, not its licence line.
        assertTrue(text, text.contains("com.airbnb.android:lottie:6.0.0"));
    }
}
