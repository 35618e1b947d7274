/*
 * Tests the onboarding screen, both started directly and reached through the splash screen. The
 * direct starts check the agreement step's buttons: the first button closes the app, and the
 * second, with the age box ticked, moves on to the permission step. launch() registers free
 * storage for the data directory, starts the splash and settles. Tests that call AppStart.agreed()
 * follow launch() into onboarding and then accept or close the agreements dialog.
 */
package com.talriren.pen.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privivik.pen.R;

import com.talriren.pen.ui.main.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void agreementStepShowsAndDecliningClosesTheApp() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Idling runs the transaction that adds the agreement fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(OnboardingActivity.TAG_AGREEMENT_FRAGMENT));
        AppStart.tap(activity.findViewById(R.id.bottom_button1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingLeadsToThePermissionNotice() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.CompoundButton age = activity.findViewById(R.id.age_agreement_checkbox);
        // Tapping toggles the box, so it is tapped only when unchecked; tapping a checked box
        // would clear it.
        if (!age.isChecked()) {
            AppStart.tap(age);
        }
        AppStart.tap(activity.findViewById(R.id.bottom_button2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(OnboardingActivity.TAG_PERMISSION_FRAGMENT));
        // currentFragmentTag must track the step shown, not merely the fragment being attached.
        assertEquals(OnboardingActivity.TAG_PERMISSION_FRAGMENT, activity.currentFragmentTag);
    }

    /** The app's launch screen as the shell's main page opens it on each start (the device has free storage). */
    private static com.talriren.pen.ui.SplashActivity launch() throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        com.talriren.pen.ui.SplashActivity splash = Robolectric.buildActivity(com.talriren.pen.ui.SplashActivity.class).setup().get();
        AppStart.settle();
        return splash;
    }

    @Test
    public void acceptedAgreementsAreNotAskedAgainOnTheNextStart() throws Exception {
        AppStart.agreed();
        OnboardingActivity onboarding = AppStart.follow(launch(), OnboardingActivity.class);
        // The agreements dialog is found by its fragment tag. Its check box is ticked before
        // button1, the dialog's positive button, is pressed.
        android.app.Dialog agreements = ((androidx.fragment.app.DialogFragment) onboarding.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c")).getDialog();
        AppStart.tap(agreements.findViewById(R.id.check_box));
        AppStart.tap(agreements.findViewById(android.R.id.button1));
        AppStart.settle();
        AppStart.follow(onboarding, com.talriren.pen.ui.main.MainActivity.class);

        // A second launch must go straight to the main screen, with no onboarding screen in
        // between.
        AppStart.follow(launch(), com.talriren.pen.ui.main.MainActivity.class);
    }

    @Test
    public void closingTheAgreementsDialogAfterTheDeviceTurnsClosesTheApp() throws Exception {
        AppStart.agreed();
        // Onboarding is built from the intent the splash started, so it receives the same intent
        // as a real start.
        org.robolectric.android.controller.ActivityController<OnboardingActivity> turned = Robolectric.buildActivity(OnboardingActivity.class, shadowOf(launch()).getNextStartedActivity()).setup();
        AppStart.settle();
        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // dialog found next is the one restored from saved state.
        turned.recreate();
        AppStart.settle();
        // button2 is the dialog's negative button. It is read through turned.get(), the recreated
        // activity, not the first instance.
        AppStart.tap(((androidx.fragment.app.DialogFragment) turned.get().getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c")).getDialog().findViewById(android.R.id.button2));
        assertTrue(turned.get().isFinishing());
    }
}
