package com.talriren.pen.internal.smartswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/** Backup through the receiver's own intents: request, verify-key exchange, the backup task's response. */
@RunWith(RobolectricTestRunner.class)
public class BnRReceiverTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent request(String action, File path) {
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

    private void idle() throws InterruptedException {
        for (int i = 0; i < 40 && lastBroadcast("com.privivik.android.intent.action.RESPONSE_BACKUP_PENUP") == null; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void backupWritesTheEncryptedDraftsToTheBackupFolder() throws Exception {
        File backup = folder.newFolder("backup");
        BnRReceiver receiver = new BnRReceiver();
        receiver.onReceive(app, request("com.privivik.android.intent.action.REQUEST_BACKUP_PENUP", backup));
        Intent verify = lastBroadcast("com.privivik.android.intent.action.REQUEST_VERIFY_PENUP");
        int key = verify.getIntExtra("VERIFY_KEY", 0);

        receiver.onReceive(app, new Intent("com.privivik.android.intent.action.RESPONSE_VERIFY_PENUP").putExtra("VERIFY_KEY", key));
        idle();

        Intent response = lastBroadcast("com.privivik.android.intent.action.RESPONSE_BACKUP_PENUP");
        assertEquals(0, response.getIntExtra("RESULT", -1));
        assertTrue(new File(backup, "penup_draft.encrypt").length() > 0);
    }

    @Test
    public void aWrongVerifyKeyStartsNoTaskAndClearsTheKey() throws Exception {
        BnRReceiver receiver = new BnRReceiver();
        receiver.onReceive(app, request("com.privivik.android.intent.action.REQUEST_BACKUP_PENUP", folder.newFolder("b")));
        int key = lastBroadcast("com.privivik.android.intent.action.REQUEST_VERIFY_PENUP").getIntExtra("VERIFY_KEY", 0);

        BnRReceiver.backupRestoreTask = null;
        receiver.onReceive(app, new Intent("com.privivik.android.intent.action.RESPONSE_VERIFY_PENUP").putExtra("VERIFY_KEY", key + 1));

        assertEquals(null, BnRReceiver.backupRestoreTask);
        assertEquals(0, SmartSwitchManager.getSessionData().getVerifyKey());
    }
}
