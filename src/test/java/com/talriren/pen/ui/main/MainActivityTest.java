/*
 * Tests that open the main screen as SplashActivity does, either as a guest or after
 * SignedInUser.signIn. They check the number of tabs, which pager fragment each tab or home tile
 * shows, that each menu item starts its screen, and that sign-out goes through a confirmation
 * dialog. signOut resets the account after every test.
 */
package com.talriren.pen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.account.SsoAccountManager;

import com.privivik.pen.R;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.appsforpenup.AppListActivity;
import com.talriren.pen.ui.coloring.ColoringTabsFragment;
import com.talriren.pen.ui.common.dialog.SignOutDialogFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingTabsFragment;
import com.talriren.pen.ui.notice.NoticeActivity;
import com.talriren.pen.ui.notification.RecentActivitiesActivity;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.settings.SettingsActivity;
import com.talriren.pen.ui.setup.SignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pen main screen, opened as SplashActivity.gotoMainActivity opens it: its tabs and its options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void guestTabsSwitchPagesAndHomeListsTheServersCards() throws Exception {
        MainActivity activity = AppStart.mainScreen();

        // A guest has no feed tab: home, coloring, live drawing, one tab a page.
        assertEquals(3, activity.pagerAdapter.getCount());
        // The tab count must match the pager's page count, one tab for each page.
        assertEquals(3, activity.tabLayout.getTabCount());
        // Tabs are tapped in the order 2, 1, 0, so every tap moves the pager off the page it was
        // on.
        AppStart.tap(activity.tabLayout.getTabAt(2).view);
        AppStart.settle();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.pagerAdapter.getItem(2) instanceof LiveDrawingTabsFragment);
        AppStart.tap(activity.tabLayout.getTabAt(1).view);
        AppStart.settle();
        // The page is checked by its fragment type, not by its index.
        assertTrue(activity.pagerAdapter.getItem(activity.binding.viewPager.getCurrentItem()) instanceof ColoringTabsFragment);
        AppStart.tap(activity.tabLayout.getTabAt(0).view);
        AppStart.settle();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());

        // Home's cards come from the local server's card list (two seeded cards).
        assertTrue(activity.homeFragment.homeAdapter.getDataCount() >= 2);
    }

    @Test
    public void signedInHomeTilesOpenTheColoringAndLiveDrawingTabs() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        MainActivity main = AppStart.mainScreen();

        // The feed tab sits at index 1, so each tile's page is one place further along.
        AppStart.tap(main.findViewById(R.id.ll_coloring));
        AppStart.settle();
        // Checking the fragment type keeps the check independent of the signed-in index shift.
        assertTrue(main.pagerAdapter.getItem(main.binding.viewPager.getCurrentItem()) instanceof ColoringTabsFragment);
        // Going back to home brings the live-drawing tile on screen again; tap fails on a view
        // that is not shown.
        AppStart.tap(main.tabLayout.getTabAt(0).view);
        AppStart.settle();
        AppStart.tap(main.findViewById(R.id.ll_live_drawing));
        AppStart.settle();
        assertTrue(main.pagerAdapter.getItem(main.binding.viewPager.getCurrentItem()) instanceof LiveDrawingTabsFragment);
    }

    @Test
    public void guestMenuOpensSearchActivitiesNoticesAppsSettingsAndSignIn() throws Exception {
        MainActivity main = AppStart.mainScreen();
        Menu menu = menu(main);
        // A guest's menu has seven items, with sign out hidden.
        assertEquals(7, menu.size());
        assertFalse(menu.findItem(R.id.sign_out).isVisible());

        select(menu, R.id.search);
        // getNextStartedActivity removes the intent it returns, so each follow checks only the
        // screen that the preceding select started.
        AppStart.follow(main, SearchActivity.class);
        select(menu, R.id.activity);
        AppStart.follow(main, RecentActivitiesActivity.class);
        select(menu, R.id.notice);
        AppStart.follow(main, NoticeActivity.class);
        select(menu, R.id.apps_for_penup);
        AppStart.follow(main, AppListActivity.class);
        select(menu, R.id.settings);
        AppStart.follow(main, SettingsActivity.class);
        select(menu, R.id.sign_in);
        AppStart.follow(main, SignInActivity.class);
    }

    @Test
    public void signedInMenuSignsOutAfterTheConfirmation() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        MainActivity main = AppStart.mainScreen();
        Menu menu = menu(main);
        // Signed in, the menu hides sign in in place of sign out.
        assertFalse(menu.findItem(R.id.sign_in).isVisible());

        select(menu, R.id.sign_out);
        AppStart.settle();
        // The confirmation is found by its fragment tag once settle has let it show.
        SignOutDialogFragment dialog = (SignOutDialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.e1");
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();
        // The confirmed dialog has cleared the account.
        assertFalse(SsoAccountManager.getInstance(main).hasAccount());
        // The app starts over from its splash, signed out.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen's options menu, as its toolbar holds it. */
    private static Menu menu(MainActivity main) {
        // The menu is read from the toolbar that holds it.
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /** Selects a shown menu item as a tap on it does. */
    private static void select(Menu menu, int id) {
        // A hidden item fails here, before it is selected.
        assertTrue(menu.findItem(id).isVisible());
        // performIdentifierAction must return true, or the assertion fails.
        assertTrue(menu.performIdentifierAction(id, 0));
    }
}
