package com.pridelor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("loginType", LoginActivity.LOGIN_TYPE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Dialog loginSheet(LoginActivity activity) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loginDialog");
        return sheet.getDialog();
    }

    @Test
    public void loginPageOffersPhoneQqAndWechat() {
        Dialog sheet = loginSheet(open().get());

        assertTrue(sheet.isShowing());
        for (int id : new int[] {R.id.tv_device_login, R.id.tv_login_qq, R.id.tv_login_weixin}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
    }

    @Test
    public void qqLoginWithoutQqEndsInTheNotInstalledMessage() {
        LoginActivity activity = open().get();
        Dialog sheet = loginSheet(activity);

        sheet.findViewById(R.id.check_box).performClick();
        sheet.findViewById(R.id.tv_login_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("尚未安装此应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
    }
}
