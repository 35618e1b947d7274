package com.talriren.pen.internal.smartswitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * Instant backup as the device's backup app drives it: the snapshot's document list, read through
 * the document provider, which is disabled again once the upload is done. A class of its own: the
 * app's storage paths are fixed at the first use in a JVM, the provider's at each call.
 */
@RunWith(RobolectricTestRunner.class)
public class DeltaBnRReceiverTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static final String ACTIONS = "com.privivik.android.intent.action.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    /** The backup app's part: its broadcast resolves to one exported receiver of the app, which gets it. */
    private void send(Intent intent) {
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
        assertEquals(intent.getAction(), 1, receivers.size());
        assertTrue(receivers.get(0).activityInfo.exported);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void snapshotDocumentsAreReadThroughTheProviderUntilTheUploadIsDone() throws Exception {
        ComponentName provider = new ComponentName(app, BnRDocumentProvider.class);
        File save = folder.newFolder("instant");

        send(new Intent(ACTIONS + "REQUEST_INSTANT_SNAPSHOT").putExtra("SAVE_PATH", save.getPath()));

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(provider));
        JSONObject first = new JSONObject(new String(Files.readAllBytes(new File(save, "backuplist.json").toPath())))
                .getJSONArray("files").getJSONObject(0);
        Uri document = Uri.parse(first.getString("path"));
        ProviderInfo info = pm.resolveContentProvider(document.getAuthority(), 0);
        assertTrue(info.exported && info.grantUriPermissions);
        // The system starts the provider for the backup app's open.
        Robolectric.buildContentProvider(BnRDocumentProvider.class).create();
        try (InputStream in = app.getContentResolver().openInputStream(document)) {
            assertArrayEquals(Files.readAllBytes(new File(app.getFilesDir(), first.getString("rPath")).toPath()), in.readAllBytes());
        }

        send(new Intent(ACTIONS + "NOTICE_INSTANT_UPLOAD_DONE"));

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(provider));
    }
}
