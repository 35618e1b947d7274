package com.talriren.pen.ui.halloffame;

import android.content.Intent;

import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hall of fame, as the home card's HallOfFameClickListener opens it. */
@RunWith(RobolectricTestRunner.class)
public class HallOfFameActivityTest {

    @Test
    public void opensAHallOfFame() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallOfFameActivity.class).putExtra("HOF_ID", "1");
        HallOfFameActivity activity = Robolectric.buildActivity(HallOfFameActivity.class, intent).setup().get();
        AppStart.settle();
        System.out.println("hof " + activity);
    }
}
