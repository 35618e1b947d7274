package com.privivik.pen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt2 linked are the ones the app reads through its generated R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appReadsItsLinkedResources() {
        assertEquals("Pen", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
