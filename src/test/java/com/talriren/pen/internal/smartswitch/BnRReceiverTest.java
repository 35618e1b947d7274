/*
 * Plays the backup app's side of the receiver's broadcast exchange: a backup or restore request,
 * then the app's verify request carrying a key, then that key sent back, then a wait for the
 * task's response broadcast. send first checks that the intent resolves to exactly one exported
 * receiver. It then idles the main looper so the receiver runs before send returns. lastBroadcast
 * scans the app's sent broadcasts from newest to oldest, so each lookup gets the most recent
 * broadcast of an action. Backup is checked by deleting the draft and restoring it, with error and
 * wrong-key cases alongside.
 */
package com.talriren.pen.internal.smartswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import app.database.DraftManager;

import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Backup and restore through the receiver's broadcasts, as Smart Switch sends them: a request, the
 * verify-key exchange, then the task's response; a wrong key starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BnRReceiverTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Prefix shared by every request, verify and response action used below.
     */
    private static final String ACTIONS = "com.privivik.android.intent.action.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    /**
     * Every request carries the folder to save to or read from, plus a fixed session key, a source
     * and action 0.
     */
    private static Intent request(String action, File path) {
        return new Intent(ACTIONS + action).putExtra("SAVE_PATH", path.getPath()).putExtra("SOURCE", "test")
                .putExtra("SESSION_KEY", "0123456789abcdef").putExtra("ACTION", 0);
    }

    /** Smart Switch's part: its broadcast resolves to one exported receiver of the app, which gets it. */
    private void send(Intent intent) {
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
        assertEquals(intent.getAction(), 1, receivers.size());
        assertTrue(receivers.get(0).activityInfo.exported);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ((ACTIONS + action).equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** Sends the request and answers the app's verify request as Smart Switch does; returns the task's response. */
    private Intent run(String request, String response, File path) throws InterruptedException {
        send(request(request, path));
        // The key the app chose for this session, read from its verify request; 0 if the extra is
        // missing.
        int key = lastBroadcast("REQUEST_VERIFY_PENUP").getIntExtra("VERIFY_KEY", 0);
        send(new Intent(ACTIONS + "RESPONSE_VERIFY_PENUP").putExtra("VERIFY_KEY", key));
        // The task answers later than the receiver, so this polls up to 300 times with 100 ms
        // sleeps, about 30 seconds, and returns null if no response came.
        for (int i = 0; i < 300 && lastBroadcast(response) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return lastBroadcast(response);
    }

    @Test
    public void backedUpDraftComesBackOnRestore() throws Exception {
        // Saves a draft record for id 201 under the artist's drawing folder. Its image file and a
        // matching paint file are then created empty next to it.
        DraftItem draft = DrawingViewUtils.saveDraft("201", System.currentTimeMillis(), 1,
                DrawingViewUtils.getDraftPath(DrawingViewUtils.getArtistId(), "drawing", "201"), 1024, 1024, null, null, 0, 0);
        File image = new File(draft.getDraftPath());
        new FileOutputStream(image).close();
        new FileOutputStream(new File(image.getParentFile(), "drawing_paint_201.spp")).close();
        File backup = folder.newFolder("backup");

        // A RESULT of 0 counts as success; -1 is only the default for a missing extra.
        assertEquals(0, run("REQUEST_BACKUP_PENUP", "RESPONSE_BACKUP_PENUP", backup).getIntExtra("RESULT", -1));
        assertTrue(new File(backup, "penup_draft.encrypt").length() > 0);

        // Removes the record and both files, so the draft list is empty and the restore has
        // something to bring back.
        DraftManager.deleteDraft(draft);
        image.delete();
        new File(image.getParentFile(), "drawing_paint_201.spp").delete();
        assertEquals(0, DrawingViewUtils.getDraftList(0).size());
        // Drops the backup run's broadcasts, so the restore run's key lookup and wait see only
        // broadcasts that run caused.
        shadowOf(app).clearBroadcastIntents();

        assertEquals(0, run("REQUEST_RESTORE_PENUP", "RESPONSE_RESTORE_PENUP", backup).getIntExtra("RESULT", -1));
        assertEquals(1, DrawingViewUtils.getDraftList(0).size());
    }

    @Test
    public void restoreFromAFolderWithoutABackupFailsAtTheCopyStage() throws Exception {
        // An empty folder that holds no backup file.
        Intent response = run("REQUEST_RESTORE_PENUP", "RESPONSE_RESTORE_PENUP", folder.newFolder("empty"));

        // Failure is RESULT 1, with ERR_CODE 5 as the stage the test name points to.
        assertEquals(1, response.getIntExtra("RESULT", -1));
        assertEquals(5, response.getIntExtra("ERR_CODE", -1));
    }

    @Test
    public void aWrongVerifyKeyStartsNoTaskAndClearsTheKey() throws Exception {
        send(request("REQUEST_BACKUP_PENUP", folder.newFolder("w")));
        int key = lastBroadcast("REQUEST_VERIFY_PENUP").getIntExtra("VERIFY_KEY", 0);
        // Cleared by hand, so the null check below shows the wrong key started no task.
        BnRReceiver.backupRestoreTask = null;

        // key + 1 always differs from the issued key, even when it wraps around.
        send(new Intent(ACTIONS + "RESPONSE_VERIFY_PENUP").putExtra("VERIFY_KEY", key + 1));

        assertNull(BnRReceiver.backupRestoreTask);
        // After the mismatch, the session's stored key is reset to 0.
        assertEquals(0, SmartSwitchManager.getSessionData().getVerifyKey());
    }
}
