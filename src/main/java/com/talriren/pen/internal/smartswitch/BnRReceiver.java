/*
 * Handles a two-step handshake for backup and restore requests from a peer app. A backup or
 * restore request stores the intent's session data in the SmartSwitchManager singleton, checks on
 * user builds that the peer package is signed by one of the app's known signatures, and then
 * either broadcasts a verify request carrying a fresh random key or sends a failure response. A
 * verify response must echo that key; depending on the session's extra action, it then starts a
 * backup or restore AsyncTask with a foreground service, or cancels the running task. The static
 * foregroundServiceStarted and backupRestoreTask fields carry that task's state across receiver
 * instances, and sendResponse reports results.
 */
package com.talriren.pen.internal.smartswitch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase;

import app.prefs.PenLog;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

import org.slf4j.helpers.c_2;

import app.brush.BrushLibraryDatabase;

import vellalor.appcompat.app.KindBroadcastReceiver;
import vellalor.picker3.widget.m_2;

import app.drawing.storage.RestoreImporter;
import app.drawing.storage.SmartSwitchBackupTask;
import app.drawing.storage.BrushStorageUtils;

public class BnRReceiver extends BroadcastReceiver {
    private static final String CLASS_NAME = BnRReceiver.class.getName();
    /**
     * Source of verify keys; a SecureRandom keeps a key from being predicted from earlier ones.
     */
    public static final Random random = new SecureRandom();
    /**
     * True only after a task's execute call returned normally; startForegroundIfNeeded acts only
     * while it is set, and stopForegroundService and each new request clear it.
     */
    public static boolean foregroundServiceStarted;
    /**
     * The running task, kept so a later cancel request can stop it; stopForegroundService clears
     * it.
     */
    public static AsyncTask backupRestoreTask;
    /**
     * When set, its temporary directory is deleted as a running task is cancelled.
     */
    public RestoreImporter sessionController;
    /**
     * Set at the start of each onReceive; sendResponse and startForegroundIfNeeded use it, so they
     * must only run after onReceive on the same instance.
     */
    public Context context;

    /**
     * The shared state is reset first, even when no service runs; the stop is delivered to
     * BnRService as an action through startForegroundService, and only while BnRService.running is
     * true.
     */
    public static void stopForegroundService(Context context) {
        foregroundServiceStarted = false;
        backupRestoreTask = null;

        if(BnRService.running) {
            PLog.LogCategory category = PLog.LogCategory.UI;
            StringBuilder message = new StringBuilder("Stop a foreground service");
            PenLog.logDevelopment(CLASS_NAME, category, message.toString());

            Intent intent = new Intent(context, BnRService.class);
            intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
            context.startForegroundService(intent);
        }
    }

    /**
     * Broadcasts the given action with RESULT and ERR_CODE, plus the session's SOURCE and
     * EXPORT_SESSION_TIME.
     */
    public final void sendResponse(int result, int errorCode, String action) {
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        StringBuilder message = new StringBuilder("sendResponse ");
        message.append(SmartSwitchManager.getSessionData().getSmartSwitchPath());
        message.append(File.separator);
        message.append("penup_draft.encrypt");
        PenLog.logDebug(CLASS_NAME, category, message.toString());
        Intent intent = new Intent(action);
        intent.putExtra("RESULT", result);
        intent.putExtra("ERR_CODE", errorCode);
        // result is reused for REQ_SIZE after RESULT has already been stored. REQ_SIZE is 0 when
        // the session holds uris, otherwise the byte length of penup_draft.encrypt in the session
        // path, which File.length reports as 0 if the file is absent. Example: no uris and a
        // 5000-byte file send RESULT 1 and REQ_SIZE 5000.
        if(result == 1) {
            result = 0;
            if(SmartSwitchManager.getSessionData().getSmartSwitchUris() == null ||
                    SmartSwitchManager.getSessionData().getSmartSwitchUris().size() <= 0) {
                result = (int)(new File(SmartSwitchManager.getSessionData().getSmartSwitchPath() + File.separator + "penup_draft.encrypt")).length();
            }

            intent.putExtra("REQ_SIZE", result);
        }

        intent.putExtra("SOURCE", SmartSwitchManager.getSessionData().getSource());
        intent.putExtra("EXPORT_SESSION_TIME", SmartSwitchManager.getSessionData().getExportSessionTime());
        this.context.sendBroadcast(intent);
    }

    public final void startForegroundIfNeeded() {
        // Does nothing unless a task was started; the start may throw, which onReceive catches to
        // fall back on an alarm.
        if(foregroundServiceStarted) {
            PenLog.logDevelopment(CLASS_NAME, PLog.LogCategory.UI, "Start a foreground service");
            Intent intent = new Intent(this.context, BnRService.class);
            intent.setAction("ACTION_START_FOREGROUND_SERVICE");
            this.context.startForegroundService(intent);
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        m_2.x("onReceive() : action = ", action, CLASS_NAME, category);
        int checkClearCache = c_2.s;
        if(!TextUtils.isEmpty(action)) {
            byte actionType = -1;
            // Maps the action to 0 for a backup request, 1 for a restore request, 2 for a verify
            // response and -1 otherwise; each equals check guards against another string with the
            // same hash code. Empty or unknown actions do nothing.
            switch(action.hashCode()) {
                case 1170868847:
                    if(action.equals("com.privivik.android.intent.action.REQUEST_BACKUP_PENUP")) {
                        actionType = 0;
                    }
                    break;

                case 1883481451:
                    if(action.equals("com.privivik.android.intent.action.REQUEST_RESTORE_PENUP")) {
                        actionType = 1;
                    }
                    break;

                case 89719876:
                    if(action.equals("com.privivik.android.intent.action.RESPONSE_VERIFY_PENUP")) {
                        actionType = 2;
                    }
            }

            IntentFilter intentFilter;

            switch(actionType) {
                case 0:
                case 1:
                    // Restore requests first open and close the brush and colour palette databases
                    // once.
                    if("com.privivik.android.intent.action.REQUEST_RESTORE_PENUP".equals(action)) {
                        Signature[] signatures = BrushStorageUtils.appSignatures;
                        BrushLibraryDatabase brushDatabase = new BrushLibraryDatabase(context);
                        brushDatabase.getReadableDatabase();
                        brushDatabase.close();
                        ColorPaletteDatabase colorDatabase = new ColorPaletteDatabase(context);
                        colorDatabase.getReadableDatabase();
                        colorDatabase.close();
                    }

                    SmartSwitchManager manager;
                    // Lazily creates the shared manager under its class lock; each request then
                    // replaces the session data with one read from this intent.
                    synchronized (SmartSwitchManager.class) {
                        if(SmartSwitchManager.instance == null) {
                            SmartSwitchManager.instance = new SmartSwitchManager(0);
                        }
                        manager = SmartSwitchManager.instance;
                    }
                    manager.smartSwitchData = new SmartSwitchManager$SmartSwitchData(intent);
                    foregroundServiceStarted = false;
                    Signature[] signatures = BrushStorageUtils.appSignatures;
                    // On user builds the request is only trusted if Smart Switch carries a known signature
                    boolean verified;
                    // Build type "user" marks release builds; other build types skip the signer
                    // check and treat the request as verified.
                    if("user".equalsIgnoreCase(Build.TYPE)) {
                        boolean defaultResult = false;

                        boolean signerMatched;
                        try {
                            // 134217728 is GET_SIGNING_CERTIFICATES. A peer with exactly one
                            // signer passes only if that signer equals one of
                            // BrushStorageUtils.appSignatures; a missing package, null signers or
                            // several signers fail.
                            Signature[] apkSigners = PenUpApp.instance.getApplicationContext().getPackageManager().getPackageInfo("com.sec.android.easyMover", 134217728).signingInfo.getApkContentsSigners();
                            signerMatched = defaultResult;
                            if(apkSigners != null) {
                                signerMatched = defaultResult;
                                if(apkSigners.length == 1) {
                                    signatures = BrushStorageUtils.appSignatures;
                                    int count = signatures.length;
                                    int index = 0;

                                    while(true) {
                                        signerMatched = defaultResult;
                                        if(index >= count) {
                                            break;
                                        }

                                        signerMatched = defaultResult;
                                        if(signatures[index].equals(apkSigners[0])) {
                                            signerMatched = true;
                                            break;
                                        }

                                        ++index;
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            signerMatched = defaultResult;
                        }

                        verified = signerMatched;
                    } else {
                        verified = true;
                    }

                    if(verified) {
                        // Zero means "no key", so draw until a non-zero key comes up
                        int key;
                        do {
                            key = random.nextInt();
                        } while(key == 0);

                        // The key is kept in the session so the later verify response can be
                        // compared with it; setPackage limits the broadcast to the peer package.
                        SmartSwitchManager.getSessionData().setVerifyKey(key);
                        Intent verifyIntent = new Intent();
                        verifyIntent.setPackage("com.sec.android.easyMover");
                        verifyIntent.setAction("com.privivik.android.intent.action.REQUEST_VERIFY_PENUP");
                        verifyIntent.putExtra("SOURCE", SmartSwitchManager.getSessionData().getSource());
                        verifyIntent.putExtra("VERIFY_KEY", SmartSwitchManager.getSessionData().getVerifyKey());
                        category = PLog.LogCategory.COMMON;
                        StringBuilder message = new StringBuilder("verifyIntent request");
                        PenLog.logDebug(CLASS_NAME, category, message.toString());
                        this.context.sendBroadcast(verifyIntent);
                    } else {
                        // A failed check answers with the response action that matches the request
                        // type, using result 1 and error code 8, which also adds REQ_SIZE.
                        String responseAction;
                        if(SmartSwitchManager.getSessionData().isBackupRequest()) {
                            responseAction = "com.privivik.android.intent.action.RESPONSE_BACKUP_PENUP";
                        } else {
                            responseAction = "com.privivik.android.intent.action.RESPONSE_RESTORE_PENUP";
                        }

                        this.sendResponse(1, 8, responseAction);
                    }
                    break;

                case 2:
                    // A missing extra reads as 0, and 0 is never issued as a key, so that case and
                    // any response with no pending request fail. On a mismatch the stored key is
                    // reset to 0, so every later response fails until a new request issues a fresh
                    // key.
                    int receivedKey = intent.getIntExtra("VERIFY_KEY", 0);
                    if(SmartSwitchManager.getSessionData().getVerifyKey() == 0 || receivedKey != SmartSwitchManager.getSessionData().getVerifyKey()) {
                        PenLog.logError(CLASS_NAME, PLog.LogCategory.COMMON, "The verify key is NOT matched!");
                        SmartSwitchManager.getSessionData().setVerifyKey(0);
                        return;
                    }

                    // Extra action 0 starts the task, 2 cancels it, and other values do nothing.
                    if(SmartSwitchManager.getSessionData().getExtraAction() == 0) {
                        category = PLog.LogCategory.COMMON;
                        StringBuilder startMessage = new StringBuilder("mBackRestoreThread is started ");

                        AsyncTask task;
                        if(SmartSwitchManager.getSessionData().isBackupRequest()) {
                            action = "Backup";
                        } else {
                            action = "Restore";
                        }

                        startMessage.append(action);
                        PenLog.logDevelopment(CLASS_NAME, category, startMessage.toString());
                        if(SmartSwitchManager.getSessionData().isBackupRequest()) {
                            // Backup and restore use different constructor forms of the same task
                            // class.
                            task = new SmartSwitchBackupTask(this);
                        } else {
                            task = new SmartSwitchBackupTask(this, null);
                        }

                        backupRestoreTask = task;

                        try {
                            // The flag is set only if execute did not throw; AsyncTask throws
                            // IllegalStateException, for example, when an instance is executed
                            // twice.
                            backupRestoreTask.execute(new Void[0]);
                            foregroundServiceStarted = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            this.startForegroundIfNeeded();
                        } catch (Exception e) {
                            // Starting a foreground service from the background can fail; retry via an alarm
                            PenLog.logDevelopment(CLASS_NAME, PLog.LogCategory.UI, "Can't start a foreground service in the background since S OS");
                            // The fallback registers startFgsReceiver for the custom action and
                            // arms an alarm that broadcasts it; on API 33 and above, 4 is
                            // RECEIVER_NOT_EXPORTED.
                            BroadcastReceiver receiver = this.startFgsReceiver;
                            intentFilter = new IntentFilter("com.talriren.pen.intent.action.START_FGS_IN_BACKGROUND");
                            if(Build.VERSION.SDK_INT >= 33) {
                                PenUpApp.instance.getApplicationContext().registerReceiver(receiver, intentFilter, 4);
                            } else {
                                PenUpApp.instance.getApplicationContext().registerReceiver(receiver, intentFilter);
                            }

                            // 67108864 is FLAG_IMMUTABLE; cancelling first leaves at most one
                            // pending alarm for this intent.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.talriren.pen.intent.action.START_FGS_IN_BACKGROUND"), 67108864);
                            AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
                            alarmManager.cancel(pendingIntent);

                            try {
                                // Type 3 is ELAPSED_REALTIME, so the alarm fires about 2 seconds
                                // later without waking the device; if the alarm is refused, the
                                // receiver is unregistered again.
                                alarmManager.set(3, SystemClock.elapsedRealtime() + 2000L, pendingIntent);
                            } catch (SecurityException securityException) {
                                PenUpApp.instance.getApplicationContext().unregisterReceiver(receiver);
                                securityException.printStackTrace();
                            }

                            PenLog.logDevelopment(CLASS_NAME, PLog.LogCategory.UI, "Set an alarm for starting a foreground service");
                        }
                    } else {
                        if(SmartSwitchManager.getSessionData().getExtraAction() == 2) {
                            // The task is read before stopForegroundService nulls
                            // backupRestoreTask; in the reverse order the reference would be lost
                            // and nothing would be cancelled.
                            AsyncTask runningTask = backupRestoreTask;
                            stopForegroundService(this.context);
                            if(runningTask != null) {
                                // cancel(true) may interrupt the running thread; the temporary
                                // directory and stored preference data are cleared only when a
                                // task existed.
                                runningTask.cancel(true);
                                category = PLog.LogCategory.COMMON;
                                StringBuilder cancelMessage = new StringBuilder("Cancel request, mBackRestoreThread is stopped!");
                                if(SmartSwitchManager.getSessionData().isBackupRequest()) {
                                    action = "Backup";
                                } else {
                                    action = "Restore";
                                }

                                cancelMessage.append(action);
                                PenLog.logDebug(CLASS_NAME, category, cancelMessage.toString());
                                RestoreImporter importer = this.sessionController;
                                if(importer != null) {
                                    importer.deleteTempDir();
                                }

                                SmartSwitchManager.getSessionData().clearDataInPreference();
                            }
                        }
                    }
            }
        }

    }

    /**
     * Registered only on the fallback path in onReceive, to handle the alarm's broadcast.
     */
    public final KindBroadcastReceiver startFgsReceiver = new KindBroadcastReceiver(this, 2);
}
