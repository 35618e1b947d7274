package com.talriren.pen.internal.smartswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.drawing.storage.SmartSwitchBackupTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Backup and restore: a wrong verify key starts no task; the backup task the receiver starts writes
 * the encrypted drafts to the backup folder and the restore task reads that backup back.
 */
@RunWith(RobolectricTestRunner.class)
public class BnRReceiverTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static final String BACKUP = "com.privivik.android.intent.action.REQUEST_BACKUP_PENUP";
    private static final String RESTORE = "com.privivik.android.intent.action.REQUEST_RESTORE_PENUP";
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent request(String action, File path) {
        return new Intent(action).putExtra("SAVE_PATH", path.getPath()).putExtra("SOURCE", "test")
                .putExtra("SESSION_KEY", "0123456789abcdef").putExtra("ACTION", 0);
    }

    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void aWrongVerifyKeyStartsNoTaskAndClearsTheKey() throws Exception {
        BnRReceiver receiver = new BnRReceiver();
        receiver.onReceive(app, request(BACKUP, folder.newFolder("w")));
        int key = SmartSwitchManager.getSessionData().getVerifyKey();
        BnRReceiver.backupRestoreTask = null;

        receiver.onReceive(app, new Intent("com.privivik.android.intent.action.RESPONSE_VERIFY_PENUP").putExtra("VERIFY_KEY", key + 1));

        assertNull(BnRReceiver.backupRestoreTask);
        assertEquals(0, SmartSwitchManager.getSessionData().getVerifyKey());
    }

    @Test
    public void backupWritesTheEncryptedDraftsAndRestoreReadsThemBack() throws Exception {
        File backup = folder.newFolder("backup");
        BnRReceiver receiver = new BnRReceiver();
        receiver.context = app;
        SmartSwitchManager.getInstance().smartSwitchData = new SmartSwitchManager$SmartSwitchData(request(BACKUP, backup));
        new SmartSwitchBackupTask(receiver).runTask();

        assertEquals(0, lastBroadcast("com.privivik.android.intent.action.RESPONSE_BACKUP_PENUP").getIntExtra("RESULT", -1));
        assertTrue(new File(backup, "penup_draft.encrypt").length() > 0);

        SmartSwitchManager.getInstance().smartSwitchData = new SmartSwitchManager$SmartSwitchData(request(RESTORE, backup));
        new SmartSwitchBackupTask(receiver, null).runTask();
        assertEquals(0, lastBroadcast("com.privivik.android.intent.action.RESPONSE_RESTORE_PENUP").getIntExtra("RESULT", -1));
    }
}
