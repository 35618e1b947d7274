/*
 * Tests the user info activity against the local servers. One test opens the page without logging
 * in. The others log in the device user and check the shown name, binding a phone, logging out and
 * deleting the account. signedInUserInfo logs in, starts the page from a plain host activity and
 * keeps it in the activity field, which the @After method finishes before logging out. page idles
 * the main looper and reads the navigation host's current fragment, so each call sees the page
 * left by the latest tap. settle is reused from BaseScaffStartActivityTest to wait for network
 * answers.
 */
package com.pridelor.scafflibbase.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pridelor.scafflibbase.ui.start.BaseScaffStartActivityTest.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pridelor.login.LoginActivityTest;
import com.pridelor.login.LogoutManager;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.databinding.UserInfoFragmentBinding;
import com.pridelor.login.ui.bindphone.BindPhoneFragment;
import com.talriren.pen.ui.main.AppStart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** The servers answer before the application starts asking them. */
    @BeforeClass
    public static void servers() throws Exception {
        PenServer.start();
    }

    /** The user info page of the test, closed at its end. */
    private UserInfoActivity activity;

    /**
     * The MMKV stand-in keeps a login for the rest of the JVM: each test ends logged out, its page
     * closed (an open page would handle the log-out of the next test).
     */
    @After
    public void logOut() {
        // The field is null when a test opened no page.
        if (activity != null) {
            activity.finish();
        }
        LogoutManager.getInstance().logout(null);
    }

    /** The page the user info activity's navigation host shows. */
    private static Fragment page(UserInfoActivity activity) {
        // Idling first lets pending fragment transactions, such as a navigation a tap started,
        // commit before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's primary navigation fragment is the host, and the host's child manager's
        // primary navigation fragment is the page shown.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The signed-in user's page, opened as its entry (the mine header of a logged-in user) opens it. */
    private UserInfoActivity signedInUserInfo() throws Exception {
        LoginActivityTest.deviceLogin();
        // A bare AppCompatActivity stands in for the caller, so the only intent it starts comes
        // from UserInfoActivity.start.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInfoActivity.start(host);
        // The activity follow returns is kept in the field so the @After method closes it.
        activity = AppStart.follow(host, UserInfoActivity.class);
        settle();
        return activity;
    }

    @Test
    public void userInfoPageShowsTheUserAndNoVipForAnUnpaidUser() {
        // This test sets the field directly, so it is closed after the test like the signed-in
        // pages.
        activity = Robolectric.setupActivity(UserInfoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = page(activity);
        assertTrue(page instanceof ScaffUserInfoFragment);
        Toolbar toolbar = page.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.user_info_title), toolbar.getTitle().toString());
        // DataBindingUtil.getBinding returns the binding attached to the page's root view, so its
        // fields can be read.
        UserInfoFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(page.requireView());
        TextView vipStatus = (TextView) binding.getRoot().findViewById(R.id.tv_vip_status);
        assertEquals(activity.getString(R.string.user_info_vip_status_no), vipStatus.getText().toString());
    }

    @Test
    public void userInfoShowsTheSignedInUser() throws Exception {
        Fragment page = page(signedInUserInfo());

        UserInfoFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(page.requireView());
        // The device's user, named by the server (a deleted account leaves the device a new one).
        assertTrue(binding.userNameText.getText().toString().matches("用户\\d+"));
        // The shown name must also equal the one UserInfoManager stored at login.
        assertEquals(UserInfoManager.getInstance().getUserName(), binding.userNameText.getText().toString());
    }

    @Test
    public void bindingAPhoneRefusesAWrongCodeAndShowsTheBoundNumber() throws Exception {
        // This local shadows the field, but signedInUserInfo has already set the field, so the
        // page is still closed after the test.
        UserInfoActivity activity = signedInUserInfo();
        assertEquals(activity.getString(R.string.user_info_not_bind_phone),
                ((TextView) page(activity).requireView().findViewById(R.id.tv_user_phone)).getText().toString());
        // Tapping the phone row navigates the host to the bind page, which page returns after the
        // settle.
        AppStart.tap(page(activity).requireView().findViewById(R.id.row_phone));
        settle();
        BindPhoneFragment bind = (BindPhoneFragment) page(activity);
        EditText phone = bind.requireView().findViewById(R.id.et_phone);
        EditText code = bind.requireView().findViewById(R.id.et_code);
        TextView sendCode = bind.requireView().findViewById(R.id.tv_countdown);
        TextView bindButton = bind.requireView().findViewById(R.id.tv_bind_phone);
        AppStart.tap(bind.requireView().findViewById(R.id.btn_agree));

        // A malformed number: the page's own check keeps the code from being asked for.
        phone.setText("12345");
        settle();
        // A five-digit number leaves the send-code control disabled.
        assertFalse(sendCode.isEnabled());

        phone.setText("13800138000");
        settle();
        AppStart.tap(sendCode);
        settle();
        String sent = PenServer.start().shell.lastCodeTo("13800138000");
        assertNotNull(sent);
        assertNull(PenServer.start().shell.lastCodeTo("12345"));

        // The wrong code is the sent one plus one, wrapped to six digits: "000123" gives "000124"
        // and "999999" gives "000000", so it never equals the sent code.
        code.setText(String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000));
        settle();
        AppStart.tap(bindButton);
        settle();
        // The rejection shows as a toast ending with the server's error code 501, and the host
        // stays on the bind page.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("code : 501"));
        assertTrue(page(activity) instanceof BindPhoneFragment);

        code.setText(sent);
        settle();
        AppStart.tap(bindButton);
        settle();
        Fragment info = page(activity);
        // With the right code the host goes back to the info page, which shows the number, and
        // UserInfoManager stores it.
        assertTrue(info instanceof ScaffUserInfoFragment);
        assertEquals("13800138000", ((TextView) info.requireView().findViewById(R.id.tv_user_phone)).getText().toString());
        assertEquals("13800138000", UserInfoManager.getInstance().getUserPhone());
    }

    @Test
    public void logOutEndsLoggedOut() throws Exception {
        UserInfoActivity activity = signedInUserInfo();
        UserInfoFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(page(activity).requireView());

        // The log-out button opens a confirm AlertDialog; its positive button does the log-out,
        // and the settle waits for the requests it sends.
        AppStart.tap(binding.logoutButton);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppStart.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();

        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        // A finished log-out also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheAccountEndsLoggedOut() throws Exception {
        UserInfoActivity activity = signedInUserInfo();
        String delete = activity.getString(R.string.logout_account_title);

        // The safe center row leads to the page that lists the delete account entry.
        AppStart.tap(page(activity).requireView().findViewById(R.id.row_safe_center));
        // page is read again after each tap, so the second search finds the delete text on
        // whatever page the first tap left showing.
        AppStart.tap((View) withText(page(activity).requireView(), delete).getParent());
        AppStart.tap(withText(page(activity).requireView(), delete));
        // The latest dialog is the deletion's confirmation; its positive button sends the
        // deletion.
        AppStart.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();

        assertEquals(activity.getString(R.string.logout_account_success), ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    /** The last view in the page that shows this text. */
    private static View withText(View view, String text) {
        // The view counts as a match only when it is a TextView whose text equals the given one
        // exactly.
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        if (view instanceof ViewGroup) {
            // Children are searched in order, and a later match replaces an earlier one, including
            // the view itself. Of a title and a row label with the same text, the one later in the
            // tree is returned; nothing found gives null.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = withText(((ViewGroup) view).getChildAt(i), text);
                found = child != null ? child : found;
            }
        }
        return found;
    }
}
