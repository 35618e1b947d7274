package com.talriren.pen.account.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;

import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in service as another app reaches it: its bind intent, then a call through the binder. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private static final String AUTHENTICATOR = "com.privivik.android.penup.internal.sso.IPenupAuthenticator";

    @Test
    public void anotherAppBindsTheServiceAndItsTokenRequestOpensTheSignIn() throws Exception {
        AppStart.agreed();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(AUTHENTICATOR).setPackage(app.getPackageName());
        ServiceInfo service = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        assertEquals(LoginService.class.getName(), service.name);
        assertTrue(service.exported);

        // The system binds the resolved service; the other app calls requestAccessToken through the binder.
        IBinder binder = Robolectric.buildService(LoginService.class, bind).create().get().onBind(bind);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(AUTHENTICATOR);
        data.writeString("client-1");
        data.writeString("app://signed-in");
        data.writeString("profile");
        assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0));
        reply.readException();

        // Without an account here, the app's sign-in opens for that app's client.
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra("extra_login_service", false));
        assertEquals("client-1", signIn.getStringExtra("extra_login_service_client_id"));
    }
}
