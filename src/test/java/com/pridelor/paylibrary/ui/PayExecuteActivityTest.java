package com.pridelor.paylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pridelor.paylibrary.PayDataManager;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.paylibrary.R;
import com.pridelor.scafflibbase.ui.start.BaseScaffStartActivityTest;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class PayExecuteActivityTest {

    private PayExecuteActivity activity;

    /** The servers answer before the application asks them for its pay config. */
    @BeforeClass
    public static void servers() throws Exception {
        PenServer.start();
    }

    /** The pay page as a new user reaches it; its config and open order come from the pay server stand-in. */
    @Before
    public void openPayPage() throws Exception {
        activity = BaseScaffStartActivityTest.payPage();
    }

    @Test
    public void payPageListsThePlansWithTheirPrices() {
        RecyclerView plans = activity.findViewById(activity.getViewId("qnet_pay_recycler_view"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, plans.getAdapter().getItemCount());
        TextView secondPrice = plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.qnet_vip_price);
        assertEquals("¥98", secondPrice.getText().toString());
    }

    @Test
    public void purchaseAttemptEndsUnpaid() throws InterruptedException {
        AppStart.tap(activity.findViewById(activity.getViewId("qnet_tv_open")));
        // The order request goes out on OkHttp's threads; its answer comes back on the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !PaySuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotEquals("1", PayDataManager.getInstance().getValue("HAS_PAY"));
        assertFalse(new PayManager().isVip());
    }

    @Test
    public void homeKeyOnThePayPageRaisesNoCoverWarning() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ShadowToast.reset();

        // Home: the system closes its dialogs for the reason "homekey", then the page pauses.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);

        assertFalse(ShadowToast.showedToast("您的支付界面被覆盖，请确认支付环境是否安全"));
    }
}
