/*
 * Opens BrowserActivity through startBrowser and builds the activity from the intent that call
 * recorded, so the address travels the app's real path. Once the looper drains, both the WebView's
 * last loaded URL and the activity's current URL must be FEEDBACK_URL.
 */
package com.pridelor.appbase.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void webPageLoadsTheAddressItWasOpenedWith() {
        BrowserActivity.startBrowser(BrowserActivity.FEEDBACK_URL, RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Takes the second child of the content root's first view to be the WebView; another
        // layout there makes this cast fail.
        WebView web = (WebView) page.getChildAt(1);
        assertEquals(BrowserActivity.FEEDBACK_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(BrowserActivity.FEEDBACK_URL, activity.getCurrentUrl());
    }
}
