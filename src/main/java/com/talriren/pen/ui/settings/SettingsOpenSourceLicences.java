/*
 * Loads a bundled license notice from the app's assets and shows it in the title text view of a
 * data-bound layout that has an up button and a title. onCreate reads the whole asset into memory
 * in fixed-size chunks, decodes it as UTF-8 only after every byte is in, and sets the text. On an
 * IOException it prints and logs the error and leaves the view without the text. onResume reports
 * the screen name to AnalyticsTracker.
 */
package com.talriren.pen.ui.settings;

import android.os.Bundle;

import analytics.AnalyticsTracker;

import app.databinding.TitleBaseBinding;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import app.prefs.PenLog;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;

import raltatia.reflect.AppUtils;

import app.util.Utils2;

public final class SettingsOpenSourceLicences extends BaseActivity {
    /**
     * The charset used to decode the license text once it has been read in full.
     */
    public final Charset utf8Charset = Charset.forName("UTF-8");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBaseBinding titleBaseBinding = (TitleBaseBinding) DataBindingUtil.e(R.layout.settings_opensource_notice, this);
        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.open_source_licences));
        }
        // A mask of 0 turns off automatic link detection, so URLs in the license text appear as
        // plain text.
        titleBaseBinding.titleText.setAutoLinkMask(0);
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("Open_Source_License_Announcement.txt");
            try {
                // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
                // character split across two reads still decodes correctly; a 10,000-byte file,
                // for example, takes reads of 4096, 4096 and 1808 bytes, then -1.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                while (true) {
                    // Only -1 marks the end of the stream; any other count, including a short
                    // final chunk, is appended exactly as read.
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        Charset charset = this.utf8Charset;
                        Utils2.requireNotNullMessage(charset, "UTF8_CHARSET");
                        bytes.write(buffer, 0, read);
                    } else {
                        titleBaseBinding.titleText.setText(new String(bytes.toByteArray(), this.utf8Charset));
                        break;
                    }
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } catch (Throwable rethrown) {
                    // Close the stream, keeping the original failure
                    AppUtils.closeFinally(inputStream, throwable);
                    throw rethrown;
                }
            }
            // Reached only after a complete read; null means there is no earlier failure to attach
            // while closing.
            AppUtils.closeFinally(inputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
            PenLog.log("com.talriren.pen.ui.settings.SettingsOpenSourceLicences", PLog.LogCategory.COMMON, e.getMessage());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(this, "com.talriren.pen.ui.settings.SettingsOpenSourceLicences".trim());
    }
}
