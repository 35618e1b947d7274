package app.splash;

import com.talriren.pen.ui.SplashActivity;

import listener.RefreshCallback;

/**
 * The answer to the splash screen's error dialogs; kind picks the dialog. A retry of the version
 * check (2) or of the guest sign-in (3) asks again; every other answer closes the app.
 */
public final class SplashActionListener implements RefreshCallback {
    public final SplashActivity activity;
    public final int kind;

    public SplashActionListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick(int requestCode) {
        switch (this.kind) {
            case 2:
                this.activity.checkAppVersion();
                return;
            case 3:
                this.activity.requestGuestSignIn();
                return;
            default:
                this.activity.finishAffinity();
                return;
        }
    }

    @Override
    public final void onNegativeClick() {
        this.activity.finishAffinity();
    }
}
