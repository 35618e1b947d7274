/*
 * Hosts the personal-data download flow: on first creation it adds a
 * DownloadDataVerificationFragment to the download_personal_data_fragment container, then shows
 * the toolbar with an up arrow and the email verification title.
 */
package com.talriren.pen.ui.privacy;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

import app.account2.DownloadDataVerificationFragment;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;

public class DownloadPersonalDataActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_personal_data);
        super.setupToolbar();
        setupActionBar();

        // A new fragment is created only on first creation; after recreation the fragment
        // manager restores the previous one.
        if (savedInstanceState == null) {
            DownloadDataVerificationFragment emailVerificationFragment = new DownloadDataVerificationFragment();
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
            transaction.f(R.id.download_personal_data_fragment, emailVerificationFragment, null);
            transaction.i();
        }
    }

    /**
     * Called after the toolbar setup in onCreate; a null action bar leaves the up arrow and title
     * unset, with no error.
     */
    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.email_verification_title));
        }
    }
}
