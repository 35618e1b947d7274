/*
 * Routes a dialog's positive and negative button results to one of two screens, chosen by the kind
 * given at construction. Kind 0 casts target to SettingsServiceActivity; any other kind treats
 * target as a CallbackDispatcher whose own target is a ProfileSetupFragment, so kind and target
 * type must be paired or the casts throw ClassCastException.
 */
package app.screens;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.VersionCheckController;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.settings.SettingsServiceActivity;
import com.talriren.pen.ui.setup.ProfileSetupFragment;

import listener.RefreshCallback;

public final class SettingsCallback implements RefreshCallback {

    /**
     * 0 selects the settings-service branch; any other value selects the profile-setup branch.
     */
    public final int kind;
    public final RequestCallback target;

    public SettingsCallback(RequestCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNegativeClick() {
        // Only kind 0 reacts to a negative click, by finishing the activity; other kinds ignore
        // it.
        switch (this.kind) {
            case 0:
                ((SettingsServiceActivity) this.target).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPositiveClick(int result) {
        switch (this.kind) {
            case 0: {
                // Every inner case returns, so kind 0 never falls through to the default branch
                // below; results 1 to 7 all request agreements, and any value outside 0 to 7 does
                // nothing.
                switch (result) {
                    default: {
                        return;
                    }
                    case 7:
                    case 6:
                    case 5:
                    case 4:
                    case 3:
                    case 2:
                    case 1: {
                        final SettingsServiceActivity settingsServiceActivity = (SettingsServiceActivity) this.target;
                        settingsServiceActivity.requestAgreements();
                        return;
                    }
                    case 0: {
                        final VersionCheckController versionController = ((SettingsServiceActivity) this.target).versionController;
                        // Result 0 asks for the version only when the activity's versionController
                        // is set; a null controller makes the click a no-op.
                        if (versionController != null) {
                            versionController.requestVersion();
                            return;
                        }
                        return;
                    }
                }
            }
            default: {
                if (result == 1) {
                    final ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) ((CallbackDispatcher) this.target).target;
                    final BaseRequestController baseController = profileSetupFragment.accountRequest;
                    // getClass() throws NullPointerException here when accountRequest is null,
                    // before startInsert runs; the insert targets Artist.AGREE_URL with the
                    // controller's id appended.
                    baseController.getClass();
                    baseController.startInsert(1, null, Url.withAppendedId(Artist.AGREE_URL, baseController.getId()), null, null, false);
                    return;
                }
                if (result == 2) {
                    ProfileSetupFragment.sendAgreement((ProfileSetupFragment) ((CallbackDispatcher) this.target).target);
                    return;
                }
                break;
            }
        }
    }

}
