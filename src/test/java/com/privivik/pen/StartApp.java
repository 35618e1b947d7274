package com.privivik.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: launches the app as a launcher does (the activity behind MAIN/LAUNCHER),
 * agrees to the privacy dialog and the app's onboarding as a user would, follows each activity the
 * app starts, and prints and saves (target/screens/*.png) every screen reached until the app's main
 * screen.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

public class StartApp {

    static final String MAIN_SCREEN = "com.talriren.pen.ui.main.MainActivity";

    private final File screens = new File("target/screens");
    private int shot;

    /** The app's servers: the local stand-ins on this machine (stubs/server), answering before the app starts. */
    @org.junit.BeforeClass
    public static void servers() throws Exception {
        server.PenServer.start();
    }

    @Test
    public void launcherReachesMainScreen() throws Exception {
        // The device's video encoder, which the drawing screen's timelapse records with.
        com.talriren.pen.ui.main.AppStart.videoEncoder();
        // The device's free internal storage, which the app checks before it starts (4 GB free).
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assumeTrue("no launcher activity in the build yet", launcher != null && loadable(launcher.activityInfo.name));
        screens.mkdirs();

        Activity current = start(Class.forName(launcher.activityInfo.name), launch);
        List<String> reached = new ArrayList<>();
        for (int step = 0; step < 60 && !MAIN_SCREEN.equals(current.getClass().getName()); step++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                reached.add(current.getClass().getName());
                current = start(Class.forName(next.getComponent().getClassName()), next);
            } else if (!agreeToPrivacy(current)) {
                agreeToOnboarding(current);
            }
        }
        settle();
        // The home page's first card lists the seed's artworks, fetched from the server stand-in on
        // the app's request pool, which this walk's settle does not wait for: wait for them.
        int seeded = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(new File("stubs/server/seed.json").toPath()), "UTF-8"))
                .getJSONArray("artworks").length();
        androidx.recyclerview.widget.RecyclerView artworks = current.findViewById(R.id.home_artwork_list);
        for (int i = 0; i < 30 && (artworks == null || artworks.getAdapter() == null || artworks.getAdapter().getItemCount() != seeded); i++) {
            com.talriren.pen.ui.main.AppStart.settle();
            artworks = current.findViewById(R.id.home_artwork_list);
        }
        record(current);
        assertEquals(MAIN_SCREEN, current.getClass().getName());
        assertEquals(seeded, artworks.getAdapter().getItemCount());
    }

    private Activity start(Class<?> activityClass, Intent intent) throws IOException {
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) activityClass, intent).setup();
        settle();
        record(controller.get());
        return controller.get();
    }

    /** Taps the privacy dialog's agree button, when the dialog is showing. */
    private boolean agreeToPrivacy(Activity activity) throws IOException {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getClass().getSimpleName().equals("PrivacyPolicyDialog")) {
                View agree = fragment.requireView().findViewById(
                        activity.getResources().getIdentifier("tv_agree", "id", activity.getPackageName()));
                System.out.println("tap: agree (" + fragment.getClass().getSimpleName() + ")");
                com.talriren.pen.ui.main.AppStart.tap(agree);
                settle();
                record(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * On the app's onboarding: ticks the age box when it shows and taps the agreements dialog's
     * continue button (a guest's) or the agreement page's agree button, then the permission page's
     * continue button.
     */
    private boolean agreeToOnboarding(Activity activity) throws Exception {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        // The agreements dialog over the page (a guest's) comes first: its age box, then its continue button.
        fragments.sort((a, b) -> Boolean.compare(!a.getClass().getSimpleName().equals("AgreementDialogFragment"), !b.getClass().getSimpleName().equals("AgreementDialogFragment")));
        for (Fragment fragment : fragments) {
            View tap = null;
            if (fragment.getClass().getSimpleName().equals("AgreementDialogFragment")) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog == null || !dialog.isShowing()) {
                    continue;
                }
                tickAgeBox(dialog.findViewById(activity.getResources().getIdentifier("check_box", "id", activity.getPackageName())));
                tap = dialog.findViewById(android.R.id.button1);
            } else if (!fragment.isVisible()) {
                continue;
            } else if (fragment.getClass().getSimpleName().equals("OnboardingAgreementFragment")) {
                tickAgeBox(fragment.requireView().findViewById(activity.getResources().getIdentifier("age_agreement_checkbox", "id", activity.getPackageName())));
                tap = fragment.requireView().findViewById(activity.getResources().getIdentifier("bottom_button2", "id", activity.getPackageName()));
            } else if (fragment.getClass().getSimpleName().equals("OnboardingPermissionFragment")) {
                Object binding = fragment.getClass().getField("binding").get(fragment);
                tap = (View) binding.getClass().getField("actionButton").get(binding);
            }
            if (tap != null) {
                System.out.println("tap: continue (" + fragment.getClass().getSimpleName() + ")");
                com.talriren.pen.ui.main.AppStart.tap(tap);
                settle();
                record(activity);
                return true;
            }
        }
        return false;
    }

    private static void tickAgeBox(View box) {
        if (box instanceof android.widget.CompoundButton && box.isShown() && !((android.widget.CompoundButton) box).isChecked()) {
            com.talriren.pen.ui.main.AppStart.tap(box);
        }
    }

    /** Runs the main looper while the app's background work (network, SDK start) finishes. */
    private void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the screen (activity and visible fragments) and saves its window, dialogs on top. */
    private void record(Activity activity) throws IOException {
        StringBuilder line = new StringBuilder("screen: ").append(activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    line.append(" | ").append(fragment.getClass().getName());
                    childFragments(line, fragment);
                }
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().draw(canvas);
                    }
                }
            }
        }
        System.out.println(line);
        String name = String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void childFragments(StringBuilder line, Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child.isVisible()) {
                line.append(" > ").append(child.getClass().getName());
                childFragments(line, child);
            }
        }
    }

    private static boolean loadable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
