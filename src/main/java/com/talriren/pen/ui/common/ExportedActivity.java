/*
 * Splash-layout activity that, on creation, starts a version request whose listener gets the
 * controller and this activity. showUpdateDialogIfOutdated compares the installed and latest
 * versions and shows an update dialog when the installed one is older.
 */
package com.talriren.pen.ui.common;

import android.os.Bundle;

import app.account.DispatchListener;
import app.account.SsoAccountManager;
import app.prefs.PenLog;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.VersionCheckController;
import com.talriren.pen.ui.common.dialog.UpdatePopupDialog;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

import raltatia.jvm.internal.m_2;

public class ExportedActivity extends AppCompatActivity {
    public SsoAccountManager updateChecker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        updateChecker = SsoAccountManager.getInstance(this);
        requestLatestVersion();
    }

    public void requestLatestVersion() {
        VersionCheckController versionCheckController = new VersionCheckController(this);
        versionCheckController.setRequestListener(new DispatchListener(3, this, versionCheckController));
        versionCheckController.requestVersion();
    }

    /**
     * Only the first two dot-separated numbers are compared: installed 3.9.1 against latest 4.0
     * shows the dialog, installed 4.1 against latest 4.1.5 does not.
     */
    public static void showUpdateDialogIfOutdated(ExportedActivity activity, String latestVersion) {
        try {
            String currentVersion = m_2.n0(activity);
            PenLog.log(ExportedActivity.class.getName(), PLog.LogCategory.COMMON, "Current version : " + currentVersion + ", Latest version : " + latestVersion);
            String[] splitCurrentVersion = currentVersion.split("\\.");
            String[] splitLatestVersion = latestVersion.split("\\.");
            if ((Integer.parseInt(splitCurrentVersion[0]) < Integer.parseInt(splitLatestVersion[0]))
                    || (Integer.parseInt(splitCurrentVersion[0]) == Integer.parseInt(splitLatestVersion[0])
                    && Integer.parseInt(splitCurrentVersion[1]) < Integer.parseInt(splitLatestVersion[1]))) {
                WinsetDialogFragment.showFragment(activity, new UpdatePopupDialog());
            }
        } catch (Exception e) {
            WinsetDialogFragment.showFragment(activity, new UpdatePopupDialog());
        }
    }
}
