/*
 * Captures the parameters of a backup or restore request carried by an Intent and persists them as
 * Gson JSON in the smartSwitch preference store. The constructor reads every extra and resolves
 * the URI list through getPathUris, either directly from a string list extra or from a JSON file
 * that the intent points to. It then writes itself out, and setVerifyKey rewrites the stored copy
 * so the preference keeps the latest state. getSmartSwitchUris converts the stored strings to Uri
 * objects on each call.
 */
package com.talriren.pen.internal.smartswitch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.PreferenceStores;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class SmartSwitchManager$SmartSwitchData {
    /**
     * These field names become the keys Gson writes in saveToPreference, so renaming one changes
     * the stored JSON format.
     */
    private int mExtraAction;
    private String mSource;
    private String mSessionKey;
    private String mExportSessionTime;
    private String mSmartSwitchPath;
    private List<String> mSmartSwitchUris;
    private int mSecurityLevel;
    private int mVerifyKey;
    private boolean mIsBackupRequest;

    public SmartSwitchManager$SmartSwitchData(Intent intent) {
        // equalsIgnoreCase returns false for a null action, so an intent without an action is not
        // treated as a backup request.
        mIsBackupRequest = "com.privivik.android.intent.action.REQUEST_BACKUP_PENUP".equalsIgnoreCase(intent.getAction());
        mSmartSwitchUris = getPathUris(PenUpApp.instance.getApplicationContext(), intent);
        mSmartSwitchPath = intent.getStringExtra("SAVE_PATH");
        mSource = intent.getStringExtra("SOURCE");
        mSessionKey = intent.getStringExtra("SESSION_KEY");
        mSecurityLevel = intent.getIntExtra("SECURITY_LEVEL", 0);
        mExportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME");
        mExtraAction = intent.getIntExtra("ACTION", 0);
        // This must run after every field is assigned, because it serializes the current state;
        // mVerifyKey is still 0 here until setVerifyKey is called.
        saveToPreference();
    }

    /**
     * Returns the list extra when it is non-empty. Otherwise it reads the file named by
     * SAVE_URIS_FILE and collects each dataList entry's docUri. The result is null when the list
     * extra is missing and no file extra is given. It is an empty list when that file yields no
     * content.
     */
    public static List<String> getPathUris(Context context, Intent intent) {
        List<String> smartSwitchUris = intent.getStringArrayListExtra("SAVE_PATH_URIS");
        if (smartSwitchUris == null || smartSwitchUris.isEmpty()) {
            // Fall back to the URI list stored in a JSON file
            String jsonFileUriString = intent.getStringExtra("SAVE_URIS_FILE");
            if (jsonFileUriString != null) {
                smartSwitchUris = new ArrayList<>();
                try {
                    String content = m_2.O(context, Uri.parse(jsonFileUriString));
                    if (content != null) {
                        JSONObject json = new JSONObject(content);
                        JSONArray dataArray = json.getJSONArray("dataList");
                        // Each entry is tried on its own. For dataList
                        // [{docUri:a},{name:x},{docUri:b}], the middle getString throws and is
                        // skipped, giving [a, b].
                        for (int i = 0; i < dataArray.length(); ++i) {
                            try {
                                smartSwitchUris.add(dataArray.getJSONObject(i).getString("docUri"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure at the outer level, such as a missing dataList key or malformed
                    // JSON, keeps whatever URIs were already added instead of propagating.
                    e.printStackTrace();
                }
            }
        }
        return smartSwitchUris;
    }

    public void saveToPreference() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        // putString replaces the previous snapshot under the same key, so only one request is
        // stored at a time.
        PreferenceStores.smartSwitch.putString("KEY_SMART_SWITCH_DATA", json);
    }

    public static List<Uri> stringListToUriList(List<String> stringList) {
        List<Uri> uriList = new ArrayList<>();
        // Null and empty input both yield a new empty list, so callers never receive null and
        // never share the returned list.
        if (stringList != null && !stringList.isEmpty()) {
            for (String pathUri : stringList) {
                uriList.add(Uri.parse(pathUri));
            }
        }
        return uriList;
    }

    public void clearDataInPreference() {
        // Clears the entire smartSwitch store, not only KEY_SMART_SWITCH_DATA.
        PreferenceStores.smartSwitch.clear();
    }

    public void setVerifyKey(int verifyKey) {
        // Re-saving here keeps the stored JSON in step with the new key.
        mVerifyKey = verifyKey;
        saveToPreference();
    }

    public String getExportSessionTime() {
        return mExportSessionTime;
    }

    public int getExtraAction() {
        return mExtraAction;
    }

    public int getSecurityLevel() {
        return mSecurityLevel;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public String getSmartSwitchPath() {
        return mSmartSwitchPath;
    }

    public List<Uri> getSmartSwitchUris() {
        return stringListToUriList(mSmartSwitchUris);
    }

    public String getSource() {
        return mSource;
    }

    public int getVerifyKey() {
        return mVerifyKey;
    }

    public boolean isBackupRequest() {
        return mIsBackupRequest;
    }
}
