/*
 * Tests the start flow a new user goes through, against local servers started once for the class.
 * launch resolves and starts the launcher activity, then waits with settle. settle alternates
 * AppStart.settle with polling the EasyHttp client's OkHttp dispatcher until no call runs or is
 * queued. The tests tap the privacy dialog: refusing twice closes the start activity, agreeing on
 * a HONOR-branded build sends device info over HTTPS, and agreeing then stepping through the
 * welcome pages starts the pay activity. Each test or public helper that agrees resets the stored
 * privacy confirmation in a finally block. settle and payPage are public so other test classes
 * reuse them.
 */
package com.pridelor.scafflibbase.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.appbase.ui.welcome.WelcomeChildFragment;
import com.pridelor.appbase.ui.welcome.WelcomeFragmentDialog;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.R;
import com.pridelor.libbase.dialog.PrivacyPolicyDialog;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.talriren.pen.ui.main.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class BaseScaffStartActivityTest {

    /** The servers answer before the application asks the shell's server for its app config. */
    @BeforeClass
    public static void servers() throws Exception {
        PenServer.start();
    }

    /**
     * AppStart.settle, then on while the shell's requests are out: they go on OkHttp's threads (the
     * EasyHttp stand-in's one client), which AppStart.settle does not wait for, and an answer can
     * send the next request.
     */
    public static void settle() throws InterruptedException {
        // The dispatcher is fetched once; its running plus queued count tells whether shell
        // requests are still out.
        okhttp3.Dispatcher shell = com.zhouyou.http.EasyHttp.getInstance().getOkHttpClient().dispatcher();
        AppStart.settle();
        // Bounded at 600 sleeps of 50 ms, about 30 seconds, and it stops as soon as the dispatcher
        // is empty.
        for (int i = 0; i < 600 && shell.runningCallsCount() + shell.queuedCallsCount() > 0; i++) {
            Thread.sleep(50);
            // When the dispatcher has just drained, the main looper is settled again so the
            // answers' callbacks run. Those callbacks may enqueue the next request, which the loop
            // condition then sees and keeps waiting for.
            if (shell.runningCallsCount() + shell.queuedCallsCount() == 0) {
                AppStart.settle();
            }
        }
    }

    /** The activity behind the launcher intent, started as a launcher does: it shows the privacy dialog. */
    private static BaseScaffStartActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Fails the test unless the manifest routes MAIN/LAUNCHER to BaseScaffStartActivity, so
        // the test starts the activity a launcher would.
        assertEquals(BaseScaffStartActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        // setup takes the activity through create, start and resume, with the launcher intent as
        // its intent.
        BaseScaffStartActivity start = Robolectric.buildActivity(BaseScaffStartActivity.class, launch).setup().get();
        settle();
        return start;
    }

    /**
     * Returns the first top-level fragment of the given type. Child fragments are not searched,
     * and a miss fails the test with the type's simple name.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void refusingPrivacyWarnsFirstAndClosesOnTheSecondTap() throws Exception {
        BaseScaffStartActivity start = launch();
        View dialog = shown(start, PrivacyPolicyDialog.class).requireView();
        TextView notAgree = dialog.findViewById(R.id.tv_not_agree);

        // The first tap on not agree only shows the warning and relabels the button; the activity
        // stays open.
        AppStart.tap(notAgree);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_warn).getVisibility());
        assertEquals(start.getString(R.string.dialog_privacy_think), notAgree.getText().toString());
        assertFalse(start.isFinishing());

        // A second tap on the same button finishes the start activity.
        AppStart.tap(notAgree);
        assertTrue(start.isFinishing());
    }

    @Test
    public void welcomeCompleteOpensThePayPage() throws Exception {
        try {
            agreeAndCompleteTheWelcome();
        } finally {
            // The MMKV stand-in keeps the agreement for the rest of the JVM: the other tests start as a new user.
            AppMonitor.getInstance().setPrivacyConfirmed(false);
        }
    }

    @Test
    public void agreeingOnAnHonorPhoneSendsItsDeviceInfoOverHttps() throws Exception {
        org.robolectric.shadows.ShadowBuild.setBrand("HONOR");
        java.util.List<okhttp3.HttpUrl> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the URL of every request the EasyHttp client sends. The list is a
        // CopyOnWriteArrayList because requests run on OkHttp's threads while the test thread
        // reads it.
        com.zhouyou.http.EasyHttp.getInstance().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        });
        try {
            AppStart.tap(shown(launch(), PrivacyPolicyDialog.class).requireView().findViewById(R.id.tv_agree));
            settle();
            // The recorded list is the failure message, so a failing run shows every URL that was
            // sent.
            assertTrue(sent.toString(), sent.stream().anyMatch(url -> url.encodedPath().equals("/v1/device/info") && url.isHttps()));
        } finally {
            AppMonitor.getInstance().setPrivacyConfirmed(false);
        }
    }

    /** The pay page as a new user reaches it: launch, agree, complete the welcome (the agreement is then reset). */
    public static PayExecuteActivity payPage() throws Exception {
        try {
            // The pay activity is built from the intent the welcome's completion started, so it
            // sees that intent's extras.
            PayExecuteActivity pay = Robolectric.buildActivity(PayExecuteActivity.class, agreeAndCompleteTheWelcome()).setup().get();
            settle();
            return pay;
        } finally {
            AppMonitor.getInstance().setPrivacyConfirmed(false);
        }
    }

    /**
     * Returns the intent that starts PayExecuteActivity. The privacy agreement is left stored, so
     * each caller resets it.
     */
    private static Intent agreeAndCompleteTheWelcome() throws Exception {
        BaseScaffStartActivity start = launch();
        AppStart.tap(shown(start, PrivacyPolicyDialog.class).requireView().findViewById(R.id.tv_agree));
        // The start screen and the splash ad's page hand on to the main page, each started as the one before asks.
        Activity current = start;
        // At most five hand-offs. Each one settles, takes the next started intent and builds that
        // activity by class name, stopping once the current activity is a MainActivity; the cast
        // below fails the test if five steps did not reach it.
        for (int step = 0; step < 5 && !(current instanceof MainActivity); step++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        settle();
        WelcomeFragmentDialog welcome = shown((MainActivity) current, WelcomeFragmentDialog.class);

        // Next on each page, then Complete on the last.
        String complete = current.getString(com.pridelor.appbase.R.string.welcome_complete_text);
        // At most five welcome pages.
        for (int page = 0; page < 5; page++) {
            int item = ((androidx.viewpager2.widget.ViewPager2) welcome.requireView().findViewById(com.pridelor.appbase.R.id.pager)).getCurrentItem();
            // Finds the shown page by ViewPager2's fragment tag, "f" plus the item id; with
            // default ids that is the position, for example "f2" for the third page.
            WelcomeChildFragment child = (WelcomeChildFragment) welcome.getChildFragmentManager().findFragmentByTag("f" + item);
            TextView button = child.requireView().findViewById(com.pridelor.appbase.R.id.bottom_button);
            // Read before the tap, because the tap moves the pager to the next page and its
            // button.
            boolean last = complete.equals(button.getText().toString());
            AppStart.tap(button);
            settle();
            // Stops right after Complete is tapped; if Complete never shows within five pages the
            // loop just ends.
            if (last) {
                break;
            }
        }
        Intent next;
        // Skips other started intents until the pay activity's; next ends null when none was
        // started.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !PayExecuteActivity.class.getName().equals(next.getComponent().getClassName()));
        // Compares class names, so a missing pay intent fails this assertion with null rather than
        // throwing on next.
        assertEquals(PayExecuteActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
