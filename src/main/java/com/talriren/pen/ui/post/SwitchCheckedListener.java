/*
 * Handles checked changes on the post screen's option switches, chosen by mode. Each mode records
 * the new state in the fragment, and several also mirror it onto a binding switch and refresh the
 * post button. Snackbars appear only while the fragment is resumed, so states set during setup
 * stay silent.
 */
package com.talriren.pen.ui.post;

import android.widget.CompoundButton;

import com.privivik.pen.R;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BasePostFragment fragment;
    public final int mode;

    public SwitchCheckedListener(BasePostFragment fragment2, int mode2) {
        this.mode = mode2;
        this.fragment = fragment2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int mode2 = this.mode;
        BasePostFragment fragment2 = this.fragment;
        switch (mode2) {
            case 0:
                String str = BasePostFragment.TAG;
                fragment2.setShareChecked(isChecked);
                // -1 is Snackbar.LENGTH_SHORT; this message appears every time sharing is turned
                // off while resumed, unlike the one-time comment and remix messages.
                if (fragment2.isResumed() && !isChecked) {
                    Snackbar.make(buttonView, R.string.post_toast_message_downloadable_off, -1).show();
                    return;
                }
                return;
            case 1:
                String str2 = BasePostFragment.TAG;
                SwitchCompat tagSwitch = fragment2.binding.tagSwitch;
                if (tagSwitch != null) {
                    // Mirrors the state onto tagSwitch; when this listener sits on tagSwitch
                    // itself, setChecked with the same value fires no further change.
                    fragment2.commentSwitchChecked = isChecked;
                    tagSwitch.setChecked(isChecked);
                    fragment2.updatePostButton();
                }
                if (fragment2.isResumed()) {
                    PostArtworkHelper helper = fragment2.presenter;
                    // Only presenter modes 1 and 13 trigger the comment message; a null presenter
                    // triggers none.
                    boolean isTournamentMode = helper != null && (helper.mode == 1 || helper.mode == 13);
                    if (isTournamentMode && !isChecked && fragment2.commentSwitchNeverTurnedOff) {
                        // Cleared so that later turn-offs show no message.
                        fragment2.commentSwitchNeverTurnedOff = false;
                        Snackbar.make(buttonView, R.string.post_allow_comments_switch_toast_message, -1).show();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                String str3 = BasePostFragment.TAG;
                fragment2.setRemixChecked(isChecked);
                // The remix message needs edit mode and applies only to the first turn-off.
                if (fragment2.isResumed() && fragment2.isEditMode() && !isChecked && fragment2.remixSwitchNeverTurnedOff) {
                    fragment2.remixSwitchNeverTurnedOff = false;
                    Snackbar.make(buttonView, R.string.allow_remix_off_toast_message, -1).show();
                    return;
                }
                return;
            case 3:
                String str4 = BasePostFragment.TAG;
                // Writes editable and extraSwitch even when they already match, and refreshes the
                // post button every time.
                fragment2.editable = isChecked;
                fragment2.binding.extraSwitch.setChecked(isChecked);
                fragment2.updatePostButton();
                return;
            // Any mode above 3 handles the privacy switch and stores the value as commentsChecked.
            default:
                String str5 = BasePostFragment.TAG;
                SwitchCompat privacySwitch = fragment2.binding.privacySwitch;
                if (privacySwitch != null) {
                    fragment2.commentsChecked = isChecked;
                    privacySwitch.setChecked(isChecked);
                    fragment2.updatePostButton();
                    return;
                }
                return;
        }
    }
}
