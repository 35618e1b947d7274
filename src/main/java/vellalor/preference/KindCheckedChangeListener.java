package vellalor.preference;

import android.widget.CompoundButton;

import com.talriren.pen.ui.setup.OnboardingTurkeyAgreementFragment;

/**
 * Check box listeners, by kind a, for the screen b. 4: the onboarding agreement's check boxes
 * (the confirm button follows them). 3 is the post screen's block switch, whose capture reports
 * back through BitmapLoadTarget.
 */
public final class KindCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object b;
    public final int a;

    public KindCheckedChangeListener(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (a == 4) {
            ((OnboardingTurkeyAgreementFragment) b).updateAgreeButton();
        }
    }
}
