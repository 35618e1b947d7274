package com.pridelor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pridelor.scafflibbase.ui.start.BaseScaffStartActivityTest.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.pridelor.scafflibbase.ui.start.BaseScaffStartActivityTest;
import com.talriren.pen.ui.main.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The servers answer before the application starts asking them. */
    @BeforeClass
    public static void servers() throws Exception {
        PenServer.start();
    }

    /**
     * Signs the shell user in as a new user does: the pay page's open button asks a logged-out
     * user to log in, and the login sheet's device login signs that device's user in.
     */
    public static LoginActivity deviceLogin() throws Exception {
        LoginActivity login = loginPage();
        Dialog sheet = loginSheet(login);
        AppStart.tap(sheet.findViewById(R.id.check_box));
        AppStart.tap(sheet.findViewById(R.id.tv_device_login));
        settle();
        return login;
    }

    /** The login page, as the pay page's open button opens it for a logged-out user. */
    private static LoginActivity loginPage() throws Exception {
        PayExecuteActivity pay = BaseScaffStartActivityTest.payPage();
        AppStart.tap(pay.findViewById(pay.getViewId("qnet_tv_open")));
        return AppStart.follow(pay, LoginActivity.class);
    }

    private static Dialog loginSheet(LoginActivity activity) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loginDialog");
        return sheet.getDialog();
    }

    @Test
    public void loginPageOffersPhoneQqAndWechat() throws Exception {
        Dialog sheet = loginSheet(loginPage());

        assertTrue(sheet.isShowing());
        for (int id : new int[] {R.id.tv_device_login, R.id.tv_login_qq, R.id.tv_login_weixin}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
    }

    @Test
    public void qqLoginWithoutQqEndsInTheNotInstalledMessage() throws Exception {
        LoginActivity activity = loginPage();
        Dialog sheet = loginSheet(activity);

        AppStart.tap(sheet.findViewById(R.id.check_box));
        AppStart.tap(sheet.findViewById(R.id.tv_login_qq));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("尚未安装此应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
    }

    @Test
    public void deviceLoginSignsTheDevicesUserIn() throws Exception {
        try {
            LoginActivity login = deviceLogin();

            assertTrue(UserInfoManager.getInstance().isLoggedIn());
            assertEquals("用户1", UserInfoManager.getInstance().getUserName());
            assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
            assertTrue(login.isFinishing());
        } finally {
            // The MMKV stand-in keeps the login for the rest of the JVM: the other tests start logged out.
            LogoutManager.getInstance().logout(null);
        }
    }
}
