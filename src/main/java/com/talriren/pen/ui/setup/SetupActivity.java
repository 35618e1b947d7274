package com.talriren.pen.ui.setup;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;

/**
 * Profile setup after signing in with an account that has no profile yet. The agreement the user
 * accepted while signing in comes as EXTRA_AGREEMENT_ITEM and is sent with the new profile.
 */
public class SetupActivity extends BaseActivity {
    public static final String TAG_PROFILE_SETUP_FRAGMENT = "TAG_PROFILE_SETUP_FRAGMENT";
    public ProfileSetupFragment profileSetupFragment;
    /** The storage permission notice shown while the avatar waits on the permission. */
    public StoragePermissionDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_activity);
        profileSetupFragment = (ProfileSetupFragment) fragmentManager.findFragmentByTag(TAG_PROFILE_SETUP_FRAGMENT);
        if (profileSetupFragment == null) {
            profileSetupFragment = new ProfileSetupFragment();
            fragmentManager.beginTransaction().add(R.id.fragment, profileSetupFragment, TAG_PROFILE_SETUP_FRAGMENT).commit();
        }
        if (getIntent() != null) {
            profileSetupFragment.agreement = (AgreementItem) getIntent().getParcelableExtra("EXTRA_AGREEMENT_ITEM");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 5005) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            profileSetupFragment.showAvatarChooser();
        }
    }
}
