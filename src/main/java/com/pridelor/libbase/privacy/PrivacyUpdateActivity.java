/*
 * Hosts the policy dialog for a renewed policy passed in the intent. Closing the dialog saves that
 * policy's version as shown and finishes the activity. When the activity is recreated, the dialog
 * the fragment manager restored is reused rather than a second one being shown. Its close listener
 * is set again because the restored fragment is a new instance.
 */
package com.pridelor.libbase.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.dialog.PrivacyPolicyDialog;

/**
 * Shows a renewed privacy policy in the policy dialog, whose update tip names the new version;
 * agreeing records the version as shown.
 */
public class PrivacyUpdateActivity extends AppCompatActivity {

    private static final String EXTRA_PRIVACY_INFO = "privacyInfo";

    public static void start(Activity activity, PrivacyInfo info) {
        Intent intent = new Intent(activity, PrivacyUpdateActivity.class);
        // PrivacyInfo is Serializable, which lets it travel as an intent extra.
        intent.putExtra(EXTRA_PRIVACY_INFO, info);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyInfo info = (PrivacyInfo) getIntent().getSerializableExtra(EXTRA_PRIVACY_INFO);
        // A restored dialog can only exist after recreation, so the lookup is skipped on a first
        // start.
        PrivacyPolicyDialog dialog = savedInstanceState == null ? null
                : (PrivacyPolicyDialog) getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        boolean isNew = dialog == null;
        if (isNew) {
            dialog = PrivacyPolicyDialog.newInstance();
        }
        dialog.setCloseListener(() -> {
            // Without the extra, closing still finishes but records no version, so needShowUpdate
            // would ask for the policy again.
            if (info != null) {
                PrivacyManager.getInstance().saveShownVersion(info.getPrivacyVersion());
            }
            finish();
        });
        if (isNew) {
            dialog.show(getSupportFragmentManager(), "PrivacyPolicyDialog");
        }
    }
}
