/*
 * Sets the download description: a verify-your-email text when currentEmail is non-null, otherwise
 * a text saying an email is needed.
 */
package com.talriren.pen.ui.common.dialog;

import com.privivik.pen.R;

public class EmailDownloadDialog extends EmailDialogBase {
    @Override
    public final void updateDescription(String currentEmail) {
        if(descriptionView != null) {
            String postFix = (currentEmail != null ? getString(R.string.verify_your_email_to_download_your_data) : getString(R.string.need_your_email_to_download_your_data));
            descriptionView.setText(postFix);
        }

    }
}
